/*
 * Holds one per-item stock statement row read from query results: opening stock, stock in, stock
 * out, closing stock and closing value. It has no @Table mark, so it describes a result shape
 * rather than a table, and each setter carries @Column with the literal result column name.
 */
package px.dordatix.db.models.inv;

import com.dordatix.desktop.db2.schema.Column;

public class InvStatement {

    /**
     * Numbers start at 0 and the name at the empty string, which is what the getters return for
     * any setter never called.
     */
    long id = 0L;

    String itemName = "";

    double openingStock = 0;

    double stockIn = 0;

    double stockOut = 0;

    double closingStock = 0;

    double closingValue = 0;

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "ITEM_NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Column(name = "OPENING_STOCK")
    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    @Column(name = "STOCK_IN")
    public void setStockIn(double stockIn) {
        this.stockIn = stockIn;
    }

    @Column(name = "STOCK_OUT")
    public void setStockOut(double stockOut) {
        this.stockOut = stockOut;
    }

    @Column(name = "CLOSING_STOCK")
    public void setClosingStock(double closingStock) {
        this.closingStock = closingStock;
    }

    @Column(name = "CLOSING_VALUE")
    public void setClosingValue(double closingValue) {
        this.closingValue = closingValue;
    }

    public long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public double getStockIn() {
        return stockIn;
    }

    public double getStockOut() {
        return stockOut;
    }

    public double getClosingStock() {
        return closingStock;
    }

    public double getClosingValue() {
        return closingValue;
    }

}
