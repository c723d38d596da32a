/*
 * A setup call (getById, searchGroup or searchCategory) replaces dbList with a new query and
 * returns this; get or getList then runs it. Calling get or getList before any setup finds dbList
 * null. get gives the first row, or a new empty InvCategory when nothing matches.
 */
package px.dordatix.db.db.inv.category;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvCategory;

// Item groups and categories: both are INV_CATEGORY rows, told apart by CATEGORY_TYPE
public class CategoryLoader {

    public static final String GROUP = "GROUP";
    public static final String CATEGORY = "CATEGORY";

    /**
     * The left self-join keeps rows that have no group; their GROUP_NAME comes back null.
     */
    private static final String QUERY = "SELECT C.*, G.CATEGORY_NAME AS GROUP_NAME FROM INV_CATEGORY C "
            + "LEFT OUTER JOIN INV_CATEGORY G ON C.GROUP_ID = G.ID ";

    public CategoryLoader getById(long id) {
        dbList = new DbList<>(InvCategory.class);
        dbList.setQuery(QUERY + "WHERE C.ID = ? ");
        dbList.bindParam(id);
        return this;
    }

    public CategoryLoader searchCategory(String search) {
        return search(CATEGORY, search);
    }

    public CategoryLoader searchGroup(String search) {
        return search(GROUP, search);
    }

    private CategoryLoader search(String type, String search) {
        dbList = new DbList<>(InvCategory.class);
        // The term is upper-cased and wrapped in %, a contains match against the upper-cased name;
        // an empty term matches every active row of the type.
        dbList.setQuery(QUERY + "WHERE C.CATEGORY_TYPE = ? AND C.IS_ACTIVE = 'Y' AND UPPER(C.CATEGORY_NAME) LIKE ? ORDER BY C.CATEGORY_NAME ASC");
        dbList.bindParam(type);
        dbList.bindParam("%" + search.toUpperCase() + "%");
        return this;
    }

    public InvCategory get() {
        ArrayList<InvCategory> list = getList();
        return list.isEmpty() ? new InvCategory() : list.get(0);
    }

    public ArrayList<InvCategory> getList() {
        return dbList.getAll();
    }

    DbList<InvCategory> dbList;

}
