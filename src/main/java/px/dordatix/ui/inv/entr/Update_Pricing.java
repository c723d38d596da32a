/*
 * Edits the MRP, purchase price, sale price, batch, expiry and godown of one INVENTORY_STOCKS row,
 * or inserts a new row for the item. The public constructors chain to the protected one. It builds
 * the form, puts the item name in the header, and in edit mode picks the row and remembers its ID
 * in stockId. save() gathers the fields into a column map and either inserts a row with a fresh ID
 * and the item's INV_ID, or updates the row with ID stockId. On success it closes the frame.
 */
package px.dordatix.ui.inv.entr;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.ui.inv.master.entr.Inv__Masters;

// A price/batch row (INVENTORY_STOCKS) of an item: changes the row priceId (0: the item's first row, or its row of
// the given batch), or adds a new batch to the item
public class Update_Pricing extends JInternalFrame {

    public Update_Pricing(long itemId, long priceId, boolean newBatch) {
        this(itemId, priceId, "", newBatch);
    }

    /**
     * With priceId 0 and an empty batch, an edit opens the item's first row in ID order.
     */
    public Update_Pricing(long itemId, boolean newBatch) {
        this(itemId, 0, "", newBatch);
    }

    protected Update_Pricing(long itemId, long priceId, String batch, boolean newBatch) {
        this.itemId = itemId;
        this.newBatch = newBatch;
        // The fields must exist before loadItem and loadStock fill them. newBatch is set first
        // because initComponents uses it for the header text.
        initComponents();
        loadItem();
        // A new batch starts with empty fields, and stockId stays 0.
        if (!newBatch) {
            loadStock(priceId, batch == null ? "" : batch);
        }
        btnSave.addActionListener(e -> {
            // The button stays disabled while the worker thread saves, so a second click cannot
            // insert a second row. The finally block turns it back on, through the event thread,
            // after a failed save or an exception. After a success the frame has closed.
            btnSave.setEnabled(false);
            new Thread(() -> {
                boolean ok = false;
                try {
                    ok = save();
                } finally {
                    if (!ok) {
                        SwingUtilities.invokeLater(() -> btnSave.setEnabled(true));
                    }
                }
            }).start();
        });
    }

