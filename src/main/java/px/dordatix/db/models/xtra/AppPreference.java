/*
 * Maps one APP_PREFERENCE row, an int id with a name and a text value; Preference.loadList loads
 * these rows in bulk.
 */
package px.dordatix.db.models.xtra;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_AppPreference;

@Table(tableName = "APP_PREFERENCE")
public class AppPreference implements T_AppPreference {

    /**
     * An int id, compared with == by Preference.getValue.
     */
    @Identity
    @Fields(column = ID)
    int id = 0;

    /**
     * Name of the preference; Preference.getValue matches on id, never on this name.
     */
    @Fields(column = PREF_NAME)
    String prefName = "";

    /**
     * Value text returned by Preference.getValue; empty until set.
     */
    @Fields(column = PREF_VALUE)
    String prefValue = "";

    public int getId() {
        return id;
    }

    @Column(name = ID)
    public void setId(int id) {
        this.id = id;
    }

    public String getPrefName() {
        return prefName;
    }

    @Column(name = PREF_NAME)
    public void setPrefName(String prefName) {
        this.prefName = prefName;
    }

    public String getPrefValue() {
        return prefValue;
    }

    @Column(name = PREF_VALUE)
    public void setPrefValue(String prefValue) {
        this.prefValue = prefValue;
    }
}
