/*
 * Declares INV_VOUCHER_ITEM, whose rows each hold an item, its stock row, quantity, rate,
 * discount, tax rate and amount, as column-name constants with their SQL definitions.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "INV_VOUCHER_ITEM")
public interface T_InvVoucherItem {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    /**
     * MASTER_ID, VCH_GROUP and INV_ID are indexed, so filters on them need no full scan. LONGDATE
     * is not indexed here, unlike in INV_VOUCHER_MASTER.
     */
    @Index
    @DataType(type = "BIGINT")
    public String MASTER_ID = "MASTER_ID";

    @Index
    @DataType(type = "INTEGER")
    public String VCH_GROUP = "VCH_GROUP";

    @DataType(type = "BIGINT")
    public String LONGDATE = "LONGDATE";

    @DataType(type = "BIGINT DEFAULT 0")
    public String LEDGER_ID = "LEDGER_ID";

    @Index
    @DataType(type = "BIGINT")
    public String INV_ID = "INV_ID";

    @DataType(type = "BIGINT")
    public String STOCK_ID = "STOCK_ID";

    /**
     * The DOUBLE columns default to 0, so a line inserted without them reads 0, not null.
     */
    @DataType(type = "DOUBLE DEFAULT 0")
    public String QUANTITY = "QUANTITY";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String RATE = "RATE";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String DISCOUNT = "DISCOUNT";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String TAX_RATE = "TAX_RATE";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String AMOUNT = "AMOUNT";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
