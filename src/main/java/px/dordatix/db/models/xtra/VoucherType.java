/*
 * Maps one VOUCHER_TYPES row with a name, a prefix and a starting number for a kind of voucher;
 * VoucherSetup.loadAll reads every row, ordered by ID, into its static list.
 */
package px.dordatix.db.models.xtra;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_VoucherTypes;

@Table(tableName = "VOUCHER_TYPES")
public class VoucherType implements T_VoucherTypes {

    /**
     * An int id; VoucherSetup sorts on it in ascending order.
     */
    @Identity
    @Fields(column = ID)
    int id = 0;

    @Fields(column = VCH_NAME)
    String vchName = "";

    /**
     * Prefix text, empty by default.
     */
    @Fields(column = VCH_PREFIX)
    String vchPrefix = "";

    /**
     * Starting number as a long, 0 until set; nothing here combines it with vchPrefix.
     */
    @Fields(column = START_NO)
    long startNo = 0L;

    public int getId() {
        return id;
    }

    @Column(name = ID)
    public void setId(int id) {
        this.id = id;
    }

    public String getVchName() {
        return vchName;
    }

    @Column(name = VCH_NAME)
    public void setVchName(String vchName) {
        this.vchName = vchName;
    }

    public String getVchPrefix() {
        return vchPrefix;
    }

    @Column(name = VCH_PREFIX)
    public void setVchPrefix(String vchPrefix) {
        this.vchPrefix = vchPrefix;
    }

    public long getStartNo() {
        return startNo;
    }

    @Column(name = START_NO)
    public void setStartNo(long startNo) {
        this.startNo = startNo;
    }
}
