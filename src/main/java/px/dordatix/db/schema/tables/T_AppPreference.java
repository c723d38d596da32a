/*
 * Declares APP_PREFERENCE, a table of named settings; Default_Data seeds it with fixed INTEGER
 * ids, such as 1002 for MAINTAIN STOCK = YES.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "APP_PREFERENCE")
public interface T_AppPreference {

    @DataType(type = "INTEGER PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    public String PREF_NAME = "PREF_NAME";

    @DataType(type = "VARCHAR(250)")
    public String PREF_VALUE = "PREF_VALUE";
}
