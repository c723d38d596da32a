/*
 * Builds, edits, saves and prints one inventory voucher. The constructor creates the form, loads
 * party ledgers and stock rows into the combo boxes and the stocks and phones maps, and wires keys
 * and buttons. It then loads a saved voucher by id or starts a new one with the next number. A
 * line typed in the editor fields goes to the table through addLine; Enter on a table line pulls
 * it back for editing and Delete drops it. totals recomputes gross, discount, tax, round off and
 * net from the table after each change. save turns the header and table into an InvVoucherMaster
 * and a list of InvVoucher for VoucherSave. The table model is the only store of lines, and its
 * columns are read by index throughout.
 */
package px.dordatix.ui.pos.entr.ui;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.DatePicker;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.print.preview.ui.PrintPreview;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;

import uiAction.focus.TField;
import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

// Entry of an inventory voucher (sale, purchase, their returns, ...): party, number, date and item lines.
// The subclasses give the voucher group code and the title; with an id the saved voucher is shown and saved over.
public class Entr_Voucher extends JInternalFrame {

    final int vchGroup;
    final String title;
    /**
     * vchId is 0 for a new voucher and the loaded id when editing. printId keeps the last loaded
     * or saved id, so print still works after a new voucher is saved and the form is cleared.
     */
    long vchId, printId;

    public Entr_Voucher(int vchGroup, String title, long vchId) {
        this.vchGroup = vchGroup;
        this.title = title;
        // initComponents runs first because loadMasters fills its combos. loadMasters runs before
        // load because selectParty and addLine look things up in its maps.
        initComponents();
        loadMasters();
        setActions();
        if (vchId > 0) {
            load(vchId);
        } else {
            newVoucher();
        }
    }

    // The purchase side and the stock journal are entered at the purchase price, the others at the sale price
    private boolean atPurchasePrice() {
        return vchGroup == VoucherSave.PURCHASE || vchGroup == VoucherSave.PURCHASE_RETURN || vchGroup == VoucherSave.PURCHASE_ORDER
                || vchGroup == VoucherSave.GRN || vchGroup == VoucherSave.DEBIT_NOTE || isJournal();
    }

    // A stock journal has no party; each line is consumed (out, kept below 0) or produced (in)
    private boolean isJournal() {
        return vchGroup == VoucherSave.STOCK_JOURNAL;
    }

