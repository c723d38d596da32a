package px.xrpts.inv.lists;

import px.xrpts.inv.InvNameList;

// The item brands; ENTER opens the brand's items
public abstract class ListOf_ItmBrands extends InvNameList {

    public ListOf_ItmBrands() {
        super("LIST OF BRANDS", BRANDS);
    }

    @Override
    protected void enter(long id) {
        // ENTER hands the selected brand's id to onEnter.
        onEnter(id);
    }

    public abstract void onEnter(long brandId);

}
