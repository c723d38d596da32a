/*
 * Abstract inventory statement. The subclass loads rows in loadAllItems, for all items or for the
 * filter id, and hands them to setItems, which draws one row per item and totals the closing
 * value. The AT MRP and INCL. TAX boxes each start a fresh load, and the subclass reads them
 * through isMrp and isInclTax. filterId is set before setHeadLine and setOnEnter run, so both can
 * use it.
 */
package px.xrpts.inv.stmts;

import java.util.ArrayList;

import javax.swing.JCheckBox;

import px.dordatix.db.db.inv.stmt.StatementLoader;
import px.dordatix.db.models.inv.InvStatement;
import px.xrpts.inv.InvReport;

// Statement of the items (all, or of one category / group / brand) over the period: opening, inward, outward,
// balance and its value at the purchase price or the MRP (AT MRP), tax excluded or included (INCL. TAX)
public abstract class Statement_AllItems extends InvReport {

    public Statement_AllItems() {
        this(0L);
    }

    public Statement_AllItems(long filterId) {
        super("INVENTORY STATEMENT", "inv-statement", "Search Item", "ID", "PARTICULARS", "OPENING", "INWARD", "OUTWARD", "BALANCE",
                "VALUE", "DATE");
        this.filterId = filterId;
        java.util.ArrayList<app.ui.utils.TableColumnCtrl> cols = getTColumns();
        // Column 7 (DATE) is always hidden, although every row still gets its as-on date.
        cols.get(7).setIsAlwaysHidden(true);
        setTColumns(cols);
        rptPanel.getActionPane().add(mrp);
        rptPanel.getActionPane().add(inclTax);
        // Toggling either box reloads the statement at once with the new setting.
        mrp.addActionListener(e -> loadAllItems());
        inclTax.addActionListener(e -> loadAllItems());
        setHeadLine();
        setOnEnter();
    }

    @Override
    protected void reload() {
        loadAllItems();
    }

    @Override
    public void print() {
        printReport();
    }

    public abstract void setHeadLine();

    public abstract void loadAllItems();

    public abstract void printReport();

    public abstract void setOnEnter();

    public void loadDetails() {
    }

    public long getFilterId() {
        return filterId;
    }

    public boolean isMrp() {
        return mrp.isSelected();
    }

    public boolean isInclTax() {
        return inclTax.isSelected();
    }

    public void setItems(ArrayList<InvStatement> items) {
        clearRows();
        // Every row shares the end of the period as its as-on date.
        String asOn = date(getPeriod()[1]);
        double total = 0;
        for (InvStatement s : items) {
            addRow(s.getId(), s.getItemName(), amt(s.getOpeningStock()), amt(s.getStockIn()), amt(s.getStockOut()),
                    amt(s.getClosingStock()), amt(s.getClosingValue()), asOn);
            // The total is the sum of closing values, so it follows the MRP and tax choices the
            // loader applied.
            total += s.getClosingValue();
        }
        setTotal(total);
    }

    public void print(String title, String group, String jasper) {
        printRpt(title, "", group);
    }

    /**
     * A single StatementLoader shared by the subclass across its loads.
     */
    protected StatementLoader loader = new StatementLoader();
    final JCheckBox mrp = new JCheckBox("AT MRP");
    final JCheckBox inclTax = new JCheckBox("INCL. TAX");
    long filterId;

}
