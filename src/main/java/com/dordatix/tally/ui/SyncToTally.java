/*
 * Window that pushes ledgers and active stock items to Tally as XML over HTTP. Each button starts
 * a background thread that runs sendLedgers or sendItems. Every record is built into XML by the
 * tally.gen classes and posted to TALLY_URL. A record counts as done when Tally's reply reports at
 * least one created or altered master. Progress goes to the bar and label on the Swing thread, and
 * both buttons stay disabled until the job returns.
 */
package com.dordatix.tally.ui;

import app.http.connect.HttpPost;
import app.ui.actions.BtnAction;
import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Label;
import app.ui.controls.Progress;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.db2.query.DbList;
import com.dordatix.tally.gen.LedgerMaster;
import com.dordatix.tally.gen.StockItems;
import com.dordatix.tally.gen.XmlCreator;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import px.accounts.v3.db.ledger.LedgerList2;
import px.accounts.v3.models.Ledgers;
import px.dordatix.db.models.inv.ViewInventory;

// Sends the ledgers and the stock items to Tally's XML port as masters
public class SyncToTally extends JInternalFrame {

    /**
     * Read once when the class loads, from the winbills.tally system property, with local port
     * 9000 as the default; the text field only displays it.
     */
    public static final String TALLY_URL = System.getProperty("winbills.tally", "http://localhost:9000");

    public SyncToTally() {
        initUIs();
    }

    public int sendLedgers() {
        // The list size is the total shown in the progress messages.
        ArrayList<Ledgers> list = new LedgerList2().search("", Integer.MAX_VALUE);
        int done = 0;
        for (Ledgers l : list) {
            // A failure on one ledger is printed and the loop goes on to the next, and progress is
            // still updated for that ledger.
            try {
                done += post(new LedgerMaster().getCreateXml(l));
            } catch (Exception ex) {
                System.out.println("Error: " + ex.toString());
            }
            progress(done, list.size(), "Ledgers sent to Tally");
        }
        return done;
    }

    public int sendItems() {
        DbList<ViewInventory> db = new DbList<>(ViewInventory.class);
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE IS_ACTIVE = 'Y' ORDER BY ITEM_NAME");
        ArrayList<ViewInventory> list = db.getAll();
        int done = 0;
        for (ViewInventory inv : list) {
            // Each item gets its own XmlCreator: buildToTally prepares the envelope, the item body
            // is built on that document and set into it, and then the XML text is taken.
            XmlCreator xml = new XmlCreator();
            xml.buildToTally();
            xml.setBody(new StockItems(xml.getDocument()).getItemBody(inv, "Create"));
            done += post(xml.getStrXML());
            progress(done, list.size(), "Items sent to Tally");
        }
        return done;
    }

    // Tally answers <RESPONSE><CREATED>n</CREATED><ALTERED>n</ALTERED>...; an empty answer means it is not running
    private int post(String xml) {
        String resp = new HttpPost(TALLY_URL).postXml(xml);
        int count = 0;
        // Every CREATED and ALTERED count in the reply is added up; CREATED 0 with ALTERED 1 sums
        // to 1.
        Matcher m = Pattern.compile("<(CREATED|ALTERED)>(\\d+)</").matcher(resp);
        while (m.find()) {
            count += Integer.parseInt(m.group(2));
        }
        // Each post gives 1 or 0, so done counts the records Tally accepted, not the masters
        // listed in the reply.
        return count > 0 ? 1 : 0;
    }

    private void progress(int done, int total, String what) {
        // These methods are called from the worker thread, so the Swing components are updated on
        // the event thread.
        SwingUtilities.invokeLater(() -> {
            pBar.setMaximum(total);
            pBar.setValue(done);
            lMessage.setText(what + " : " + done + " of " + total);
        });
    }

    /**
     * Both buttons are disabled first so a second job cannot start while one runs, and they are
     * enabled again on the Swing thread after the job returns.
     */
    private void run(Runnable job) {
        btnLedgers.setEnabled(false);
        btnItems.setEnabled(false);
        new Thread(() -> {
            job.run();
            SwingUtilities.invokeLater(() -> {
                btnLedgers.setEnabled(true);
                btnItems.setEnabled(true);
            });
        }).start();
    }

    private void initUIs() {
        rootPanel = new RootPanel()
                .header("TALLY SYNCHRONIZATION", true)
                .withFooter()
                .size(420, 260, new Gbc().get())
                .get();
        rootPanel.setCloseAction(this);

        lMessage = new Label(" ").actionLabel();
        pBar = new Progress().horizontal().small().round();
        TextField tfUrl = new TextField().small().editable(false);
        tfUrl.text(TALLY_URL);
        btnLedgers = new Button().text("SEND LEDGERS").bordered();
        btnItems = new Button().text("SEND ITEMS").bordered();

        new LayoutBuilder(rootPanel.getConentPane(), "insets 12, gap 2, wrap 1, aligny center", "[grow]", "[][][][]")
                .addComponent(new Label("Tally Server").actionLabel(), "growx")
                .addComponent(tfUrl, "growx")
                .addComponent(lMessage, "growx, gap top 20")
                .addComponent(pBar, "growx");

        new LayoutBuilder(rootPanel.getFooterPane(), "insets 6 12 6 12, gap 2", "[grow][grow]", "[]")
                .addComponent(btnLedgers, "growx")
                .addComponent(btnItems, "growx");

        // The count returned by each send method is dropped, because run takes the method as a
        // Runnable.
        new BtnAction(btnLedgers).onAction(() -> run(this::sendLedgers));
        new BtnAction(btnItems).onAction(() -> run(this::sendItems));
        setContentPane(rootPanel);
        pack();
    }

    RootPanel rootPanel;
    Label lMessage;
    Progress pBar;
    Button btnLedgers, btnItems;

}
