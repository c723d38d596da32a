/*
 * Declares INVENTORY, the item table that VIEW_INVENTORY inner-joins each stock row to, as
 * column-name constants with their SQL definitions.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "INVENTORY")
public interface T_Inventory {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @Index
    @DataType(type = "VARCHAR(60)")
    public String ITEM_CODE = "ITEM_CODE";

    @DataType(type = "VARCHAR(200)")
    public String ITEM_NAME = "ITEM_NAME";

    @DataType(type = "VARCHAR(20)")
    public String HSN_CODE = "HSN_CODE";

    @DataType(type = "VARCHAR(20)")
    public String SUPPLY_TYPE = "SUPPLY_TYPE";

    @DataType(type = "VARCHAR(20)")
    public String UNIT = "UNIT";

    @DataType(type = "BIGINT DEFAULT 0")
    public String GROUP_ID = "GROUP_ID";

    @DataType(type = "BIGINT DEFAULT 0")
    public String CATEGORY_ID = "CATEGORY_ID";

    /**
     * Defaults to 1, the N/A brand that Default_Data seeds in SUNDRY_MASTER, so an item saved
     * without a brand shows BRAND_NAME N/A in the view.
     */
    @DataType(type = "BIGINT DEFAULT 1")
    public String BRAND_ID = "BRAND_ID";

    /**
     * Defaults to 0, while the seeded STATUTORY ids start at 1, so an item without a tax finds no
     * row in the view's LEFT JOIN and COALESCE gives TAX_RATE 0.
     */
    @DataType(type = "BIGINT DEFAULT 0")
    public String TAX_ID = "TAX_ID";

    @DataType(type = "BIGINT DEFAULT 0")
    public String SUPPLIER_ID = "SUPPLIER_ID";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
