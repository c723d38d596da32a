/*
 * Maps one SUNDRY_MASTER row: an identity id, a master type, a master name and an active flag,
 * each tied to a T_SundryMaster constant through @Fields and @Column.
 */
package px.dordatix.db.models.xtra;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_SundryMaster;

@Table(tableName = "SUNDRY_MASTER")
public class SundryMaster implements T_SundryMaster {

    @Identity
    @Fields(column = ID)
    long id = 0L;

    /**
     * Type and name default to the empty string; only the name and the id have getters.
     */
    @Fields(column = MASTER_TYPE)
    String masterType = "";

    @Fields(column = MASTER_NAME)
    String masterName = "";

    /**
     * New rows start active, 'Y'.
     */
    @Fields(column = IS_ACTIVE)
    String isActive = "Y";

    public long getId() {
        return id;
    }

    @Column(name = ID)
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = MASTER_TYPE)
    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getMasterName() {
        return masterName;
    }

    @Column(name = MASTER_NAME)
    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    @Column(name = IS_ACTIVE)
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
