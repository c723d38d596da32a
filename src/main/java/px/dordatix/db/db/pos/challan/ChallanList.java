/*
 * Every VchMasterList query here binds 7; get() fills no points.
 */
package px.dordatix.db.db.pos.challan;

import px.dordatix.db.db.pos.VchMasterList;

// Challan headers (voucher group 7)
public class ChallanList extends VchMasterList {

    public ChallanList() {
        super(7);
    }

}
