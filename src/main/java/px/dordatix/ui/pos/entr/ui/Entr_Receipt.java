/*
 * Records a payment against one sale. load fills the ledger choice, reads the sale's number, date,
 * party ledger, net and received amounts, works out the balance and prefills the amount with it.
 * save checks that the sale was found, that the amount is above zero and that a ledger is chosen,
 * then passes all of it to VoucherSave.receipt. It then runs load again so the labels show the new
 * balance. The paying party always comes from the sale row, never from the form.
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

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.Color;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.JInternalFrame;

import px.dordatix.db.db.pos.entr.VoucherSave;

import uiAction.focus.TField;

// Receipt against a sale: the amount paid by the sale's party into cash (or another ledger)
public class Entr_Receipt extends JInternalFrame {

    /**
     * partyId stays 0 when no sale row is read, and save refuses on that. balance is net minus
     * received.
     */
    long saleId, partyId;
    double balance;

    public Entr_Receipt(long saleMasterId) {
        this.saleId = saleMasterId;
        initComponents();
        load();
    }

    private void load() {
        // Ledgers in child groups 10 and 11 are left out, the same filter as the party list of the
        // voucher entry.
        new DbLoader().setQuery("SELECT ID, LEDGER_NAME FROM LEDGERS WHERE IS_ACTIVE = 'Y' AND CHILD_GROUP_ID NOT IN (10, 11) ORDER BY ID").load(rs -> {
            try {
                while (rs.next()) {
                    Cbx_Ledger.addItem(new KeyValue(rs.getLong(1), rs.getString(2)));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        new DbLoader().setQuery("SELECT VCH_NO, LONGDATE, LEDGER_ID, PARTY_NAME, NET_AMOUNT, RECEIVED FROM INV_VOUCHER_MASTER WHERE ID = " + saleId).load(rs -> {
            try {
                if (rs.next()) {
                    partyId = rs.getLong(3);
                    // With a net of 1000 and 400 received, the balance is 600.
                    balance = rs.getDouble(5) - rs.getDouble(6);
                    L_Sale.setText(String.format("SALE No. %s of %s, %s", rs.getString(1), new DateTimes().getStrDate(rs.getLong(2)), rs.getString(4)));
                    L_Due.setText(String.format("NET %.2f   RECEIVED %.2f   BALANCE %.2f", rs.getDouble(5), rs.getDouble(6), balance));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        // A negative balance, as after overpaying, prefills 0: a net of 500 with 600 received
        // gives -100, which shows as "0.0". A balance of 600 shows as "600.0".
        TF_Amount.setText(String.valueOf(Math.max(balance, 0)));
    }

    public boolean save() {
        double amount;
        try {
            // Empty or unparsable text counts as 0 and is refused by the amount check.
            amount = Double.parseDouble(TF_Amount.getText().trim());
        } catch (NumberFormatException ex) {
            amount = 0;
        }
        // The missing-sale check comes first, so that case is reported before any input problem.
        if (partyId == 0) {
            showMessage("The sale is not there any more.", true);
            return false;
        }
        if (amount <= 0) {
            showMessage("Enter the amount received.", true);
            return false;
        }
        if (!(Cbx_Ledger.getSelectedItem() instanceof KeyValue)) {
            showMessage("Select the ledger the money went to.", true);
            return false;
        }
        // If no date is picked, the receipt takes the current time.
        long date = DP_Date.getDate() == null ? System.currentTimeMillis() : DP_Date.getDate().getTime();
        new VoucherSave().receipt(saleId, partyId, ((KeyValue) Cbx_Ledger.getSelectedItem()).getLong(), amount, date, TF_Narration.getText().trim());
        TF_Narration.setText("");
        // Reloading rereads the received total, so the labels and the prefilled amount show the
        // remaining balance.
        load();
        showMessage("Receipt saved : " + amount, false);
        return true;
    }

    private void showMessage(String msg, boolean isError) {
        L_Message.setText(msg);
        L_Message.setForeground(isError ? Color.red : Color.BLACK);
    }

    private void initComponents() {
        RootPanel rootPanel = new RootPanel()
                .size(700, 340, new Gbc().get())
                .header("RECEIPT AGAINST SALE", true)
                .withFooter()
                .get();
        rootPanel.setCloseAction(this);

        L_Sale = new Label("").size16().bold();
        L_Due = new Label("").size16().bold();
        DP_Date = new DatePicker(this);
        DP_Date.setDate(new Date());
        TF_Amount = new TextField().decimal();
        Cbx_Ledger = new ComboBox<>();
        TF_Narration = new TextField().textType();
        L_Message = new Label("Press ESC to Close").size16().bold();
        Button btnSave = new Button().text("SAVE").bordered();
        btnSave.addActionListener(e -> save());
        // moveTo chains focus from the amount to the ledger choice, and from the narration to the
        // save button.
        new TField(TF_Amount).moveTo(Cbx_Ledger);
        new TField(TF_Narration).moveTo(btnSave);

        // Four columns (label, field, label, field). The sale and due lines span all four, and the
        // ledger and narration fields span the three after their label.
        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 4, aligny center", "[150][grow][150][grow]", "")
                .addComponent(L_Sale, "span 4, growx, wmin 10, wrap")
                .addComponent(L_Due, "span 4, growx, wmin 10, wrap")
                .addField(" Date", DP_Date)
                .addField(" Amount", TF_Amount)
                .addFieldSpan3(" Received In", Cbx_Ledger)
                .addFieldSpan3(" Narration", TF_Narration);
        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][]", "")
                .addComponent(L_Message, "growx")
                .addComponent(btnSave, "");

        setContentPane(rootPanel);
        pack();
    }

    Label L_Sale, L_Due, L_Message;
    DatePicker DP_Date;
    TextField TF_Amount, TF_Narration;
    ComboBox<KeyValue> Cbx_Ledger;

}
