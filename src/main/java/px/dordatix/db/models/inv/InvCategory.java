/*
 * Maps one INV_CATEGORY row: each stored field is marked @Fields with a column constant from
 * T_InvCategory, and its setter carries @Column with the same constant.
 */
package px.dordatix.db.models.inv;

import com.dordatix.desktop.db2.schema.Column;
import com.dordatix.desktop.db2.schema.Fields;
import com.dordatix.desktop.db2.schema.Identity;
import com.dordatix.desktop.db2.schema.Table;

import px.dordatix.db.schema.tables.T_InvCategory;

@Table(tableName = "INV_CATEGORY")
public class InvCategory implements T_InvCategory {

    /**
     * Two supply type labels offered as a static array; nothing in this class checks categoryType
     * against them.
     */
    public static class SupplyTypes {

        public static String[] listOfTypes = {"Goods", "Services"};
    }

    @Identity
    @Fields(column = ID)
    long id = 0L;

    @Fields(column = CATEGORY_NAME)
    String categoryName = "";

    @Fields(column = CATEGORY_TYPE)
    String categoryType = "";

    @Fields(column = GROUP_ID)
    long groupId = 0L;

    /**
     * New categories default to active, 'Y'.
     */
    @Fields(column = IS_ACTIVE)
    String isActive = "Y";

    String groupName = "";

    public long getId() {
        return id;
    }

    @Column(name = ID)
    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Column(name = CATEGORY_NAME)
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Column(name = CATEGORY_TYPE)
    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    @Column(name = GROUP_ID)
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Column(name = IS_ACTIVE)
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getGroupName() {
        return groupName;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