    private void loadMasters() {
        // COALESCE gives "" for a missing phone, so the phones map holds no nulls.
        new DbLoader().setQuery("SELECT ID, LEDGER_NAME, COALESCE(PHONE_NO, '') FROM LEDGERS WHERE IS_ACTIVE = 'Y' AND CHILD_GROUP_ID NOT IN (10, 11) "
                + "ORDER BY LEDGER_NAME").load(rs -> {
                    try {
                        while (rs.next()) {
                            Cbx_Party.addItem(new KeyValue(rs.getLong(1), rs.getString(2)));
                            phones.put(rs.getLong(1), rs.getString(3));
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        new DbLoader().setQuery("SELECT ID, ITEM_NAME, BATCH_NO, SALE_PRICE, PURCHASE_PRICE, TAX_RATE, CLOSING_STOCK, INV_ID FROM VIEW_INVENTORY "
                + "WHERE IS_ACTIVE = 'Y' ORDER BY ITEM_NAME").load(rs -> {
                    try {
                        while (rs.next()) {
                            long id = rs.getLong(1);
                            String batch = rs.getString(3) == null ? "" : rs.getString(3);
                            // The cached rate is PURCHASE_PRICE (column 5) or SALE_PRICE (column
                            // 4), chosen once per row by this voucher group. Index 4 holds the
                            // item id that save needs.
                            stocks.put(id, new Object[]{rs.getString(2), batch, rs.getDouble(atPurchasePrice() ? 5 : 4), rs.getDouble(6), rs.getLong(8)});
                            // The label shows the name, the batch if there is one, and the closing
                            // stock, for example "SUGAR | B12 | STOCK 40.0".
                            Cbx_Item.addItem(new KeyValue(id, rs.getString(2) + (batch.isEmpty() ? "" : " | " + batch) + " | STOCK " + rs.getDouble(7)));
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        // Nothing is preselected, so the user has to pick a party and an item.
        Cbx_Party.setSelectedIndex(-1);
        Cbx_Item.setSelectedIndex(-1);
    }

    private void newVoucher() {
        vchId = 0;
        // The number comes from VoucherSave.nextNo for this group, and the field is not editable.
        TF_VchNo.setText(new VoucherSave().nextNo(vchGroup));
        DP_Date.setDate(new Date());
        TF_RefNo.setText("");
        Cbx_Party.setSelectedIndex(-1);
        // Setting the row count to 0 drops all lines.
        tblPanel.getTblModel().setRowCount(0);
        rootPanel.setHeaderText(title);
        setTotal();
    }

    private void load(long id) {
        new DbLoader().setQuery("SELECT VCH_NO, LONGDATE, LEDGER_ID, REF_NO FROM INV_VOUCHER_MASTER WHERE ID = " + id).load(rs -> {
            try {
                if (rs.next()) {
                    // vchId and printId are set only when the master row is found. Otherwise vchId
                    // stays 0, as for a new voucher.
                    vchId = id;
                    printId = id;
                    TF_VchNo.setText(rs.getString(1));
                    DP_Date.setDate(new Date(rs.getLong(2)));
                    selectParty(rs.getLong(3));
                    TF_RefNo.setText(rs.getString(4));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        // A one-element array so that the lambda can set it.
        boolean[] read = {false};
        new DbLoader().setQuery("SELECT STOCK_ID, QUANTITY, RATE, DISCOUNT, TAX_RATE FROM INV_VOUCHER_ITEM WHERE MASTER_ID = " + id + " ORDER BY ID")
                .load(rs -> {
                    try {
                        while (rs.next()) {
                            // Rate, discount and tax come from the saved line, not the current
                            // stock price; addLine recomputes the amount column.
                            addLine(rs.getLong(1), rs.getDouble(2), rs.getDouble(3), rs.getDouble(4), rs.getDouble(5));
                        }
                        read[0] = true;
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        // DbLoader swallows a failed query too, so the lines count as read only when the loop ran through
        if (!read[0]) {
            // Dropping any partly read lines and disabling SAVE keeps the voucher from being saved
            // over with fewer lines than it has.
            tblPanel.getTblModel().setRowCount(0);
            btnSave.setEnabled(false);
            showMessage("Could not read the item lines of this voucher.", true);
        }
        rootPanel.setHeaderText(title + " | NO. " + TF_VchNo.getText());
        setTotal();
    }

    private void selectParty(long ledgerId) {
        for (int i = 0; i < Cbx_Party.getItemCount(); i++) {
            // The last match wins; if no ledger matches, the selection is left as it was.
            if (Cbx_Party.getItemAt(i).getLong() == ledgerId) {
                Cbx_Party.setSelectedIndex(i);
            }
        }
    }

    private void onItemPick() {
        if (Cbx_Item.getSelectedItem() instanceof KeyValue) {
            Object[] s = stocks.get(((KeyValue) Cbx_Item.getSelectedItem()).getLong());
            TF_Rate.setText(String.valueOf(s[2]));
            TF_Tax.setText(isJournal() ? "0" : String.valueOf(s[3])); // no tax on a move inside the shop
        }
    }

    // The line in the editor goes to the table
    void addLine() {
        if (!(Cbx_Item.getSelectedItem() instanceof KeyValue)) {
            showMessage("Select an item.", true);
            return;
        }
        // num gives 0 for blank or bad text, so an empty quantity is refused.
        double qty = num(TF_Qty);
        if (qty <= 0) {
            showMessage("Enter the quantity.", true);
            TF_Qty.grabFocus();
            return;
        }
        // Way index 0 is "CONSUMED (OUT)", so consumed quantities are stored negative: 5 consumed
        // becomes -5.
        if (isJournal() && Cbx_Way.getSelectedIndex() == 0) {
            qty = -qty;
        }
        addLine(((KeyValue) Cbx_Item.getSelectedItem()).getLong(), qty, num(TF_Rate), num(TF_Disc), num(TF_Tax));
        // The editor resets for the next line, with discount and tax back at "0".
        Cbx_Item.setSelectedIndex(-1);
        TF_Qty.setText("");
        TF_Rate.setText("");
        TF_Disc.setText("0");
        TF_Tax.setText("0");
        setTotal();
        showMessage("", false);
        Cbx_Item.grabFocus();
    }

    // discount is an amount off the line; tax is charged on what is left
    private void addLine(long stockId, double qty, double rate, double disc, double tax) {
        // A stock id missing from the cache shows blank item and batch.
        Object[] s = stocks.getOrDefault(stockId, NO_STOCK);
        double taxable = qty * rate - disc;
        // With a quantity of 10, a rate of 50, a discount of 20 and 5% tax: taxable is 480, plus
        // 24 tax, giving 504.00. A negative journal quantity gives a negative amount.
        tblPanel.getTblModel().addRow(new Object[]{stockId, s[0], s[1], qty, rate, disc, tax, round(taxable + taxable * tax / 100)});
    }

    // Enter on a line puts it back in the editor, Delete drops it
    void editLine(boolean drop) {
        int row = tblPanel.getTable().getSelectedRow();
        if (row < 0) {
            return;
        }
        // The view index is converted so a sorted table still reads and removes the right model
        // row.
        row = tblPanel.getTable().convertRowIndexToModel(row);
        if (!drop) {
            // Enter copies the line back into the editor, and the row is removed either way.
            // Adding it again replaces the line.
            long stockId = (long) tblPanel.getTblModel().getValueAt(row, 0);
            for (int i = 0; i < Cbx_Item.getItemCount(); i++) {
                if (Cbx_Item.getItemAt(i).getLong() == stockId) {
                    Cbx_Item.setSelectedIndex(i);
                }
            }
            double qty = (double) tblPanel.getTblModel().getValueAt(row, 3);
            // The sign picks the Way and the field shows the size, so -5 becomes CONSUMED with 5.
            Cbx_Way.setSelectedIndex(qty < 0 ? 0 : 1);
            TF_Qty.setText(String.valueOf(Math.abs(qty)));
            TF_Rate.setText(String.valueOf(tblPanel.getTblModel().getValueAt(row, 4)));
            TF_Disc.setText(String.valueOf(tblPanel.getTblModel().getValueAt(row, 5)));
            TF_Tax.setText(String.valueOf(tblPanel.getTblModel().getValueAt(row, 6)));
            TF_Qty.grabFocus();
        }
        tblPanel.getTblModel().removeRow(row);
        setTotal();
    }

    // {gross, discount, tax, round off, net}
    double[] totals() {
        // Works from quantity times rate, discount and tax % per row, not from the rounded amount
        // column, and rounds only at the end.
        double gross = 0, disc = 0, tax = 0;
        for (int i = 0; i < tblPanel.getTblModel().getRowCount(); i++) {
            double value = (double) tblPanel.getTblModel().getValueAt(i, 3) * (double) tblPanel.getTblModel().getValueAt(i, 4);
            double d = (double) tblPanel.getTblModel().getValueAt(i, 5);
            gross += value;
            disc += d;
            tax += (value - d) * (double) tblPanel.getTblModel().getValueAt(i, 6) / 100;
        }
        double exact = gross - disc + tax;
        // Math.round makes the net a whole number, rounding a half up: 504.4 gives a net of 504
        // and a round off of -0.40, and 504.5 gives 505.
        double net = Math.round(exact);
        return new double[]{round(gross), round(disc), round(tax), round(net - exact), net};
    }

    private void setTotal() {
        double[] t = totals();
        L_Total.setText(String.format("GROSS %.2f   DISCOUNT %.2f   TAX %.2f   ROUND OFF %.2f   NET %.2f", t[0], t[1], t[2], t[3], t[4]));
    }

    public boolean save() {
        // A stock journal needs no party.
        if (!isJournal() && !(Cbx_Party.getSelectedItem() instanceof KeyValue)) {
            showMessage("Select the party (or CASH).", true);
            Cbx_Party.grabFocus();
            return false;
        }
        if (tblPanel.getTblModel().getRowCount() == 0) {
            showMessage("Add at least one item line.", true);
            Cbx_Item.grabFocus();
            return false;
        }
        // A journal saves with ledger id 0 and an empty party name.
        KeyValue party = isJournal() ? new KeyValue(0L, "") : (KeyValue) Cbx_Party.getSelectedItem();
        double[] t = totals();
        InvVoucherMaster master = new InvVoucherMaster();
        master.setId(vchId);
        master.setVchGroup(vchGroup);
        master.setVchNo(TF_VchNo.getText());
        // If no date is picked, the voucher takes the current time.
        master.setLongdate(DP_Date.getDate() == null ? System.currentTimeMillis() : DP_Date.getDate().getTime());
        master.setLedgerId(party.getLong());
        master.setPartyName(party.toString());
        master.setPhoneNo(phones.getOrDefault(party.getLong(), ""));
        master.setRefNo(TF_RefNo.getText().trim());
        master.setGrossAmount(t[0]);
        master.setDiscount(t[1]);
        master.setTaxAmount(t[2]);
        // The net already includes the round off, which the master is not given on its own.
        master.setNetAmount(t[4]);
        ArrayList<InvVoucher> items = new ArrayList<>();
        for (int i = 0; i < tblPanel.getTblModel().getRowCount(); i++) {
            InvVoucher item = new InvVoucher();
            long stockId = (long) tblPanel.getTblModel().getValueAt(i, 0);
            item.setStockId(stockId);
            // The item id comes from index 4 of the stock cache, or 0 if the stock row is not
            // cached.
            item.setInvId((long) stocks.getOrDefault(stockId, NO_STOCK)[4]);
            item.setQuantity((double) tblPanel.getTblModel().getValueAt(i, 3));
            item.setRate((double) tblPanel.getTblModel().getValueAt(i, 4));
            item.setDiscount((double) tblPanel.getTblModel().getValueAt(i, 5));
            item.setTaxRate((double) tblPanel.getTblModel().getValueAt(i, 6));
            item.setAmount((double) tblPanel.getTblModel().getValueAt(i, 7));
            items.add(item);
        }
        new VoucherSave().save(master, items);
        // printId is read from the master after save, so printing a newly saved voucher relies on
        // save having set its id.
        printId = master.getId();
        // When editing, the form stays as it is; a new voucher clears the form for the next one.
        if (vchId > 0) {
            showMessage("Saved changes of No. " + master.getVchNo(), false);
            return true;
        }
        newVoucher();
        showMessage("Saved No. " + master.getVchNo() + (isJournal() ? "" : " : " + party) + ", NET " + t[4], false);
        return true;
    }

    // The saved voucher (or the one saved last from this screen) in its template, info/print/<group>.jasper,
    // which reads the voucher by the VCH_ID parameter over the database connection
    public void print() {
        if (printId == 0) {
            showMessage("Save the voucher first.", true);
            return;
        }
        // "DEBIT NOTE" becomes "debit_note", so debit_note.jasper is used.
        String group = title.toLowerCase().replace(' ', '_');
        Map<String, Object> params = new HashMap<>();
        params.put("TITLE", title);
        params.put("VCH_ID", printId);
        new WindowOpener(this).OpenDown(new PrintPreview(group, group + ".jasper", params, true));
    }

    private double num(TextField tf) {
        try {
            return Double.parseDouble(tf.getText().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private double round(double d) {
        // Rounds to two places: 504.125 times 100 is 50412.5, which rounds to 50413, giving
        // 504.13.
        return Math.round(d * 100) / 100.0;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void setActions() {
        // AutoCompleteDecorator makes the combos editable, which is what lets their editor
        // components be cast to JTextField below.
        AutoCompleteDecorator.decorate(Cbx_Party);
        AutoCompleteDecorator.decorate(Cbx_Item);
        Cbx_Item.addActionListener(e -> onItemPick());
        // Focus moves in the order ref no, party, item, quantity, rate, discount, tax; on tax,
        // Enter runs addLine.
        new TField(TF_RefNo).moveTo(Cbx_Party);
        new TField((JTextField) Cbx_Party.getEditor().getEditorComponent()).moveTo(Cbx_Item);
        new TField((JTextField) Cbx_Item.getEditor().getEditorComponent()).moveTo(TF_Qty);
        new TField(TF_Qty).moveTo(TF_Rate);
        new TField(TF_Rate).moveTo(TF_Disc);
        new TField(TF_Disc).moveTo(TF_Tax);
        new TField(TF_Tax).onEnter(() -> addLine());
        btnAdd.addActionListener(e -> addLine());
        btnSave.addActionListener(e -> save());
        btnPrint.addActionListener(e -> print());
        TableKeysAction tKeys = new TableKeysAction(tblPanel.getTable());
        // Enter on a table line sends it to editLine to edit it, Delete drops it.
        tKeys.onENTER(() -> editLine(false));
        tKeys.onDELETE(() -> editLine(true));
    }

    private void initComponents() {
        rootPanel = new RootPanel()
                .size(1000, 600, new Gbc().get())
                .header(title, true)
                .withFooter()
                .get();
        rootPanel.setCloseAction(this);

        TF_VchNo = new TextField().textType();
        TF_VchNo.setEditable(false);
        DP_Date = new DatePicker(this);
        TF_RefNo = new TextField().textType();
        Cbx_Party = new ComboBox<>();
        Cbx_Item = new ComboBox<>();
        Cbx_Way = new ComboBox<>();
        // The order matters: index 0 is consumed, which addLine and editLine test.
        Cbx_Way.addItem("CONSUMED (OUT)");
        Cbx_Way.addItem("PRODUCED (IN)");
        TF_Qty = new TextField().decimal();
        TF_Rate = new TextField().decimal();
        TF_Disc = new TextField().decimal();
        TF_Disc.setText("0");
        TF_Tax = new TextField().decimal();
        TF_Tax.setText("0");
        btnAdd = new Button().text("ADD").bordered();
        tblPanel = new TablePanel().setTable("vch-entry-items", getColumns()).get();
        L_Total = new Label("").size16().bold();
        L_Message = new Label("Press ESC to Close").size16().bold();
        btnSave = new Button().text("SAVE").bordered();
        btnPrint = new Button().text("PRINT").bordered();

        // In journal mode the Way choice takes the Party field's place.
        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 6, aligny top", "[90][grow][90][grow][90][grow]", "[][][][][grow][]")
                .addField(" No.", TF_VchNo)
                .addField(" Date", DP_Date)
                .addField(" Ref. No.", TF_RefNo)
                .addFieldSpan5(isJournal() ? " Way" : " Party", isJournal() ? Cbx_Way : Cbx_Party)
                .addFieldSpan5(" Item", Cbx_Item)
                .addField(" Quantity", TF_Qty)
                .addField(" Rate", TF_Rate)
                .addField(" Discount", TF_Disc)
                .addField(" Tax %", TF_Tax)
                .addComponent(btnAdd, "span 2, wrap")
                .addComponent(tblPanel, "span 6, grow, push, wrap")
                .addComponent(L_Total, "span 6, growx");

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(btnPrint, "")
                .addComponent(btnSave, "");

        // When the frame is shown, focus goes to the first field to fill: the item for a journal,
        // the party otherwise.
        this.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {
            }

            @Override
            public void ancestorAdded(AncestorEvent evt) {
                (isJournal() ? Cbx_Item : Cbx_Party).grabFocus();
            }

            @Override
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });

        setContentPane(rootPanel);
        pack();
    }

    /**
     * The order must match the arrays in addLine and the index reads in totals, save and editLine:
     * stock id 0 through amount 7.
     */
    private ArrayList<TableColumnCtrl> getColumns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "STOCK ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "ITEM", "Y", false, 200, -1, -1));
        cols.add(new TableColumnCtrl(2, "BATCH", "Y", false, 80, 100, 150));
        cols.add(new TableColumnCtrl(3, "QUANTITY", "Y", false, 80, 100, 120));
        cols.add(new TableColumnCtrl(4, "RATE", "Y", false, 80, 100, 120));
        cols.add(new TableColumnCtrl(5, "DISCOUNT", "Y", false, 80, 100, 120));
        cols.add(new TableColumnCtrl(6, "TAX %", "Y", false, 60, 80, 100));
        cols.add(new TableColumnCtrl(7, "AMOUNT", "Y", false, 100, 120, 150));
        return cols;
    }

    // stock row id -> {item name, batch, rate, tax rate, item id}
    final Map<Long, Object[]> stocks = new HashMap<>();
    /**
     * Ledger id to phone number, used when saving the master.
     */
    final Map<Long, String> phones = new HashMap<>();
    /**
     * The fallback for an uncached stock id: blank name and batch, zero rate and tax, item id 0.
     */
    private static final Object[] NO_STOCK = {"", "", 0d, 0d, 0L};

    RootPanel rootPanel;
    TextField TF_VchNo, TF_RefNo, TF_Qty, TF_Rate, TF_Disc, TF_Tax;
    DatePicker DP_Date;
    ComboBox<KeyValue> Cbx_Party, Cbx_Item;
    ComboBox<String> Cbx_Way;
    Button btnAdd, btnSave, btnPrint;
    TablePanel tblPanel;
    Label L_Total, L_Message;

}
