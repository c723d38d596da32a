/*
 * Creates a ledger, or edits an existing one, together with its opening balance. The no-argument
 * constructor builds the form, sets the focus chain and Save action, and fills the group list. The
 * edit constructor then fills the fields from the stored ledger. save checks the input with
 * savable, copies the fields into the held Ledgers object and writes it with DbUpdater. It then
 * writes the opening balance through AcOpener, dated to the first moment of the fiscal year. After
 * saving, an edit runs the callback and closes the form, while a new entry clears the form for the
 * next ledger.
 */
package px.accounts.v3ui.account.ledger.entr;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.AutoIncrement;
import com.dordatix.desktop.db2.query.DbUpdater;
import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.db.ledger.LedgerGroups;
import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.models.Ledgers;

import uiAction.focus.CBox;
import uiAction.focus.TField;

// "New Ledger": a party or account ledger with its group and opening balance; with an id it edits that ledger
public class Entr_Ledger extends JInternalFrame {

    RootPanel rootPanel;
    Label L_Message;
    TextField TF_Name, TF_Opening, TF_Phone, TF_Gstn, TF_Pan, TF_State;
    ComboBox<KeyValue> Cbx_Group;
    ComboBox<String> Cbx_DrCr;
    Button btnSave;
    /**
     * Held between saves. An id of 0 means the ledger is not stored yet, and savable sends this id
     * with the name to the duplicate-name check.
     */
    Ledgers ledger = new Ledgers();
    /**
     * Chooses what happens after a save: an edit closes the form, a new entry clears it for
     * another ledger.
     */
    boolean isEdit = false;
    Runnable onSave;

    public Entr_Ledger() {
        initComponents();
        focus();
        loadGroups();
    }

    public Entr_Ledger(long ledgerId, Runnable onSave) {
        // this() runs first so the fields exist and the group combo is already filled when
        // load4Edit looks for the ledger's group in it.
        this();
        this.onSave = onSave;
        this.isEdit = true;
        load4Edit(ledgerId);
    }

    private void focus() {
        // Enter moves focus in this order: Name, Group, Opening, Dr/Cr, Phone, GSTIN, PAN, State,
        // Save.
        new TField(TF_Name).moveTo(Cbx_Group);
        new CBox(Cbx_Group).moveTo(TF_Opening);
        new TField(TF_Opening, TF_Name).moveTo(Cbx_DrCr);
        new CBox(Cbx_DrCr).moveTo(TF_Phone);
        new TField(TF_Phone, TF_Opening).moveTo(TF_Gstn);
        new TField(TF_Gstn, TF_Phone).moveTo(TF_Pan);
        new TField(TF_Pan, TF_Gstn).moveTo(TF_State);
        new TField(TF_State, TF_Pan).moveTo(btnSave);
        // Lets typing in the group combo jump to a matching group.
        AutoCompleteDecorator.decorate(Cbx_Group);
        btnSave.addActionListener(e -> save());
    }

    private void loadGroups() {
        // Groups are read only here, at construction, so a group added later appears only in a
        // newly opened form.
        for (KeyValue kv : new LedgerGroups().list()) {
            Cbx_Group.addItem(kv);
        }
    }

    private void load4Edit(long ledgerId) {
        ledger = new LedgerList2().byId(ledgerId);
        TF_Name.setText(ledger.getLedgerName());
        TF_Phone.setText(ledger.getPhoneNo());
        TF_Gstn.setText(ledger.getGstn());
        TF_Pan.setText(ledger.getPanItNo());
        TF_State.setText(ledger.getState());
        // Compares each item's long key with the ledger's child group id; if none matches, the
        // selection is left as it was.
        for (int i = 0; i < Cbx_Group.getItemCount(); i++) {
            if (Cbx_Group.getItemAt(i).getLong() == ledger.getChildGroupId()) {
                Cbx_Group.setSelectedIndex(i);
            }
        }
        // The pair is read in the same debit, credit order that save passes to create. For
        // example, {0, 500} shows "500.0" with CR, and {0, 0} shows "0.0" with DR.
        double[] op = new AcOpener(ledgerId).get();
        TF_Opening.setText(String.valueOf(op[0] > 0 ? op[0] : op[1]));
        Cbx_DrCr.setSelectedItem(op[1] > 0 ? "CR" : "DR");
        rootPanel.setHeaderText("UPDATE LEDGER");
    }

