/*
 * Declares LEDGER_ACCOUNT, whose rows put a DEBIT or CREDIT amount against a ledger for a voucher
 * and a date, as column-name constants with their SQL definitions. LEDGER_ID, VCH_ID and LONGDATE
 * are indexed.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "LEDGER_ACCOUNT")
public interface T_LedgerAccount {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @Index
    @DataType(type = "BIGINT")
    public String LEDGER_ID = "LEDGER_ID";

    @Index
    @DataType(type = "BIGINT DEFAULT 0")
    public String VCH_ID = "VCH_ID";

    @DataType(type = "INTEGER DEFAULT 0")
    public String VCH_GROUP = "VCH_GROUP";

    @Index
    @DataType(type = "BIGINT")
    public String LONGDATE = "LONGDATE";

    /**
     * DEBIT and CREDIT are separate columns defaulting to 0, so a row that sets only one side
     * reads 0 on the other.
     */
    @DataType(type = "DOUBLE DEFAULT 0")
    public String DEBIT = "DEBIT";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String CREDIT = "CREDIT";

    @DataType(type = "VARCHAR(250)")
    public String NARRATION = "NARRATION";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
