/*
 * One row of PRINT_PREFERENCE: a value stored under a group and a key. Fields carry @Fields and
 * setters carry @Column, both using the names from T__PrintPref. A freshly built object returns ""
 * rather than null from its string getters and 0 from getId.
 */
package com.dordatix.desktop.print.db;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;

public class PrintPreference implements T__PrintPref {

    @Identity
    @Fields(column = T__PrintPref.ID)
    long id = 0;

    @Fields(column = T__PrintPref.CONFIG_GROUP)
    String configGroup = "";
    
    @Fields(column = T__PrintPref.CONFIG_KEY)
    String configKey = "";
    
    @Fields(column = T__PrintPref.CONFIG_VALUE)
    String configValue = "";

    public long getId() {
        return id;
    }

    @Column(name = T__PrintPref.ID)
    public void setId(long id) {
        this.id = id;
    }

    public String getConfigGroup() {
        return configGroup;
    }

    @Column(name = T__PrintPref.CONFIG_GROUP)
    public void setConfigGroup(String configGroup) {
        this.configGroup = configGroup;
    }

    public String getConfigKey() {
        return configKey;
    }

    @Column(name = T__PrintPref.CONFIG_KEY)
    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    @Column(name = T__PrintPref.CONFIG_VALUE)
    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

}
