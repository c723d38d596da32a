package px.dordatix.db.db.inv.category;

// Every active group or every active category, for the item form's boxes
public class CategoryList extends CategoryLoader {

    /**
     * An empty search becomes LIKE '%%', which matches every name.
     */
    public CategoryList loadGroup() {
        searchGroup("");
        return this;
    }

    public CategoryList loadCategory() {
        searchCategory("");
        return this;
    }

}
