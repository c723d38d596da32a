/*
 * Brand-wise inward and outward: BRAND names the header, table key and column.
 */
package px.xrpts.inv.stockio;

public abstract class StockIO_BrandList extends StockIO_List {

    public StockIO_BrandList() {
        super("BRAND");
    }

}
