/*
 * Lists batches below a threshold taken from a spinner, and every change of the spinner reloads
 * the report. reload asks Stock_ListLoader for low stock at that level and adds each row's
 * shortfall and its cost at the purchase price. The report total sums those costs, and the
 * protected constructor lets the quantity subclass reuse these rows with a wider header.
 */
package px.xrpts.inv.rol.ui;

import java.util.ArrayList;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.InvReport;

// Batches whose closing stock has fallen below the re-order level
public class Reorder_Level extends InvReport {

    public Reorder_Level() {
        this("RE-ORDER LEVEL", "ID", "ITEM NAME", "BATCH", "STOCK", "RE-ORDER LEVEL", "PURCHASE PRICE");
    }

    protected Reorder_Level(String header, String... columns) {
        super(header, "inv-reorder", "Search Item", columns);
        rptPanel.getActionPane().add(new javax.swing.JLabel("RE-ORDER LEVEL"));
        rptPanel.getActionPane().add(level);
        level.addChangeListener(e -> reload());
    }

    @Override
    protected void reload() {
        int lvl = (Integer) level.getValue();
        ArrayList<InvStock> list = new Stock_ListLoader().getLowStock(lvl);
        clearRows();
        double total = 0;
        for (InvStock s : list) {
            // This is the shortfall that brings the batch back to the level: level 5 with stock 2
            // gives 3, costing 3 times the purchase price.
            double qty = lvl - s.getClosingStock();
            addRow(s.getInvId(), s.getItemName(), s.getBatchNo(), amt(s.getClosingStock()), lvl, amt(s.getPurchasePrice()), amt(qty),
                    amt(qty * s.getPurchasePrice()));
            total += qty * s.getPurchasePrice();
        }
        setTotal(total);
    }

    /**
     * Starts at 5 and runs from 0 to 100000 in steps of 1, and reload casts its value to Integer.
     * The field initialiser runs before the constructor body, so the body can add the spinner and
     * listen to it.
     */
    final JSpinner level = new JSpinner(new SpinnerNumberModel(5, 0, 100000, 1));

}
