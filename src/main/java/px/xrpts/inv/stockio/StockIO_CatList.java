/*
 * Category-wise inward and outward: CATEGORY names the header, table key and column.
 */
package px.xrpts.inv.stockio;

public abstract class StockIO_CatList extends StockIO_List {

    public StockIO_CatList() {
        super("CATEGORY");
    }

}
