/*
 * Holds one SYSTEM_CONFIG row: a value filed under a category and a name. It goes through the same
 * reflection-driven insert and update path that SQLiteBuilder applies to annotated models.
 */
package com.dordatix.desktop.sqlitedb.models;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;
import com.dordatix.desktop.sqlitedb.tbls.T_SystemSetup;

@Table(tableName = "SYSTEM_CONFIG")
public class SystemConfig implements T_SystemSetup {

    @Identity
    @Fields(column = "ID")
    int id = 0;
    @Fields(column = "CONFIG_CATEGORY")
    String configCategory = "";
    @Fields(column = "CONFIG_NAME")
    String configName = "";
    @Fields(column = "CONFIG_VALUE")
    String configValue = "";

    @Column(name = "ID")
    public void setId(int id) {
        this.id = id;
    }

    @Column(name = "CONFIG_CATEGORY")
    public void setConfigCategory(String configCategory) {
        this.configCategory = configCategory;
    }

    @Column(name = "CONFIG_NAME")
    public void setConfigName(String configName) {
        this.configName = configName;
    }

    @Column(name = "CONFIG_VALUE")
    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public int getId() {
        return id;
    }

    public String getConfigCategory() {
        return configCategory;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigValue() {
        return configValue;
    }

}
