package px.dordatix.db.db.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.db.inv.master.InvViewQuery;
import px.dordatix.db.models.inv.InvStock;

// Batches whose closing stock is below a quantity, and the opening / inward / outward / closing of every batch
public class Stock_ListLoader {

    /**
     * Strictly below: qnty 5 lists a batch holding 4, not one holding 5.
     */
    public ArrayList<InvStock> getLowStock(int qnty) {
        return ClosingStockLoader.list("AND V.OPENING_STOCK + " + InvViewQuery.NET + " < ? ", qnty);
    }

    /**
     * The same rows as getClosingStock, unfiltered.
     */
    public ArrayList<InvStock> getItemSummary() {
        return new ClosingStockLoader().getClosingStock();
    }

}
