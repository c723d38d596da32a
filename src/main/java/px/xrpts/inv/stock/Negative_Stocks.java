/*
 * Abstract list of batches at zero stock or below. reload calls the subclass's loadAll with 1. The
 * subclass stores its rows through setList and draws them with setTableItems. The footer total is
 * a row count, not a value.
 */
package px.xrpts.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.InvReport;

// Batches whose closing stock is zero or below
public abstract class Negative_Stocks extends InvReport {

    public Negative_Stocks() {
        super("NEGATIVE AND ZERO STOCK", "inv-negative-stock", "Search Item", "ID", "ITEM NAME", "BATCH", "MRP", "PURCHASE PRICE",
                "SALE PRICE", "STOCK", "GROUP ID", "CATEGORY ID", "GROUP", "CATEGORY", "BRAND", "BRAND ID", "OPENING", "VALUE",
                "ITEM ID", "TAX [%]", "GODOWN ID");
        setColumns();
    }

    @Override
    protected void reload() {
        loadAll(1);
    }

    public abstract void loadAll(int qnty);

    public abstract void setColumns();

    public void setList(ArrayList<InvStock> list) {
        this.list = list;
    }

    public void setTableItems() {
        clearRows();
        for (InvStock s : list) {
            // The eighteen values follow the constructor's column order. Id columns keep their raw
            // values, while quantities, prices and the tax rate are formatted.
            addRow(s.getId(), s.getItemName(), s.getBatchNo(), amt(s.getMrp()), amt(s.getPurchasePrice()), amt(s.getSalePrice()),
                    amt(s.getClosingStock()), s.getGroupId(), s.getCategoryId(), s.getGroupName(), s.getCategoryName(), s.getBrandName(),
                    s.getBrandId(), amt(s.getOpeningStock()), amt(s.getClosingValue()), s.getInvId(), amt(s.getTaxRate()), s.getGodownId());
        }
        // Counts batches: 12 rows give a total of 12.
        setTotal(list.size());
    }

    ArrayList<InvStock> list = new ArrayList<>();

}
