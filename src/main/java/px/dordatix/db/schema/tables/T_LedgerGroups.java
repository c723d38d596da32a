/*
 * Declares LEDGER_GROUPS as a tree: PARENT_ID names another group's ID, with 0 at the root.
 * Default_Data puts Sundry Debtors, id 12, under Current Assets, id 2.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "LEDGER_GROUPS")
public interface T_LedgerGroups {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    public String GROUP_NAME = "GROUP_NAME";

    @DataType(type = "BIGINT DEFAULT 0")
    public String PARENT_ID = "PARENT_ID";
}
