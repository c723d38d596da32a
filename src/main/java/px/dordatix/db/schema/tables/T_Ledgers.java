/*
 * Declares LEDGERS, the accounts with their contact and tax details, as column-name constants with
 * their SQL definitions.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "LEDGERS")
public interface T_Ledgers {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(150)")
    public String LEDGER_NAME = "LEDGER_NAME";

    /**
     * Indexed, and holds a LEDGER_GROUPS id; Default_Data puts CASH under 2, PURCHASE under 10 and
     * SALES under 11.
     */
    @Index
    @DataType(type = "BIGINT")
    public String CHILD_GROUP_ID = "CHILD_GROUP_ID";

    @DataType(type = "VARCHAR(30)")
    public String PHONE_NO = "PHONE_NO";

    @DataType(type = "VARCHAR(250)")
    public String ADDRESS = "ADDRESS";

    @DataType(type = "VARCHAR(60)")
    public String STATE = "STATE";

    @DataType(type = "VARCHAR(20)")
    public String GSTN = "GSTN";

    @DataType(type = "VARCHAR(20)")
    public String PAN_IT_NO = "PAN_IT_NO";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
