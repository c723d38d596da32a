/*
 * Maps one INVENTORY_STOCKS row, a batch of an item with its prices, manufacture and expiry dates,
 * godown, and opening and closing quantity and value. Table columns are the fields marked @Fields,
 * with constants from T_InventoryStocks. A second group of fields has setters keyed to literal
 * result column names such as ITEM_NAME and TAX_RATE, and a third group has no annotation at all,
 * so only code sets it. StockFactory reads purchasePrice and taxRate from this class to value one
 * unit.
 */
package px.dordatix.db.models.inv;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_InventoryStocks;

@Table(tableName = "INVENTORY_STOCKS")
public class InvStock implements T_InventoryStocks {

    @Identity
    @Fields(column = ID)
    long id = 0L;

    /**
     * Item id stored under INV_ID; ViewInventory reads a result column named INV_ID into its own
     * itemId.
     */
    @Fields(column = INV_ID)
    long invId = 0L;

    @Fields(column = BATCH_NO)
    String batchNo = "";

    @Fields(column = MRP)
    double mrp = 0;

    @Fields(column = PURCHASE_PRICE)
    double purchasePrice = 0;

    /**
     * Three prices per batch; purchasePrice is the base StockFactory uses for the value of one
     * unit with tax excluded.
     */
    @Fields(column = SALE_PRICE)
    double salePrice = 0;

    /**
     * Both dates are plain longs and stay 0 until set.
     */
    @Fields(column = MFG_DATE)
    long mfgDate = 0L;

    @Fields(column = EXP_DATE)
    long expDate = 0L;

    @Fields(column = GODOWN_ID)
    long godownId = 0L;

    /**
     * Opening quantity and value are stored separately; nothing in this class derives one from the
     * other or from a price.
     */
    @Fields(column = OPENING_STOCK)
    double openingStock = 0;

    @Fields(column = OPENING_VALUE)
    double openingValue = 0;

    /**
     * Closing quantity and value are likewise stored as given, not computed here from opening,
     * stockIn and stockOut.
     */
    @Fields(column = CLOSING_STOCK)
    double closingStock = 0;

    @Fields(column = CLOSING_VALUE)
    double closingValue = 0;

    /**
     * New rows start active, 'Y'.
     */
    @Fields(column = IS_ACTIVE)
    String isActive = "Y";

    String itemName = "";

    /**
     * Treated as a percentage by StockFactory.getProductValueTaxIncl: purchasePrice 200 and
     * taxRate 18 give tax 200 × 18 / 100 = 36.0000, rounded HALF_UP to four places, and a unit
     * value of 236.0000.
     */
    double taxRate = 0;

    long groupId = 0L;

    String groupName = "";

    long categoryId = 0L;

    String categoryName = "";

    long brandId = 0L;

    String brandName = "";

    /**
     * itemCount, mrpValue and closingValueIncl carry no annotation, so only Java code sets them;
     * they default to 0.
     */
    int itemCount = 0;

    double mrpValue = 0;

    double closingValueIncl = 0;
    /**
     * Stock movement totals filled from STOCK_IN and STOCK_OUT result columns, not from table
     * columns.
     */
    double stockIn = 0;
    double stockOut = 0;

    public long getId() {
        return id;
    }

    @Column(name = ID)
    public void setId(long id) {
        this.id = id;
    }

    public long getInvId() {
        return invId;
    }

    @Column(name = INV_ID)
    public void setInvId(long invId) {
        this.invId = invId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    @Column(name = BATCH_NO)
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public double getMrp() {
        return mrp;
    }

    @Column(name = MRP)
    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    @Column(name = PURCHASE_PRICE)
    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    @Column(name = SALE_PRICE)
    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public long getMfgDate() {
        return mfgDate;
    }

    @Column(name = MFG_DATE)
    public void setMfgDate(long mfgDate) {
        this.mfgDate = mfgDate;
    }

    public long getExpDate() {
        return expDate;
    }

    @Column(name = EXP_DATE)
    public void setExpDate(long expDate) {
        this.expDate = expDate;
    }

    public long getGodownId() {
        return godownId;
    }

    @Column(name = GODOWN_ID)
    public void setGodownId(long godownId) {
        this.godownId = godownId;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    @Column(name = OPENING_STOCK)
    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    public double getOpeningValue() {
        return openingValue;
    }

    @Column(name = OPENING_VALUE)
    public void setOpeningValue(double openingValue) {
        this.openingValue = openingValue;
    }

    public double getClosingStock() {
        return closingStock;
    }

    @Column(name = CLOSING_STOCK)
    public void setClosingStock(double closingStock) {
        this.closingStock = closingStock;
    }

    public double getClosingValue() {
        return closingValue;
    }

    @Column(name = CLOSING_VALUE)
    public void setClosingValue(double closingValue) {
        this.closingValue = closingValue;
    }

    public String getIsActive() {
        return isActive;
    }

    @Column(name = IS_ACTIVE)
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getItemName() {
        return itemName;
    }

    @Column(name = "ITEM_NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public double getTaxRate() {
        return taxRate;
    }

    @Column(name = "TAX_RATE")
    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public long getGroupId() {
        return groupId;
    }

    @Column(name = "GROUP_ID")
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    @Column(name = "CATEGORY_ID")
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Column(name = "CATEGORY_NAME")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getBrandId() {
        return brandId;
    }

    @Column(name = "BRAND_ID")
    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    @Column(name = "BRAND_NAME")
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public double getMrpValue() {
        return mrpValue;
    }

    public void setMrpValue(double mrpValue) {
        this.mrpValue = mrpValue;
    }

    public double getClosingValueIncl() {
        return closingValueIncl;
    }

    public void setClosingValueIncl(double closingValueIncl) {
        this.closingValueIncl = closingValueIncl;
    }

    public double getStockIn() {
        return stockIn;
    }

    @Column(name = "STOCK_IN")
    public void setStockIn(double stockIn) {
        this.stockIn = stockIn;
    }

    public double getStockOut() {
        return stockOut;
    }

    @Column(name = "STOCK_OUT")
    public void setStockOut(double stockOut) {
        this.stockOut = stockOut;
    }

}
