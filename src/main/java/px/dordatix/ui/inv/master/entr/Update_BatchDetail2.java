package px.dordatix.ui.inv.master.entr;

import px.dordatix.ui.inv.entr.Update_Pricing;

// The price/batch row of an item found by its batch no. ("": the first row), or a new batch
public class Update_BatchDetail2 extends Update_Pricing {

    public Update_BatchDetail2(long itemId, String batch, boolean newBatch) {
        // Only the item, batch and newBatch vary; the second argument is always 0.
        super(itemId, 0, batch, newBatch);
    }

}
