/*
 * Drives a subscription renewal screen. After the frame is given and setUI supplies the buttons
 * and labels, loadReceivable asks for the unpaid amount and checkCompany reloads the company and
 * compares its expiry with the clock. Both write to the same buttons, and checkCompany reads the
 * unpaid amount that loadReceivable stores, so calling loadReceivable first keeps Renew disabled
 * while a payment is pending. loadConfig and parseResponse fetch the renewal plan row over HTTP
 * and keep the last successful parse.
 */
package com.dordatix.desktop.company.utils;

import app.http.connect.HttpPost;
import app.http.connect.JParser;
import app.http.connect.JSONParser;
import app.http.connect.MySQLQuery;
import app.http.crm.req.CRM__CompanyLoader;
import app.http.crm.req.CRM__CompanySave;
import app.http.crm.req.Mdl_Renewal;
import app.http.crm.req.Req_Invoice;
import app.http.urls.CommonUrls;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.CompanyData;
import com.dordatix.desktop.company.db.Company_Save;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;

public class Renewal__Utils {

    public Renewal__Utils(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before loadReceivable, checkCompany, showMessage or updateSubscription, since they
     * all use these fields.
     */
    public void setUI(JButton btnRenew, JButton btnPay, JButton btnInvoice, JLabel label, JLabel headline) {
        this.btnRenew = btnRenew;
        this.btnPay = btnPay;
        this.btnInvoice = btnInvoice;
        this.l_msg = label;
        this.l_headline = headline;
    }

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.runOnKey(KeyEvent.VK_ESCAPE, "ESC", new OnWinKey() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Selects the COMPANY_RENEWAL row whose ID equals the current company's plan id, sends the
     * query through HttpPost and returns the parsed model.
     */
    public Mdl_Renewal loadConfig() {
        MySQLQuery query = new MySQLQuery("COMPANY_RENEWAL")
                .selectAll()
                .where("ID = " + CompanyData.getCompany().getPlanId());

        HttpPost post = new HttpPost()
                .setUrl(CommonUrls.DB_GET_ROW)
                .setData(query.getParam());

        String response = post.getResponse();
        System.out.println("Response:" + response);
        return parseResponse(response);

    }

    public void loadReceivable() {
        Req_Invoice inv = new Req_Invoice();
        unpaid = inv.getUnpaid();

        // Any positive amount, even a fraction, counts as pending. Zero or a negative amount
        // enables Renew and relabels Pay as RESTART.
        if (unpaid > 0) {

            showMessage(true, "You have pending payment");
            btnRenew.setEnabled(false);
            btnPay.setText("PAY NOW");
            btnInvoice.setEnabled(true);
        } else {
            showMessage(false, "No pending payment");
            btnRenew.setEnabled(true);
            btnPay.setText("RESTART");
            btnInvoice.setEnabled(false);
        }

    }

    public void checkCompany() {

        AppCompany model = new CRM__CompanyLoader().loadThisCompany();
        
        // Only a company with a non-empty id is saved locally; the expiry check below runs either
        // way.
        if (!model.getId().isEmpty()) {
            new Company_Save().save(model);
        }
        
        long validtill = model.getValidTill();

        // validTill is compared in epoch milliseconds. An expired subscription can be renewed only
        // when unpaid is zero or less.
        if (validtill > System.currentTimeMillis()) {
            l_headline.setText("SUBSCRIPTION UP-TO-DATE");
            btnRenew.setEnabled(false);
        } else {
            l_headline.setText("SUBSCRIPTION EXPIRED");
            btnRenew.setEnabled(unpaid <= 0);
        }

    }

    public void updateSubscription(long till) {
        
        String response = new CRM__CompanySave().updateSubscription(till);
        JSONParser parser = new JSONParser(response);
        parser.parse();

        // On success the headline and Renew button are refreshed through checkCompany; otherwise
        // nothing on screen changes.
        if(parser.getIntSuccess()>0){
            checkCompany();
        }

    }

    public void showMessage(boolean isErr, String msg) {
        l_msg.setForeground(isErr ? Color.red : Color.black);
        l_msg.setText(msg);
    }

    public Mdl_Renewal parseResponse(String resp) {
        JParser<Mdl_Renewal> parse = new JParser<>(Mdl_Renewal.class).setString(resp);
        // On a failed parse the previously stored model, or null if there is none, is returned.
        if (parse.getIntSuccess() > 0) {
            renewal = parse.getModel();
        }
        return renewal;
    }

    double unpaid = 0;
    Mdl_Renewal renewal;
    JInternalFrame frame;
    JButton btnRenew;
    JButton btnPay;
    JButton btnInvoice;
    JLabel l_msg;
    JLabel l_headline;

}
