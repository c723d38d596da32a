/*
 * Declares INV_CATEGORY. VIEW_INVENTORY joins it twice, on INVENTORY.GROUP_ID for GROUP_NAME and
 * on CATEGORY_ID for CATEGORY_NAME, so groups and categories share this table.
 */
package px.dordatix.db.schema.tables;

import com.dordatix.desktop.db2.schema.DataType;
import com.dordatix.desktop.db2.schema.Index;
import com.dordatix.desktop.db2.schema.Table;

@Table(tableName = "INV_CATEGORY")
public interface T_InvCategory {

    @DataType(type = "BIGINT PRIMARY KEY")
    public String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    public String CATEGORY_NAME = "CATEGORY_NAME";

    /**
     * Indexed, so rows can be picked out by type without a full scan.
     */
    @Index
    @DataType(type = "VARCHAR(10)")
    public String CATEGORY_TYPE = "CATEGORY_TYPE";

    @DataType(type = "BIGINT DEFAULT 0")
    public String GROUP_ID = "GROUP_ID";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    public String IS_ACTIVE = "IS_ACTIVE";
}
