package px.xrpts.inv.rol.ui;

// Batches below the re-order level with the quantity that brings them back to it and its cost
public class Reorder_Qnty extends Reorder_Level {

    public Reorder_Qnty() {
        // Uses the same reload, whose last two values fill ORDER QTY and ORDER VALUE.
        super("RE-ORDER QUANTITY", "ID", "ITEM NAME", "BATCH", "STOCK", "RE-ORDER LEVEL", "PURCHASE PRICE", "ORDER QTY", "ORDER VALUE");
    }

}
