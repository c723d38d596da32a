/*
 * Internal frame that checks the subscription and offers renewal, payment, invoice and restart.
 * initComponents lays out a headline, a message and three footer buttons. loadDef then hands these
 * components to Renewal__Utils and starts a background thread that loads the config and the
 * receivable and then checks the company, in that order. A click on RENEW runs renew on its own
 * thread. PAY NOW restarts the application only when its text reads RESTART.
 */
package com.dordatix.desktop.company.ui;

import app.http.urls.CommonUrls;

import com.dordatix.desktop.company.db.Company_Loader;
import com.dordatix.desktop.company.utils.Renewal__Utils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Button;
import px.ui25.comps.Label;
import px.ui25.comps.RootPanel;

/**
 * Opened by Check_Company when the subscription has expired: pending payment, renewal request, restart
 */
public class Renewals extends JInternalFrame {

    public Renewals() {
        initComponents();
        loadDef();
    }

    private void initComponents() {
        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

        root = new RootPanel()
                .size(620, 340)
                .header("SUBSCRIPTION")
                .withFooter()
                .get();

        L_Headline = new Label("CHECKING SUBSCRIPTION...").title().center();
        L_Message = new Label(" ").subtitle2().center();

        btnRenew = new Button("RENEW").small();
        btnPay = new Button("PAY NOW").small();
        btnInvoice = new Button("INVOICE").small();
        // RENEW and INVOICE start out disabled; only PAY NOW can be clicked at first.
        btnRenew.setEnabled(false);
        btnInvoice.setEnabled(false);

        root.getConentPane().setLayout(new MigLayout("fill, insets 12, flowy", "[grow]", "[grow][grow]"));
        root.getConentPane().add(L_Headline, "growx, aligny bottom");
        root.getConentPane().add(L_Message, "growx, aligny top");

        root.getFooterPane().setLayout(new MigLayout("insets 0 12 0 12", "[grow][grow][grow]", "[]"));
        root.getFooterPane().add(btnRenew, "growx");
        root.getFooterPane().add(btnPay, "growx");
        root.getFooterPane().add(btnInvoice, "growx");

        getContentPane().setLayout(new MigLayout("fill, insets 0"));
        getContentPane().add(root, "grow, push");
        pack();
    }

    private void loadDef() {
        // utils gets the frame and the components before any thread starts, so its calls have
        // something to update.
        utils = new Renewal__Utils(this);
        utils.setUI(btnRenew, btnPay, btnInvoice, L_Message, L_Headline);
        utils.setActions();

        // renew waits on updateSubscription and on a database read, so it runs off the Swing
        // thread.
        btnRenew.addActionListener(e -> new Thread(this::renew).start());
        btnPay.addActionListener(e -> {
            // The restart runs only when the text is exactly RESTART; any other text does nothing
            // in this listener.
            if (btnPay.getText().equals("RESTART")) {
                restart();
            }
        });

        // The three loads run one after another on the same thread, so checkCompany runs after the
        // config and the receivable are loaded.
        new Thread(() -> {
            utils.loadConfig();
            utils.loadReceivable();
            utils.checkCompany();
        }).start();
    }

    private void renew() {
        utils.showMessage(false, "Requesting renewal...");
        utils.updateSubscription(CommonUrls.DEFAULT_VALIDITY);
        // The renewal counts as accepted only if the company read again from the database now has
        // a validTill in milliseconds later than the current time.
        if (new Company_Loader().getCurrentCompany().getValidTill() > System.currentTimeMillis()) {
            utils.showMessage(false, "Subscription renewed. Please restart.");
        } else {
            utils.showMessage(true, "Renewal request was not accepted");
        }
    }

    private void restart() {
        try {
            // Run.bat is launched from the working directory, not from the install location of the
            // classes.
            String dir = System.getProperty("user.dir");
            Runtime.getRuntime().exec(dir + "/Run.bat");
        } catch (IOException ex) {
            Logger.getLogger(Renewals.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The application exits even when the script could not be started.
        System.exit(0);
    }

    private Renewal__Utils utils;
    private RootPanel root;
    private Label L_Headline;
    private Label L_Message;
    private Button btnRenew;
    private Button btnPay;
    private Button btnInvoice;
}
