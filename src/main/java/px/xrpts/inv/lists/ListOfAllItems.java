package px.xrpts.inv.lists;

import px.xrpts.inv.InvItemList;

import uiAction.table.TableKeysAction;

// Items, one row each (all, or of a category / group / brand id, or of an HSN/SAC code): ENTER opens the item's
// monthly inward and outward, CTRL+ENTER the item, O its opening stock, P its price, B a new batch, S its stock
public abstract class ListOfAllItems extends InvItemList {

    public ListOfAllItems() {
        // The unfiltered list passes 0 as the id and "" as the text.
        this(0L, "");
    }

    public ListOfAllItems(long filterId) {
        this(filterId, "");
    }

    public ListOfAllItems(String filterStr) {
        this(0L, filterStr);
    }

    private ListOfAllItems(long filterId, String filterStr) {
        super("LIST OF ALL ITEMS", "inv-list-all", "ID", "ITEM CODE", "ITEM NAME", "HSN/SAC", "GROUP", "CATEGORY", "BRAND", "UNIT",
                "TAX [%]", "SUPPLY TYPE", "MRP", "STOCK", "GROUP ID", "CATEGORY ID");
        // Both filters are set before the calls below, which run before the subclass's fields are
        // initialised and can read them through the getters.
        this.filterId = filterId;
        this.filterStr = filterStr;
        addKey("ENTER", "MONTHLY I/O");
        addKey("CTRL+ENTER", "EDIT");
        addKey("O", "OPENING");
        addKey("P", "PRICE");
        addKey("S", "STOCK");
        setHeadLine();
        setColumns();
        setTableAction();
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        // Every key acts on the item id in the ID column.
        keys.onENTER(() -> viewItemIO(selectedId()));
        keys.onCtrlEnter(() -> updateItem(selectedId()));
        keys.onO(() -> openingStock(selectedId()));
        keys.onP(() -> changePrice(selectedId()));
        // B opens a new batch even though no hint is added for it.
        keys.onB(() -> newBatch(selectedId()));
        keys.onS(() -> showStockDetail(selectedId()));
    }

    public abstract void setHeadLine();

    public abstract void openingStock(long itemId);

    public abstract void changePrice(long itemId);

    public abstract void updateItem(long itemId);

    public abstract void newBatch(long itemId);

    /**
     * showStockDetail, viewItemIO, setColumns and setTableAction do nothing unless overridden.
     */
    public void showStockDetail(long itemId) {
    }

    public void viewItemIO(long inventoryId) {
    }

    public void setColumns() {
    }

    public void setTableAction() {
    }

    public long getFilterId() {
        return filterId;
    }

    public String getFilterStr() {
        return filterStr;
    }

    long filterId;
    String filterStr;

}
