/*
 * Declares INVENTORY_STOCKS, whose rows tie an item (INV_ID) to a batch number, prices, dates, a
 * godown and opening and closing stock figures, as column-name constants with their SQL
 * definitions.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "INVENTORY_STOCKS")
public interface T_InventoryStocks {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    /**
     * Indexed, because VIEW_INVENTORY joins every row to INVENTORY on this column.
     */
    @Index
    @DataType(type = "BIGINT")
    public String INV_ID = "INV_ID";

    @DataType(type = "VARCHAR(60)")
    public String BATCH_NO = "BATCH_NO";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String MRP = "MRP";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String PURCHASE_PRICE = "PURCHASE_PRICE";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String SALE_PRICE = "SALE_PRICE";

    /**
     * The dates are BIGINT with a default of 0, so a row saved without them reads 0, not null.
     */
    @DataType(type = "BIGINT DEFAULT 0")
    public String MFG_DATE = "MFG_DATE";

    @DataType(type = "BIGINT DEFAULT 0")
    public String EXP_DATE = "EXP_DATE";

    @DataType(type = "BIGINT DEFAULT 0")
    public String GODOWN_ID = "GODOWN_ID";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String OPENING_STOCK = "OPENING_STOCK";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String OPENING_VALUE = "OPENING_VALUE";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String CLOSING_STOCK = "CLOSING_STOCK";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String CLOSING_VALUE = "CLOSING_VALUE";

    /**
     * This flag, not the item's own flag, is the IS_ACTIVE column that VIEW_INVENTORY shows.
     */
    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