    private void loadItem() {
        new DbLoader().setQuery("SELECT ITEM_NAME FROM INVENTORY WHERE ID = ? ").bindParam(itemId).load(rs -> {
            try {
                if (rs.next()) {
                    // The header reads, for example, "PRICE | Soap" or "NEW BATCH | Soap".
                    rootPanel.setHeaderText((newBatch ? "NEW BATCH | " : "PRICE | ") + rs.getString(1));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
    }

    private void loadStock(long priceId, String batch) {
        new DbLoader().setQuery("SELECT * FROM INVENTORY_STOCKS WHERE INV_ID = ? ORDER BY ID ASC").bindParam(itemId).load(rs -> {
            try {
                // The loop stops as soon as stockId is set, so the first matching row in ID order
                // wins. A priceId above 0 matches by ID. Otherwise an empty batch matches the
                // first row, and any other batch must equal BATCH_NO. Example: rows (5, "A") and
                // (9, "B") with batch "B" give stockId 9; with batch "" they give 5.
                while (stockId == 0 && rs.next()) {
                    if (priceId > 0 ? rs.getLong("ID") == priceId : batch.isEmpty() || batch.equals(rs.getString("BATCH_NO"))) {
                        stockId = rs.getLong("ID");
                        TF_Batch.setText(rs.getString("BATCH_NO"));
                        TF_MRP.setText(String.valueOf(rs.getDouble("MRP")));
                        TF_PPrice.setText(String.valueOf(rs.getDouble("PURCHASE_PRICE")));
                        TF_SPrice.setText(String.valueOf(rs.getDouble("SALE_PRICE")));
                        // Expiry is stored as epoch milliseconds, and 0 means no expiry, which
                        // leaves the picker empty.
                        pkrExpiry.setDate(rs.getLong("EXP_DATE") > 0 ? new Date(rs.getLong("EXP_DATE")) : null);
                        // Selects the godown entry whose key equals GODOWN_ID. If no entry
                        // matches, the box keeps its current selection.
                        for (int i = 0; i < boxGodown.getItemCount(); i++) {
                            if (boxGodown.getItemAt(i).getLong() == rs.getLong("GODOWN_ID")) {
                                boxGodown.setSelectedIndex(i);
                            }
                        }
                    }
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
    }

    public boolean save() {
        // In edit mode with no matching row, nothing can be updated.
        if (!newBatch && stockId == 0) {
            showMessage("No price row found for this item.", true);
            return false;
        }
        // The map keys are INVENTORY_STOCKS column names.
        Map cols = new HashMap();
        cols.put("BATCH_NO", TF_Batch.getText().trim());
        cols.put("MRP", Inv__Masters.decimal(TF_MRP));
        cols.put("PURCHASE_PRICE", Inv__Masters.decimal(TF_PPrice));
        cols.put("SALE_PRICE", Inv__Masters.decimal(TF_SPrice));
        Date exp = pkrExpiry.getDate();
        // No date is stored as 0, the same value loadStock reads as no expiry.
        cols.put("EXP_DATE", exp == null ? 0L : exp.getTime());
        // With no godown entry selected, GODOWN_ID is saved as 0.
        cols.put("GODOWN_ID", boxGodown.getSelectedItem() == null ? 0L : ((KeyValue) boxGodown.getSelectedItem()).getLong());
        int rows;
        if (newBatch) {
            // A new row gets its ID from AutoIncrement and is tied to the item through INV_ID.
            cols.put("ID", AutoIncrement.get().getId());
            cols.put("INV_ID", itemId);
            rows = new DbUpdater().insert("INVENTORY_STOCKS", cols);
        } else {
            // The update touches only the row whose ID is stockId.
            Map prms = new HashMap();
            prms.put("ID", stockId);
            rows = new DbUpdater().update("INVENTORY_STOCKS", cols, prms);
        }
        if (rows == 0) {
            showMessage("Price not saved.", true);
            return false;
        }
        doDefaultCloseAction();
        return true;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents() {
        rootPanel = new RootPanel()
                .size(700, 420, new Gbc().get())
                .header(newBatch ? "NEW BATCH" : "PRICE", true)
                .withFooter()
                .get();
        rootPanel.setCloseAction(this);

        TF_Batch = new TextField().textType();
        TF_MRP = new TextField().decimal();
        TF_PPrice = new TextField().decimal();
        TF_SPrice = new TextField().decimal();
        pkrExpiry = new JXDatePicker();
        pkrExpiry.setFormats(Application.DATE_FORMAT);
        pkrExpiry.setDate(null);
        boxGodown = new ComboBox<>();
        Inv__Masters.loadGodowns(boxGodown);
        btnSave = new Button().text("SAVE").bordered();
        L_Message = new Label("Press ESC to Close").size16().bold();

        // With wrap 4, each line holds two label/field pairs. The empty label spanning 2 completes
        // the Sale Price line, so the batch fields start on a new line.
        LayoutBuilder form = new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 4, aligny center", "[160][grow][160][grow]", "")
                .addField(" MRP", TF_MRP)
                .addField(" Purchase Price", TF_PPrice)
                .addField(" Sale Price", TF_SPrice)
                .addComponent(new Label(""), "span 2");
        // When batch/expiry or godown are hidden, their fields are still read by save(). That
        // means an empty batch, an expiry of 0, and whatever the godown box holds.
        if (Preference.getValue(1003).equals("YES")) {
            form.addField(" Batch No.", TF_Batch).addField(" Expiry", pkrExpiry);
        }
        if (Preference.getValue(1004).equals("YES")) {
            form.addField(" Godown", boxGodown);
        }

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(btnSave, "");

        setContentPane(rootPanel);
        pack();
    }

    long itemId;
    boolean newBatch;
    /**
     * Stays 0 for a new batch, or until loadStock finds the row to edit.
     */
    long stockId;
    RootPanel rootPanel;
    TextField TF_Batch, TF_MRP, TF_PPrice, TF_SPrice;
    JXDatePicker pkrExpiry;
    ComboBox<KeyValue> boxGodown;
    Button btnSave;
    Label L_Message;

}
