/*
 * Declares the AC_VOUCHER table as column-name constants, each carrying its SQL column definition
 * in @DataType. Interface fields are implicitly static final, so code can use T_AcVoucher.AMOUNT
 * as the column name.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "AC_VOUCHER")
public interface T_AcVoucher {

    /**
     * ID has no default or identity, so each insert must supply its own id.
     */
    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "INTEGER")
    public String VCH_GROUP = "VCH_GROUP";

    @DataType(type = "VARCHAR(30)")
    public String VCH_NO = "VCH_NO";

    @Index
    @DataType(type = "BIGINT")
    public String LONGDATE = "LONGDATE";

    @DataType(type = "BIGINT DEFAULT 0")
    public String MASTER_ID = "MASTER_ID";

    @DataType(type = "BIGINT")
    public String DR_LEDGER = "DR_LEDGER";

    @DataType(type = "BIGINT")
    public String CR_LEDGER = "CR_LEDGER";

    @DataType(type = "DOUBLE DEFAULT 0")
    public String AMOUNT = "AMOUNT";

    @DataType(type = "VARCHAR(250)")
    public String NARRATION = "NARRATION";

    @DataType(type = "BIGINT DEFAULT 0")
    public String CREATE_BY = "CREATE_BY";

    /**
     * Defaults to 'Y'. A row that has been deleted is pushed to the server with IS_ACTIVE N
     * instead.
     */
    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
