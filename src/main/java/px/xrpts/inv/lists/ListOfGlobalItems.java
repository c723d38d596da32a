/*
 * The global items as a full-column item list, using the shared frame's loads and search. ENTER
 * passes the selected row's record to addItem.
 */
package px.xrpts.inv.lists;

import px.xrpts.inv.InvItemList;

import uiAction.table.TableKeysAction;

// The global item list (items known to the program, not yet this company's): ENTER adds the selected one
public abstract class ListOfGlobalItems extends InvItemList {

    public ListOfGlobalItems() {
        // "IS ACTIVE" matches no named case in cell, so it is filled by cell's default with the
        // active flag.
        super("GLOBAL ITEMS", "inv-list-global", "ID", "ITEM CODE", "ITEM NAME", "BATCH", "HSN/SAC", "UNIT", "TAX [%]", "MRP",
                "PURCHASE PRICE", "SALE PRICE", "MFG DATE", "EXP DATE", "STOCK", "VALUE", "ITEM ID", "GROUP ID", "CATEGORY ID",
                "GROUP", "CATEGORY", "BRAND", "SUPPLY TYPE", "OPENING", "OPENING VALUE", "BRAND ID", "SUPPLIER ID", "IS ACTIVE");
        addKey("ENTER", "ADD ITEM");
        setHeadLine();
        setColumns();
        setTableAction();
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        keys.onENTER(() -> {
            // Nothing is added when no record matches the selected row's id, for example when no
            // row is selected.
            if (selected() != null) {
                addItem(selected());
            }
        });
    }

    public abstract void setHeadLine();

    public abstract void setTableAction();

    public abstract void addItem(px.dordatix.db.models.inv.ViewInventory inv);

    public abstract void setColumns();

}
