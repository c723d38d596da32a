/*
 * The batch expiry report. The LOAD BY DATE button is rewired to loadWithPeriod, EXPIRED and
 * opening the report call loadAll, and the ZERO STOCK box is exposed through showZeroStock for the
 * loaders to read. Loaders pass their records to setList, then setTableItems builds the nine fixed
 * columns and the closing-value total.
 */
package px.xrpts.inv.expiry;

import java.util.ArrayList;

import javax.swing.JCheckBox;

import px.dordatix.db.models.inv.ViewInventory;
import px.xrpts.inv.InvReport;

// Batches past their expiry date (when opened, and on EXPIRED), or expiring within the period (LOAD BY DATE);
// batches out of stock only with ZERO STOCK ticked
public abstract class ListOf_Expiry extends InvReport {

    public ListOf_Expiry() {
        super("EXPIRY OF ITEMS", "inv-expiry", "Search Item", "ID", "ITEM CODE", "ITEM NAME", "BATCH", "MFG DATE", "EXP DATE", "STOCK",
                "MRP", "VALUE");
        // All listeners on the load button are removed first, so LOAD BY DATE runs only
        // loadWithPeriod and no longer the frame's own load.
        for (java.awt.event.ActionListener l : rptPanel.getBtnload().getActionListeners()) {
            rptPanel.getBtnload().removeActionListener(l);
        }
        rptPanel.getBtnload().addActionListener(e -> loadWithPeriod());
        addButton("EXPIRED", () -> loadAll());
        // The box only records a choice. Ticking it reloads nothing until a load is run again.
        rptPanel.getActionPane().add(zeroStock);
        setActions2();
    }

    @Override
    protected void reload() {
        loadAll();
    }

    public abstract void setActions2();

    public abstract void loadAll();

    public abstract void loadWithPeriod();

    public abstract void loadByParty();

    public boolean showZeroStock() {
        return zeroStock.isSelected();
    }

    public long[] getDuration() {
        return getPeriod();
    }

    public void setList(ArrayList<ViewInventory> list) {
        this.list = list;
    }

    public void setTableItems() {
        clearRows();
        double total = 0;
        for (ViewInventory v : list) {
            // The cells follow the constructor's column order, so changing one list means changing
            // the other to match.
            addRow(v.getId(), v.getItemCode(), v.getItemName(), v.getBatchNo(), date(v.getMfgDate()), date(v.getExpDate()),
                    amt(v.getClosingStock()), amt(v.getMrp()), amt(v.getClosingValue()));
            // The total counts closing value only. For example, two batches with values 40 and 60
            // give 100.
            total += v.getClosingValue();
        }
        setTotal(total);
    }

    final JCheckBox zeroStock = new JCheckBox("ZERO STOCK");
    ArrayList<ViewInventory> list = new ArrayList<>();

}
