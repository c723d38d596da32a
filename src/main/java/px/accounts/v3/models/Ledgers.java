/*
 * Maps a LEDGERS row onto fields. Each @Fields names the column from T_Ledgers that a field holds,
 * and each @Column setter names the result column it takes. debit and credit have no LEDGERS
 * column; they are filled only when a query selects columns named DEBIT and CREDIT, and otherwise
 * stay 0. Every field has a default, so a column missing from a query leaves "", 0 or "Y".
 */
package px.accounts.v3.models;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_Ledgers;

@Table(tableName = "LEDGERS")
public class Ledgers implements T_Ledgers {

    /**
     * The identity column; 0 until a row is loaded or an id is set.
     */
    @Identity
    @Fields(column = ID)
    long id = 0L;

    @Fields(column = LEDGER_NAME)
    String ledgerName = "";

    @Fields(column = CHILD_GROUP_ID)
    long childGroupId = 0L;

    @Fields(column = PHONE_NO)
    String phoneNo = "";

    @Fields(column = ADDRESS)
    String address = "";

    @Fields(column = STATE)
    String state = "";

    @Fields(column = GSTN)
    String gstn = "";

    @Fields(column = PAN_IT_NO)
    String panItNo = "";

    /**
     * Defaults to "Y", the value every query here uses to mean active.
     */
    @Fields(column = IS_ACTIVE)
    String isActive = "Y";

    double debit = 0;

    double credit = 0;

    public long getId() {
        return id;
    }

    @Column(name = ID)
    public void setId(long id) {
        this.id = id;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    @Column(name = LEDGER_NAME)
    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public long getChildGroupId() {
        return childGroupId;
    }

    @Column(name = CHILD_GROUP_ID)
    public void setChildGroupId(long childGroupId) {
        this.childGroupId = childGroupId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    @Column(name = PHONE_NO)
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Column(name = ADDRESS)
    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    @Column(name = STATE)
    public void setState(String state) {
        this.state = state;
    }

    public String getGstn() {
        return gstn;
    }

    @Column(name = GSTN)
    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    public String getPanItNo() {
        return panItNo;
    }

    @Column(name = PAN_IT_NO)
    public void setPanItNo(String panItNo) {
        this.panItNo = panItNo;
    }

    @Column(name = IS_ACTIVE)
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public double getDebit() {
        return debit;
    }

    /**
     * Takes the DEBIT result column named by the queries, for example COALESCE(A.DEBIT, 0) AS
     * DEBIT in the ledger lists.
     */
    @Column(name = "DEBIT")
    public void setDebit(double debit) {
        this.debit = debit;
    }

    public double getCredit() {
        return credit;
    }

    @Column(name = "CREDIT")
    public void setCredit(double credit) {
        this.credit = credit;
    }
}
