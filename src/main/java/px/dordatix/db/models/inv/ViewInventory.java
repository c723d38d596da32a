/*
 * Holds one row of an inventory listing that joins item details (code, HSN code, unit, supplier
 * and tax rate) with group, category and brand ids and names and with the batch stock figures that
 * InvStock also keeps. It has no @Table mark and is not a table model. Every setter carries
 * @Column with a literal result column name, so a query's result columns must use these names to
 * fill the object, and callers read the values back through the getters.
 */
package px.dordatix.db.models.inv;

import com.dordatix.desktop.db2.schema.Column;

public class ViewInventory {

    /**
     * Filled from the ID result column; the item's own id comes separately from INV_ID into
     * itemId, so the two must not be swapped when writing queries.
     */
    long id = 0L;

    long itemId = 0L;

    String itemName = "";

    /**
     * Supply type text as the query returns it; nothing here checks it against
     * InvCategory.SupplyTypes.
     */
    String supplyType = "";

    /**
     * Text attributes default to the empty string, so an unset value reads as empty rather than
     * null.
     */
    String batchNo = "";
    String itemCode = "";
    String hsnCode = "";
    String unit = "";
    long supplierId = 0L;
    /**
     * Tax rate as a plain number; the percentage reading in StockFactory applies to InvStock, not
     * to this class.
     */
    double taxRate = 0;
    /**
     * Group, category and brand each come as an id and name pair, both taken from the query.
     */
    long groupId = 0L;
    String groupName = "";
    long categoryId = 0L;
    String categoryName = "";
    long brandId = 0L;
    String brandName = "";
    /**
     * Prices, quantities and values default to 0 and are copied as given; nothing here derives
     * closing figures from opening ones.
     */
    double mrp = 0;
    double purchasePrice = 0;
    double salePrice = 0;
    /**
     * Dates are plain longs, 0 when unset.
     */
    long mfgDate = 0L;
    long expDate = 0L;
    double openingStock = 0;
    double openingValue = 0;
    double closingStock = 0;
    double closingValue = 0;
    /**
     * Defaults to the empty string, unlike the 'Y' default of the table models, so an object whose
     * IS_ACTIVE setter never ran does not read as active.
     */
    String isActive = "";

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    @Column(name = "INV_ID")
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    @Column(name = "ITEM_NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSupplyType() {
        return supplyType;
    }

    @Column(name = "SUPPLY_TYPE")
    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    @Column(name = "BATCH_NO")
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getItemCode() {
        return itemCode;
    }

    @Column(name = "ITEM_CODE")
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    @Column(name = "HSN_CODE")
    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public String getUnit() {
        return unit;
    }

    @Column(name = "UNIT")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getSupplierId() {
        return supplierId;
    }

    @Column(name = "SUPPLIER_ID")
    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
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

    public double getMrp() {
        return mrp;
    }

    @Column(name = "MRP")
    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    @Column(name = "PURCHASE_PRICE")
    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    @Column(name = "SALE_PRICE")
    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public long getMfgDate() {
        return mfgDate;
    }

    @Column(name = "MFG_DATE")
    public void setMfgDate(long mfgDate) {
        this.mfgDate = mfgDate;
    }

    public long getExpDate() {
        return expDate;
    }

    @Column(name = "EXP_DATE")
    public void setExpDate(long expDate) {
        this.expDate = expDate;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    @Column(name = "OPENING_STOCK")
    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    public double getOpeningValue() {
        return openingValue;
    }

    @Column(name = "OPENING_VALUE")
    public void setOpeningValue(double openingValue) {
        this.openingValue = openingValue;
    }

    public double getClosingStock() {
        return closingStock;
    }

    @Column(name = "CLOSING_STOCK")
    public void setClosingStock(double closingStock) {
        this.closingStock = closingStock;
    }

    public double getClosingValue() {
        return closingValue;
    }

    @Column(name = "CLOSING_VALUE")
    public void setClosingValue(double closingValue) {
        this.closingValue = closingValue;
    }

    public String getIsActive() {
        return isActive;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

}
