/*
 * Shows each batch's pricing. Rows come from PriceList through whichever load hook is called, and
 * show sets the list and redraws the table. cell computes the two derived percentage columns and
 * leaves every other column to the parent.
 */
package px.xrpts.inv.pricing;

import px.dordatix.db.db.inv.price.PriceList;
import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.InvItemList;

// The pricing of every batch: MRP, purchase and sale price, the margin of the sale price over the purchase price
// and the discount it gives on the MRP
public class Price_Scheme extends InvItemList {

    public Price_Scheme() {
        super("PRICING SCHEMES", "inv-price-scheme", "ID", "ITEM CODE", "ITEM NAME", "BATCH", "MRP", "PURCHASE PRICE", "SALE PRICE",
                "MARGIN [%]", "DISCOUNT [%]", "TAX [%]");
    }

    @Override
    protected Object cell(ViewInventory v, String column) {
        return switch (column) {
            // Margin is on the purchase price: a sale price of 120 over a purchase price of 100
            // gives 20. A zero purchase price leaves the cell blank instead of dividing by zero.
            case "MARGIN [%]" -> v.getPurchasePrice() == 0 ? "" : amt((v.getSalePrice() - v.getPurchasePrice()) * 100 / v.getPurchasePrice());
            // Discount is on the MRP: an MRP of 150 and a sale price of 120 give 30*100/150 = 20.
            // A zero MRP leaves the cell blank.
            case "DISCOUNT [%]" -> v.getMrp() == 0 ? "" : amt((v.getMrp() - v.getSalePrice()) * 100 / v.getMrp());
            default -> super.cell(v, column);
        };
    }

    private void show(java.util.ArrayList<ViewInventory> list) {
        setList(list);
        setTableItems();
    }

    @Override
    public void loadAll() {
        show(new PriceList().getAllList());
    }

    @Override
    public void loadLatest() {
        show(new PriceList().getLatestList());
    }

    @Override
    public void loadByCategory(long catId) {
        show(new PriceList().getByCategory(catId));
    }

    @Override
    public void loadByGroup(long grpId) {
        show(new PriceList().getByGroup(grpId));
    }

    @Override
    public void loadSearch(String text) {
        show(new PriceList().getSearch(text));
    }

}
