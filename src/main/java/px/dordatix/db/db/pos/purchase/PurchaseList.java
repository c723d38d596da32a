/*
 * Every VchMasterList query here binds 3; get() adds no points.
 */
package px.dordatix.db.db.pos.purchase;

import px.dordatix.db.db.pos.VchMasterList;

// Purchase headers (voucher group 3)
public class PurchaseList extends VchMasterList {

    public PurchaseList() {
        super(3);
    }

}
