package px.xrpts.inv.lists;

import px.xrpts.inv.InvItemList;

import uiAction.table.TableKeysAction;

// Items with one row per batch / price row: CTRL+ENTER opens the item, O its opening stock, P the batch's price,
// B a new batch, L the barcode label, S the stock, ENTER the inward and outward
public abstract class ListOfItemsAllBatch extends InvItemList {

    public ListOfItemsAllBatch() {
        super("LIST OF ITEMS WITH BATCH", "inv-list-all-batch", BATCH_COLUMNS);
        addKey("CTRL+ENTER", "EDIT");
        addKey("O", "OPENING");
        addKey("P", "PRICE");
        addKey("B", "NEW BATCH");
        setHeadLine();
        setColumns();
        setTableAction();
    }

    /**
     * Index 14 is ITEM ID and the tableKeys depend on it. Inserting or moving a column before it
     * changes which id is read.
     */
    static final String[] BATCH_COLUMNS = {"ID", "ITEM CODE", "ITEM NAME", "BATCH", "HSN/SAC", "UNIT", "TAX [%]", "MRP",
        "PURCHASE PRICE", "SALE PRICE", "MFG DATE", "EXP DATE", "STOCK", "VALUE", "ITEM ID", "GROUP ID", "CATEGORY ID"};

    @Override
    protected void tableKeys(TableKeysAction keys) {
        // Item-level actions take the ITEM ID column. PRICE, ENTER and the barcode label take the
        // row's own id, which is the batch or price row.
        keys.onENTER(() -> viewItemIO(selectedLong(14), selectedId()));
        keys.onCtrlEnter(() -> updateItem(selectedLong(14)));
        keys.onO(() -> openingStock(selectedLong(14)));
        keys.onP(() -> changePrice(selectedLong(14), selectedId()));
        keys.onB(() -> newBatch(selectedLong(14)));
        keys.onL(() -> printBarcode(selectedId()));
        keys.onS(() -> viewStockDetail(selectedLong(14)));
    }

    public abstract void setHeadLine();

    public abstract void setTableAction();

    public abstract void openingStock(long itemId);

    public abstract void changePrice(long itemId, long priceId);

    public abstract void updateItem(long itemId);

    public abstract void newBatch(long itemId);

    public abstract void printBarcode(long stockId);

    public abstract void viewStockDetail(long itemId);

    public abstract void viewItemIO(long itemId, long stockId);

    public abstract void setColumns();

}
