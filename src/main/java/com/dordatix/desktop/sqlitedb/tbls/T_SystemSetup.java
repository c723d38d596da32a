/*
 * Declares the SYSTEM_CONFIG table of category, name and value text keyed by an integer ID; each
 * type already maps to itself, INTEGER or TEXT.
 */
package com.dordatix.desktop.sqlitedb.tbls;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "SYSTEM_CONFIG")
public interface T_SystemSetup {
    
    @DataType(type = "INTEGER PRIMARY KEY")
    public String ID = "ID";
    
    @DataType(type = "TEXT")
    public String CONFIG_CATEGORY = "CONFIG_CATEGORY";
    
    @DataType(type = "TEXT")
    public String CONFIG_NAME = "CONFIG_NAME";
    
    @DataType(type = "TEXT")
    public String CONFIG_VALUE = "CONFIG_VALUE";
    
}
