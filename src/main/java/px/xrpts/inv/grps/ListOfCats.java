package px.xrpts.inv.grps;

import px.xrpts.inv.InvNameList;

// The item categories; ENTER opens the category's items
public abstract class ListOfCats extends InvNameList {

    public ListOfCats() {
        super("ITEM CATEGORIES", CATEGORIES);
    }

    @Override
    protected void enter(long id) {
        // ENTER hands the selected category's id to onTableEnter.
        onTableEnter(id);
    }

    public abstract void onTableEnter(long id);

}
