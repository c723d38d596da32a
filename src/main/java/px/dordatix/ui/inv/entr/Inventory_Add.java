package px.dordatix.ui.inv.entr;

import px.dordatix.ui.inv.master.entr.Inv__Masters;

// Menu "New Item": a new item with its first price/batch row and opening stock
public class Inventory_Add extends Inv__Masters {

    /**
     * Item id 0 makes Inv__Masters add a new item and show the price/batch section.
     */
    public Inventory_Add() {
        super("NEW ITEM", 0);
    }

}
