package px.xrpts.inv.grps;

import px.xrpts.inv.InvNameList;

// The item groups; ENTER opens the group's items, CATEGORIES the list of categories
public abstract class ListOfGrps extends InvNameList {

    public ListOfGrps() {
        super("ITEM GROUPS", GROUPS);
        // CATEGORIES calls openCategories.
        addButton("CATEGORIES", () -> openCategories());
    }

    @Override
    protected void enter(long id) {
        onTableEnter(id);
    }

    public abstract void onTableEnter(long id);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void openCategories() {
    }

}
