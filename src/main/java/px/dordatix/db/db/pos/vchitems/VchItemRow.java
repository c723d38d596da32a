package px.dordatix.db.db.pos.vchitems;

import com.dordatix.desktop.db2.schema.Column;

import px.dordatix.db.models.pos.InvVoucher;

// A voucher item line as the reports read it: the line with its item name, voucher no. and party,
// or a summary row (NAME and REF_ID of the item group, category, brand or supplier it totals)
public class VchItemRow extends InvVoucher {

    /**
     * Line queries select ITEM_NAME, VCH_NO and PARTY_NAME, and summary queries select NAME and
     * REF_ID. Each field starts as "" or 0.
     */
    String itemName = "";
    String vchNo = "";
    String partyName = "";
    String name = "";
    long refId = 0L;

    public String getItemName() {
        return itemName;
    }

    @Column(name = "ITEM_NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getVchNo() {
        return vchNo;
    }

    @Column(name = "VCH_NO")
    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public String getPartyName() {
        return partyName;
    }

    @Column(name = "PARTY_NAME")
    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getName() {
        return name;
    }

    @Column(name = "NAME")
    public void setName(String name) {
        this.name = name;
    }

    public long getRefId() {
        return refId;
    }

    /**
     * The id the summary row totals by: brand, category, group or supplier, per the stockIoBy or
     * totalsBy column.
     */
    @Column(name = "REF_ID")
    public void setRefId(long refId) {
        this.refId = refId;
    }

}
