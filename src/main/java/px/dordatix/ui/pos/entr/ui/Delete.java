/*
 * Shows one inventory voucher's type, number, date, party and net amount, and hands its id to
 * VoucherSave.delete when DELETE is pressed. CANCEL only closes. If no master row has the id, the
 * detail says so and the DELETE button is disabled.
 */
package px.dordatix.ui.pos.entr.ui;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Label;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.awt.Color;
import java.sql.SQLException;

import javax.swing.JInternalFrame;

import px.dordatix.db.db.pos.entr.VoucherSave;
import px.dordatix.db.db.xtra.vch.VoucherSetup;
import px.dordatix.db.models.xtra.VoucherType;

// Asks, then deletes an inventory voucher with its item lines, its ledger postings and its receipts
public class Delete extends JInternalFrame {

    long vchId;
    /**
     * Set to true by load's row callback and read once that load call has returned.
     */
    boolean found = false;

    public Delete(long vchId) {
        this.vchId = vchId;
        initComponents();
        load();
    }

    private void load() {
        new DbLoader().setQuery("SELECT VCH_GROUP, VCH_NO, LONGDATE, PARTY_NAME, NET_AMOUNT FROM INV_VOUCHER_MASTER WHERE ID = " + vchId).load(rs -> {
            try {
                if (rs.next()) {
                    found = true;
                    String type = "VOUCHER";
                    // The loop does not stop at a match, so the last VoucherType with this group
                    // id gives the name. If none matches, "VOUCHER" stays.
                    for (VoucherType vt : VoucherSetup.vchTypes) {
                        if (vt.getId() == rs.getInt(1)) {
                            type = vt.getVchName();
                        }
                    }
                    // The net amount is formatted to two places, so 1250.5 shows as 1250.50.
                    L_Detail.setText(String.format("%s No. %s of %s, %s, NET %.2f", type, rs.getString(2),
                            new DateTimes().getStrDate(rs.getLong(3)), rs.getString(4), rs.getDouble(5)));
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        // This check runs after the loader returns, so it relies on the callback having run by
        // then. A query that fails also leaves found false.
        if (!found) {
            L_Detail.setText("The voucher is not there any more.");
            btnDelete.setEnabled(false);
        }
    }

    public void delete() {
        new VoucherSave().delete(vchId);
        // The frame closes right after VoucherSave.delete returns.
        doDefaultCloseAction();
    }

    private void initComponents() {
        RootPanel rootPanel = new RootPanel()
                .size(760, 220, new Gbc().get())
                .header("DELETE VOUCHER", true)
                .withFooter()
                .get();
        rootPanel.setCloseAction(this);

        L_Detail = new Label("").size16().bold();
        Label L_Ask = new Label("Delete it with its items, stock moves and ledger postings?").size16();
        L_Ask.setForeground(Color.red);
        btnDelete = new Button().text("DELETE").bordered();
        Button btnCancel = new Button().text("CANCEL").bordered();
        btnDelete.addActionListener(e -> delete());
        btnCancel.addActionListener(e -> doDefaultCloseAction());

        // One column of two labels: the voucher detail, then the red question.
        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 2, wrap 1, aligny center", "[grow]", "")
                .addComponent(L_Detail, "growx")
                .addComponent(L_Ask, "growx");
        // The empty growing label takes the spare width and pushes CANCEL and DELETE to the right.
        new LayoutBuilder(rootPanel.getFooterPane(), "insets 12, gap 2, aligny center", "[grow][][]", "")
                .addComponent(new Label(""), "growx")
                .addComponent(btnCancel, "")
                .addComponent(btnDelete, "");

        setContentPane(rootPanel);
        pack();
    }

    Label L_Detail;
    Button btnDelete;

}
