package px.dordatix.ui.inv.entr;

import px.dordatix.ui.inv.master.entr.Inv__Masters;

// Edits the master of an item; its price/batch rows are edited in Update_Pricing
public class Inventory_Updater extends Inv__Masters {

    /**
     * An id above 0 loads the item for editing, leaves out the price section and closes the form
     * after saving.
     */
    public Inventory_Updater(long itemId) {
        super("UPDATE ITEM", itemId);
    }

}
