/*
 * Group-wise inward and outward: GROUP names the header, table key and column.
 */
package px.xrpts.inv.stockio;

public abstract class StockIO_GroupList extends StockIO_List {

    public StockIO_GroupList() {
        super("GROUP");
    }

}
