/*
 * Abstract summary of closing stock grouped by brand, category or group. The subclass's loadData
 * fetches grouped InvStock rows and passes them to setItemList, then calls setTableItems and
 * setTotals. Both of those read the stored list, so setItemList must come first. ENTER hands the
 * selected id to the subclass as a string key.
 */
package px.xrpts.inv.stock;

import java.util.ArrayList;

import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.InvReport;

import uiAction.table.TableKeysAction;

// Closing stock summed by brand, category or group (rows built by the subclass): ENTER opens that one's items
public abstract class Closing_Stocks_OfX extends InvReport {

    public Closing_Stocks_OfX() {
        super("CLOSING STOCK", "inv-closing-stock-of-x", "Search", "ID", "NAME", "ITEMS", "MRP VALUE", "VALUE", "VALUE INCL. TAX", "STOCK");
        java.util.ArrayList<app.ui.utils.TableColumnCtrl> cols = getTColumns();
        // Column 6 (STOCK) is always hidden, though every row still carries the quantity.
        cols.get(6).setIsAlwaysHidden(true);
        setTColumns(cols);
        setHeadline();
        setSearchHint();
        addKey("ENTER", "ITEMS");
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        // The selected id is turned into text before onEnter receives it.
        keys.onENTER(() -> onEnter(String.valueOf(selectedId())));
    }

    @Override
    protected void reload() {
        loadData();
    }

    public abstract void loadData();

    protected abstract void setSearchHint();

    protected abstract void setHeadline();

    public abstract void onEnter(String key);

    public void showProgress(String text) {
        // invokeLater puts the update on the Swing event thread, so this can be called from a
        // loading thread. Any text longer than 20 characters is shown only as "...".
        javax.swing.SwingUtilities.invokeLater(() -> rptPanel.setValueText(text.length() > 20 ? "..." : text));
    }

    public void setItemList(ArrayList<InvStock> list) {
        this.list = list;
    }

    public void setTableItems() {
        clearRows();
        for (InvStock stk : list) {
            addRow(stk.getId(), stk.getItemName(), stk.getItemCount(), amt(stk.getMrpValue()), amt(stk.getClosingValue()),
                    amt(stk.getClosingValueIncl()), amt(stk.getClosingStock()));
        }
        showRows();
    }

    public void setTotals() {
        double total = 0;
        for (InvStock stk : list) {
            total += stk.getClosingValue();
        }
        // The total uses the VALUE column at purchase price, not the MRP value or the value
        // including tax.
        setTotal(total);
    }

    ArrayList<InvStock> list = new ArrayList<>();

}
