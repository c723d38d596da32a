/*
 * Abstract price list of every batch row. The inherited loadAll and loadSearch hooks call the
 * subclass's loadData or searchItem, which hand their rows to setItemList to fill the table. The
 * table keys read the item id from the sixth column and the price row from the selected id.
 */
package px.xrpts.inv.pricing;

import java.util.ArrayList;

import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.InvItemList;

import uiAction.table.TableKeysAction;

// Prices of every batch / price row: ENTER changes the batch's price, CTRL+ENTER opens the item, B adds a batch
public abstract class PriceList_AllItems extends InvItemList {

    public PriceList_AllItems() {
        super("PRICE LIST", "inv-price-list", "ID", "ITEM CODE", "ITEM NAME", "BATCH", "UNIT", "ITEM ID", "GROUP ID", "CATEGORY ID",
                "MRP", "TAX [%]", "PURCHASE PRICE", "SALE PRICE", "STOCK", "HSN/SAC", "MFG DATE", "EXP DATE", "GROUP", "CATEGORY",
                "BRAND", "SUPPLY TYPE");
        addKey("ENTER", "CHANGE PRICE");
        addKey("CTRL+ENTER", "EDIT");
        addKey("B", "NEW BATCH");
        setColumns();
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        // Column 5 is ITEM ID (counting from zero), so every key acts on the item, and ENTER also
        // passes the selected row's id as the price row.
        keys.onENTER(() -> updatePrice(selectedLong(5), selectedId()));
        keys.onCtrlEnter(() -> updateItem(selectedLong(5)));
        keys.onB(() -> addBatch(selectedLong(5)));
    }

    @Override
    public void loadAll() {
        loadData();
    }

    @Override
    public void loadSearch(String text) {
        searchItem(text);
    }

    public abstract void loadData();

    public abstract void searchItem(String text);

    public abstract void updateItem(long itemId);

    public abstract void updatePrice(long itemid, long priceid);

    public abstract void addBatch(long itemId);

    public abstract void setColumns();

    public void setItemList(ArrayList<ViewInventory> list) {
        // The list has to be set before setTableItems, which draws the table from it.
        setList(list);
        setTableItems();
    }

}