    public boolean save() {
        if (!savable()) {
            return false;
        }
        ledger.setLedgerName(TF_Name.getText().trim());
        // savable has already rejected an empty selection, so a group is selected when this line
        // runs.
        ledger.setChildGroupId(((KeyValue) Cbx_Group.getSelectedItem()).getLong());
        ledger.setPhoneNo(TF_Phone.getText().trim());
        ledger.setGstn(TF_Gstn.getText().trim().toUpperCase());
        ledger.setPanItNo(TF_Pan.getText().trim().toUpperCase());
        ledger.setState(TF_State.getText().trim());
        // An id of 0 marks a new ledger. The id set here stays on the object, so the opening
        // balance below is written for that same id.
        if (ledger.getId() == 0) {
            ledger.setId(AutoIncrement.get().getId());
        }
        // The ledger is written before its opening balance because AcOpener is keyed by
        // ledger.getId().
        new DbUpdater<Ledgers>().save(ledger);

        // The opening balance is written on every save, new or edit. For example, "-250" with CR
        // selected gives create(0, 250, …), and with DR selected gives create(250, 0, …).
        double opening = getOpening();
        boolean credit = "CR".equals(Cbx_DrCr.getSelectedItem());
        new AcOpener(ledger.getId()).create(credit ? 0 : opening, credit ? opening : 0, new DateTimes().getFirstMillisOfFY(Application.FISCAL_YEAR));

        // For an edit, the callback lets the caller refresh before the frame closes.
        if (isEdit) {
            if (onSave != null) {
                onSave.run();
            }
            doDefaultCloseAction();
            return true;
        }
        showMessage("Ledger saved : " + ledger.getLedgerName(), false);
        // A fresh Ledgers object with id 0 makes the next save insert a new row. Group, Dr/Cr and
        // State keep their current values.
        ledger = new Ledgers();
        TF_Name.setText("");
        TF_Opening.setText("0");
        TF_Phone.setText("");
        TF_Gstn.setText("");
        TF_Pan.setText("");
        TF_Name.grabFocus();
        return true;
    }

    private double getOpening() {
        try {
            // The sign is dropped because the Dr/Cr combo gives the side. Blank or non-numeric
            // text gives 0.
            return Math.abs(Double.parseDouble(TF_Opening.getText().trim()));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Checks run in order (empty name, no group, duplicate name). The first failure shows its
     * message in red and stops the save.
     */
    public boolean savable() {
        String name = TF_Name.getText().trim();
        if (name.isEmpty()) {
            showMessage("Ledger name is empty.", true);
            return false;
        }
        if (Cbx_Group.getSelectedItem() == null) {
            showMessage("Select a ledger group.", true);
            return false;
        }
        if (new LedgerList2().nameExists(name, ledger.getId())) {
            showMessage("Ledger name already exists.", true);
            return false;
        }
        return true;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        // Errors show in red and confirmations in black in the footer label.
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents() {
        rootPanel = new RootPanel()
                .size(700, 420, new Gbc().get())
                .header("NEW LEDGER", true)
                .withFooter()
                .get();

        rootPanel.setCloseAction(this);

        TF_Name = new TextField().textType();
        Cbx_Group = new ComboBox<>();
        // Starts at "0" so an untouched form saves a zero opening balance.
        TF_Opening = new TextField().decimal();
        TF_Opening.setText("0");
        Cbx_DrCr = new ComboBox<>(new String[]{"DR", "CR"});
        TF_Phone = new TextField().textType();
        TF_Gstn = new TextField().textType();
        TF_Pan = new TextField().textType();
        TF_State = new TextField().textType();
        L_Message = new Label("Press ESC to Close").size16().bold();
        btnSave = new Button().text("SAVE").bordered();

        // There are four columns, label and field twice per row. Span-3 fields take a whole row,
        // and plain addField entries sit in pairs.
        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 4, aligny center", "[180][grow][150][grow]", "")
                .addFieldSpan3(" Ledger Name", TF_Name)
                .addFieldSpan3(" Under Group", Cbx_Group)
                .addField(" Opening Balance", TF_Opening)
                .addField(" Dr / Cr", Cbx_DrCr)
                .addFieldSpan3(" Phone No.", TF_Phone)
                .addField(" GSTIN", TF_Gstn)
                .addField(" PAN", TF_Pan)
                .addFieldSpan3(" State", TF_State);

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(btnSave, "");

        // When the frame is added to a container, focus goes straight to the ledger name.
        this.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {
            }

            @Override
            public void ancestorAdded(AncestorEvent evt) {
                TF_Name.grabFocus();
            }

            @Override
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });

        setContentPane(rootPanel);
        pack();
    }

}
