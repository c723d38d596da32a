/*
 * Lets the user set the opening stock and opening value of an item's price/batch rows, one row at
 * a time. The constructor reads every INVENTORY_STOCKS row of the item in ID order into the combo
 * box and, at the same index, into `rows`; picking a combo entry shows that row's cached numbers.
 * Saving runs on a worker thread: it updates the two columns of the selected row, reconciles that
 * row's stock, then re-reads the row so the cache holds the recomputed closing stock.
 */
package px.dordatix.ui.inv.entr;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JInternalFrame;

import px.dordatix.db.db.inv.stock.Stock_Reconciler;
import px.dordatix.ui.inv.master.entr.Inv__Masters;

// Opening stock of the fiscal year for each price/batch row of an item; the closing stock follows
public class Update_OpStock extends JInternalFrame {

    public Update_OpStock(long itemId) {
        initComponents();
        new DbLoader().setQuery("SELECT * FROM INVENTORY_STOCKS WHERE INV_ID = ? ORDER BY ID ASC").bindParam(itemId).load(rs -> {
            try {
                while (rs.next()) {
                    String batch = rs.getString("BATCH_NO");
                    // The key is the row ID, which save() later writes to. The label gets a batch
                    // prefix only when the batch is non-empty, e.g. "B12 | MRP 45.0", or just "MRP
                    // 45.0".
                    boxStock.addItem(new KeyValue(rs.getLong("ID"), (batch.isEmpty() ? "" : batch + " | ") + "MRP " + rs.getDouble("MRP")));
                    // Held as {opening stock, opening value, closing stock}. Items are appended in
                    // the same order as the combo entries, so a combo index is also an index into
                    // `rows`.
                    rows.add(new double[]{rs.getDouble("OPENING_STOCK"), rs.getDouble("OPENING_VALUE"), rs.getDouble("CLOSING_STOCK")});
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        // The listener is added after the rows are loaded. The explicit showStock() call fills the
        // fields for whatever entry is selected once loading ends.
        boxStock.addActionListener(e -> showStock());
        showStock();
        // The save works with the database, so it runs off the Swing event thread.
        btnSave.addActionListener(e -> new Thread(() -> save()).start());
    }

    private void showStock() {
        // With no price rows the index is -1, and the fields keep their initial text.
        if (boxStock.getSelectedIndex() < 0) {
            return;
        }
        double[] stock = rows.get(boxStock.getSelectedIndex());
        TF_Stock.setText(String.valueOf(stock[0]));
        TF_Value.setText(String.valueOf(stock[1]));
        L_Message.setText("Closing stock: " + stock[2]);
    }

    public boolean save() {
        if (boxStock.getSelectedIndex() < 0) {
            showMessage("No price row found for this item.", true);
            return false;
        }
        // The ID and the index are captured before the update, because the selection can change
        // while the worker thread runs.
        long stockId = ((KeyValue) boxStock.getSelectedItem()).getLong();
        int index = boxStock.getSelectedIndex();
        // Empty fields are saved as 0 by Inv__Masters.decimal.
        int saved = new DbUpdater().setQuery("UPDATE INVENTORY_STOCKS SET OPENING_STOCK = ?, OPENING_VALUE = ? WHERE ID = ? ")
                .bindParam(Inv__Masters.decimal(TF_Stock))
                .bindParam(Inv__Masters.decimal(TF_Value))
                .bindParam(stockId)
                .execute();
        if (saved == 0) {
            showMessage("Opening stock not saved.", true);
            return false;
        }
        // Reconciliation runs after the opening figures change, so the re-read below picks up a
        // closing stock worked out from the new opening stock.
        new Stock_Reconciler().reconcile(stockId);
        new DbLoader().setQuery("SELECT * FROM INVENTORY_STOCKS WHERE ID = ?").bindParam(stockId).load(rs -> {
            try {
                if (rs.next()) {
                    // Only the cache is refreshed here. The message label shows the save result,
                    // and the new closing stock appears the next time this row is selected.
                    rows.set(index, new double[]{rs.getDouble("OPENING_STOCK"), rs.getDouble("OPENING_VALUE"), rs.getDouble("CLOSING_STOCK")});
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        showMessage("Opening stock saved.", false);
        return true;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents() {
        rootPanel = new RootPanel()
                .size(600, 340, new Gbc().get())
                .header("OPENING STOCK", true)
                .withFooter()
                .get();
        rootPanel.setCloseAction(this);

        boxStock = new ComboBox<>();
        TF_Stock = new TextField().decimal();
        TF_Value = new TextField().decimal();
        btnSave = new Button().text("SAVE").bordered();
        L_Message = new Label("Press ESC to Close").size16().bold();

        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 2, aligny center", "[180][grow]", "")
                .addField(" Price / Batch", boxStock)
                .addField(" Opening Stock", TF_Stock)
                .addField(" Opening Value", TF_Value);

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(btnSave, "");

        setContentPane(rootPanel);
        pack();
    }

    ArrayList<double[]> rows = new ArrayList<>();
    RootPanel rootPanel;
    ComboBox<KeyValue> boxStock;
    TextField TF_Stock, TF_Value;
    Button btnSave;
    Label L_Message;

}
