/*
 * Groups every item by its HSN/SAC code into one row, showing the item count, closing stock and
 * value. reload fetches all items, sums them per code in a sorted map and writes one row per code
 * with a serial number. ENTER and E pass the selected row's code text to the subclass.
 */
package px.xrpts.inv.hsn;

import java.util.Map;
import java.util.TreeMap;

import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.InvReport;

import uiAction.table.TableKeysAction;

// The HSN/SAC codes of the items with their item count, closing stock and value; ENTER opens the code's items,
// E the code's entry
public abstract class Inventory_HSN extends InvReport {

    public Inventory_HSN() {
        super("HSN/SAC", "inv-hsn", "Search HSN/SAC", "ID", "HSN/SAC", "ITEMS", "STOCK", "VALUE");
        addKey("ENTER", "ITEMS");
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        keys.onENTER(() -> loadItemByHsn(selectedHsn()));
        keys.runOnKey(java.awt.event.KeyEvent.VK_E, () -> loadHsnEntry(selectedHsn()));
    }

    private String selectedHsn() {
        int row = tblPanel.getTable().getSelectedRow();
        // Reads column 1 (the code) of the model row, converting from the view index in case the
        // table is sorted or filtered. It returns "" when no row is selected.
        return row < 0 ? "" : String.valueOf(tblPanel.getTblModel().getValueAt(tblPanel.getTable().convertRowIndexToModel(row), 1));
    }

    @Override
    protected void reload() {
        // A TreeMap keeps the codes in text order. Items with no code are grouped under "".
        Map<String, double[]> sums = new TreeMap<>();
        for (ViewInventory inv : new InventoryList_B().getAll()) {
            // Each code's slots are: [0] the count of items, [1] the closing stock, [2] the
            // closing value.
            double[] sum = sums.computeIfAbsent(inv.getHsnCode() == null ? "" : inv.getHsnCode(), k -> new double[3]);
            sum[0]++;
            sum[1] += inv.getClosingStock();
            sum[2] += inv.getClosingValue();
        }
        clearRows();
        double total = 0;
        int no = 0;
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            // The ID cell is a running serial number from 1, not a stored id. For example, two
            // items coded X with stock 5 and 3 and value 50 and 30 give the row X, 2, 8, 80.
            addRow(++no, e.getKey(), (int) e.getValue()[0], amt(e.getValue()[1]), amt(e.getValue()[2]));
            total += e.getValue()[2];
        }
        setTotal(total);
    }

    public abstract void loadItemByHsn(String hsnNo);

    public abstract void loadHsnEntry(String hsnNo);

}
