/*
 * Declares INV_VOUCHER_MASTER, whose rows hold a voucher's type code, number, date, party ledger
 * and name, shipping details and totals, as column-name constants with their SQL definitions.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "INV_VOUCHER_MASTER")
public interface T_InvVoucherMaster {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    /**
     * VCH_GROUP, LONGDATE and LEDGER_ID are indexed, so filters by voucher type, date or party
     * ledger need no full scan.
     */
    @Index
    @DataType(type = "INTEGER")
    public String VCH_GROUP = "VCH_GROUP";

    /**
     * The voucher number is text of up to 30 characters, so it can hold letters as well as digits.
     */
    @DataType(type = "VARCHAR(30)")
    public String VCH_NO = "VCH_NO";

    @Index
    @DataType(type = "BIGINT")
    public String LONGDATE = "LONGDATE";

    @Index
    @DataType(type = "BIGINT DEFAULT 0")
    public String LEDGER_ID = "LEDGER_ID";

    @DataType(type = "VARCHAR(150)")
    public String PARTY_NAME = "PARTY_NAME";

    @DataType(type = "VARCHAR(30)")
    public String PHONE_NO = "PHONE_NO";

    @DataType(type = "VARCHAR(30)")
    public String REF_NO = "REF_NO";

    /**
     * REF_DATE defaults to 0 while LONGDATE has no default, so a missing reference date reads 0
     * and a missing voucher date reads null.
     */
    @DataType(type = "BIGINT DEFAULT 0")
    public String REF_DATE = "REF_DATE";

    @DataType(type = "VARCHAR(150)")
    public String SHIP_NAME = "SHIP_NAME";

    @DataType(type = "VARCHAR(30)")
    public String SHIP_PHONE = "SHIP_PHONE";

    @DataType(type = "VARCHAR(250)")
    public String SHIP_ADDRESS = "SHIP_ADDRESS";

    /**
     * Every amount column defaults to 0, so totals left out of an insert read 0 rather than null.
     */
    @DataType(type = "DOUBLE DEFAULT 0")
    public String GROSS_AMOUNT = "GROSS_AMOUNT";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String DISCOUNT = "DISCOUNT";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String TAX_AMOUNT = "TAX_AMOUNT";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String NET_AMOUNT = "NET_AMOUNT";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String RECEIVED = "RECEIVED";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String POINTS = "POINTS";

    @DataType(type = "BIGINT DEFAULT 0")
    public String CREATE_BY = "CREATE_BY";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
