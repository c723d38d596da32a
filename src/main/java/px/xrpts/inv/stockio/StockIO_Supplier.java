/*
 * Supplier-wise inward and outward: SUPPLIER names the header, table key and column.
 */
package px.xrpts.inv.stockio;

public abstract class StockIO_Supplier extends StockIO_List {

    public StockIO_Supplier() {
        super("SUPPLIER");
    }

}
