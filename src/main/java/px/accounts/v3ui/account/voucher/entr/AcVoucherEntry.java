/*
 * The constructor builds the form, wires its keys and buttons, fills the ledger box and the
 * ledger-to-group map, and shows the next voucher number. addLine checks the picked ledger, checks
 * that exactly one amount is set, and applies the side rule through takes before it appends to
 * lines. It then redraws the table and totals from lines and puts the amount still needed to
 * balance into the debit or credit field. save needs at least one line and equal rounded totals.
 * An edited voucher runs onSave and closes; a new one clears the form for the next voucher. edit
 * only works after construction, which is why every subclass calls this() first.
 */
package px.accounts.v3ui.account.voucher.entr;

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

import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.accounts.v3.db.account.AcVouchers;
import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.db.ledger.LedgerReports;
import px.accounts.v3.models.Ledgers;

import uiAction.focus.TField;
import uiAction.table.TableKeysAction;
import uistyle.dtPiker.DatePkrs;

// One account voucher: number, date, narration and lines of ledger, debit and credit. The subclasses set the
// voucher group, the title and the ledgers each side takes; with an id it edits that voucher.
public class AcVoucherEntry extends JInternalFrame {

    // Ledgers a side takes: any, cash and bank (ledgers under Current Assets, as the default CASH), or any other (a party)
    static final int ANY = 0, CASH_BANK = 1, PARTY = 2;

    /**
     * Supplies the next number and reads and saves the vouchers of this group.
     */
    final AcVouchers vouchers;
    final String title;
    /**
     * Each is ANY, CASH_BANK or PARTY; drSide rules the debit lines and crSide the credit lines.
     */
    final int drSide, crSide;
    /**
     * 0 for a voucher begun here; edit sets it, and save takes the closing path only when it is
     * above 0.
     */
    long vchId = 0;
    Runnable onSave;

    RootPanel rootPanel;
    Label L_Message, L_DrTotal, L_CrTotal;
    TextField TF_VchNo, TF_Debit, TF_Credit, TF_Narration;
    DatePicker Pkr_Date;
    ComboBox<KeyValue> Cbx_Ledger;
    Button btnAdd, btnSave;
    TablePanel tblPanel;
    /**
     * The voucher being entered; the table is rebuilt from it in this order, so a table model row
     * index is a list index. edit replaces it with the stored lines.
     */
    ArrayList<Ledgers> lines = new ArrayList<>();
    /**
     * groups maps each loaded ledger id to its child group id; together with parents it is what
     * takes passes to LedgerReports.cashBank.
     */
    HashMap<Long, Long> groups = new HashMap<>(), parents = new LedgerReports().parents();

    public AcVoucherEntry(int vchGroup, String title, int drSide, int crSide) {
        this.vouchers = new AcVouchers(vchGroup);
        this.title = title;
        this.drSide = drSide;
        this.crSide = crSide;
        // initComponents must run first: focus, loadLedgers and the number field all use the
        // controls it creates.
        initComponents();
        focus();
        loadLedgers();
        TF_VchNo.setText(vouchers.nextNo());
    }

    // Opens the voucher for editing; onSave runs after it is saved again
    final void edit(long vchId, Runnable onSave) {
        this.vchId = vchId;
        this.onSave = onSave;
        // Read as [number, date in millis, narration], as the casts show.
        Object[] vch = vouchers.get(vchId);
        TF_VchNo.setText((String) vch[0]);
        Pkr_Date.setDate(new Date((Long) vch[1]));
        TF_Narration.setText((String) vch[2]);
        lines = vouchers.lines(vchId);
        showLines();
        rootPanel.setHeaderText("UPDATE " + title);
    }

