package px.dordatix.db.db.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;

// One item's stock: its first batch row carrying the opening, closing stock and value of all its batches
public class StockLoader {

    public InvStock getStockByItemId(long itemId) {
        ArrayList<InvStock> list = ClosingStockLoader.list("AND V.INV_ID = ? ", itemId);
        // No batch rows gives an empty InvStock; price and batch fields stay those of the first
        // batch.
        InvStock stock = list.isEmpty() ? new InvStock() : list.get(0);
        for (int i = 1; i < list.size(); i++) {
            // The sums go into the first list element itself.
            stock.setOpeningStock(stock.getOpeningStock() + list.get(i).getOpeningStock());
            stock.setClosingStock(stock.getClosingStock() + list.get(i).getClosingStock());
            stock.setClosingValue(stock.getClosingValue() + list.get(i).getClosingValue());
        }
        return stock;
    }

}
