package px.dordatix.ui.pos.entr.ui;

import px.supermart.pos.entr.ui.Entr_Sale2;

// Older name of the sale entry, used to open a saved sale
public class Entr_Sale extends Entr_Sale2 {

    public Entr_Sale(long vchId) {
        // Only the id is passed on; everything else comes from Entr_Sale2.
        super(vchId);
    }

}