    private void focus() {
        new TField(TF_VchNo).moveTo(Pkr_Date);
        new TField(TF_Debit).moveTo(TF_Credit);
        // ENTER here adds the line, the same as the ADD button.
        new TField(TF_Credit, TF_Debit).onEnter(() -> addLine());
        new TField(TF_Narration).moveTo(btnSave);
        AutoCompleteDecorator.decorate(Cbx_Ledger);
        // ENTER in the ledger's (auto-completing) editor goes to the debit
        Cbx_Ledger.getEditor().addActionListener(e -> {
            Cbx_Ledger.setPopupVisible(false);
            TF_Debit.grabFocus();
        });
        btnAdd.addActionListener(e -> addLine());
        btnSave.addActionListener(e -> save());
        new TableKeysAction(tblPanel.getTable()).onDELETE(() -> removeLine());
    }

    private void loadLedgers() {
        // Each ledger goes into both the box and groups; addLine rejects any ledger id that is not
        // in groups.
        for (Ledgers l : new LedgerList2().search("", 100000L)) {
            groups.put(l.getId(), l.getChildGroupId());
            Cbx_Ledger.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
    }

    /**
     * ledgerId must be a key of groups, which addLine checks first. ANY takes every ledger;
     * CASH_BANK takes only cash/bank ledgers, PARTY only the others. For example, a PARTY side
     * with a cash ledger gives (false) == true, which is false, so the line is refused.
     */
    private boolean takes(int side, long ledgerId) {
        boolean cashBank = LedgerReports.cashBank(parents, groups.get(ledgerId));
        return side == ANY || (side == CASH_BANK) == cashBank;
    }

    // Adds the picked ledger with the debit or credit typed, if its side takes that ledger
    public boolean addLine() {
        KeyValue kv = (KeyValue) Cbx_Ledger.getSelectedItem();
        // amount drops the sign and turns blank or unparsable text into 0, so "-50" counts as 50.
        double debit = amount(TF_Debit), credit = amount(TF_Credit);
        if (kv == null || !groups.containsKey(kv.getLong())) {
            showMessage("Select a ledger.", true);
            return false;
        }
        // Both zero or both positive is refused; debit 100 with credit 0 passes.
        if ((debit > 0) == (credit > 0)) {
            showMessage("Enter either a debit or a credit amount.", true);
            return false;
        }
        // The side is picked by whichever amount is set.
        if (!takes(debit > 0 ? drSide : crSide, kv.getLong())) {
            showMessage(kv + " can't be " + (debit > 0 ? "debited" : "credited") + " in a " + title.toLowerCase() + ".", true);
            return false;
        }
        Ledgers line = new Ledgers();
        line.setId(kv.getLong());
        line.setLedgerName(kv.toString());
        line.setDebit(debit);
        line.setCredit(credit);
        lines.add(line);
        showLines();
        // Prefills the balancing amount. With debits 500 and credits 200, diff is 300, so the
        // credit field gets "300.00" and the debit field is cleared; when balanced, both fields
        // are cleared.
        double diff = total(true) - total(false);
        TF_Debit.setText(diff < 0 ? String.format("%.2f", -diff) : "");
        TF_Credit.setText(diff > 0 ? String.format("%.2f", diff) : "");
        showMessage("", false);
        Cbx_Ledger.grabFocus();
        return true;
    }

    private void removeLine() {
        int row = tblPanel.getTable().getSelectedRow();
        if (row >= 0) {
            // The view row is converted because the table may be sorted apart from the model.
            lines.remove(tblPanel.getTable().convertRowIndexToModel(row));
            showLines();
        }
    }

    private void showLines() {
        // A full redraw: an amount of 0 shows as blank, so each row shows only its own side.
        tblPanel.getTblModel().setRowCount(0);
        for (Ledgers l : lines) {
            tblPanel.getTblModel().addRow(new Object[]{l.getId(), l.getLedgerName(),
                l.getDebit() > 0 ? String.format("%.2f", l.getDebit()) : "", l.getCredit() > 0 ? String.format("%.2f", l.getCredit()) : ""});
        }
        L_DrTotal.setText(String.format("%.2f", total(true)));
        L_CrTotal.setText(String.format("%.2f", total(false)));
    }

    private double total(boolean debit) {
        double total = 0;
        for (Ledgers l : lines) {
            total += debit ? l.getDebit() : l.getCredit();
        }
        // Rounding to cents lets save compare the totals with != exactly. For example, 0.1 + 0.2 =
        // 0.30000000000000004 becomes 30 / 100.0 = 0.3.
        return Math.round(total * 100) / 100.0;
    }

    private double amount(TextField tf) {
        try {
            return Math.abs(Double.parseDouble(tf.getText().trim()));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public boolean save() {
        if (lines.isEmpty()) {
            showMessage("Add the ledgers of the voucher.", true);
            return false;
        }
        if (total(true) != total(false)) {
            showMessage("Debit " + L_DrTotal.getText() + " and credit " + L_CrTotal.getText() + " differ.", true);
            return false;
        }
        // vchId goes as it stands: 0 for a new voucher, the edited id otherwise.
        vouchers.save(vchId, TF_VchNo.getText().trim(), DatePkrs.getFirstMillis(Pkr_Date), TF_Narration.getText().trim(), lines);
        if (vchId > 0) {
            if (onSave != null) {
                onSave.run();
            }
            doDefaultCloseAction();
            return true;
        }
        // The message uses the saved number before the field moves on to the next one; the date is
        // kept for the next voucher.
        showMessage(title + " saved : No. " + TF_VchNo.getText().trim(), false);
        lines = new ArrayList<>();
        showLines();
        TF_Narration.setText("");
        TF_VchNo.setText(vouchers.nextNo());
        Cbx_Ledger.grabFocus();
        return true;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents() {
        rootPanel = new RootPanel()
                .size(760, 560, new Gbc().get())
                .header(title, true)
                .withFooter()
                .get();

        rootPanel.setCloseAction(this);

        TF_VchNo = new TextField().textType();
        Pkr_Date = new DatePicker(this);
        Pkr_Date.setDate(new Date());
        Cbx_Ledger = new ComboBox<>();
        TF_Debit = new TextField().decimal();
        TF_Credit = new TextField().decimal();
        TF_Narration = new TextField().textType();
        L_DrTotal = new Label("0.00").size16().bold();
        L_CrTotal = new Label("0.00").size16().bold();
        L_Message = new Label("Press ESC to Close").size16().bold();
        btnAdd = new Button().text("ADD").bordered();
        btnSave = new Button().text("SAVE").bordered();

        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        // The ID column keeps each row's ledger id beside the name.
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "LEDGER", "Y", false, 200, -1, -1));
        cols.add(new TableColumnCtrl(2, "DEBIT", "Y", false, 120, 140, 140));
        cols.add(new TableColumnCtrl(3, "CREDIT", "Y", false, 120, 140, 140));
        tblPanel = new TablePanel().setTable("AcVoucherEntry", cols).get();

        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 4", "[120][grow][120][grow]", "[][][][grow][][]")
                .addField(" Voucher No.", TF_VchNo)
                .addField(" Date", Pkr_Date)
                .addFieldSpan3(" Ledger", Cbx_Ledger)
                .addField(" Debit", TF_Debit)
                .addField(" Credit", TF_Credit)
                .addComponent(tblPanel, "span 4, grow, push")
                .addField(" Total Debit", L_DrTotal)
                .addField(" Total Credit", L_CrTotal)
                .addFieldSpan3(" Narration", TF_Narration);

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 6, aligny center", "[grow][][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(btnAdd, "")
                .addComponent(btnSave, "");

        // The ledger box gets focus each time the frame is added to a parent.
        this.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {
            }

            @Override
            public void ancestorAdded(AncestorEvent evt) {
                Cbx_Ledger.grabFocus();
            }

            @Override
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });

        setContentPane(rootPanel);
        pack();
    }

}
