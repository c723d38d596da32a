/*
 * Builds the Accounts menu, in which each voucher type has an entry item and a view item. Choosing
 * an item constructs a new internal window and hands it, together with the stored desktop pane, to
 * a window-opening helper. The constructor creates and lays out the items before wiring their
 * listeners, and every listener opens its window on the pane passed to the constructor. Function
 * keys F7 to F11 open entry screens, and the same keys with Ctrl open the matching view screens.
 */
package com.dordatix.soft.menubar;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.accounts.v3ui.account.voucher.contra.Contra_ViewAll;
import px.accounts.v3ui.account.voucher.crnote.CrNote_ViewAll;
import px.accounts.v3ui.account.voucher.drnote.DrNote_ViewAll;
import px.accounts.v3ui.account.voucher.entr.Ac_Contra;
import px.accounts.v3ui.account.voucher.entr.Ac_CreditNote;
import px.accounts.v3ui.account.voucher.entr.Ac_DebitNote;
import px.accounts.v3ui.account.voucher.entr.Ac_Journal;
import px.accounts.v3ui.account.voucher.entr.Ac_Payment;
import px.accounts.v3ui.account.voucher.entr.Ac_Receipt;
import px.accounts.v3ui.account.voucher.journals.Journals_ViewAll;
import px.accounts.v3ui.account.voucher.payment.Payment_ViewAll;
import px.accounts.v3ui.account.voucher.receipts.Receipt_ViewAll;

import uiAction.win.WindowOpener;

/**
 * Extends JMenu, so the menu and its items are this object; the item fields are assigned in init.
 */
public class Accounts extends JMenu {

    JDesktopPane desktopPane;

    JMenuItem Payment;
    JMenuItem ViewPayment;
    JMenuItem ViewPayable;

    JMenuItem Receipt;
    JMenuItem ViewReceipt;
    JMenuItem ViewReceivable;

    JMenuItem Journal;
    JMenuItem ViewJournal;

    JMenuItem CreditNote;
    JMenuItem ViewCreditNote;

    JMenuItem DebitNote;
    JMenuItem ViewDebitNote;

    JMenuItem Contra;
    JMenuItem ViewContra;

    /**
     * init must run before actions, because actions adds listeners to the item fields that init
     * creates; reversing the calls would hit null fields.
     */
    public Accounts(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    private void init() {
        this.setText("Accounts");
        Payment = new JMenuItem("Payment");
        ViewPayment = new JMenuItem("View Payment");
        ViewPayable = new JMenuItem("View Payable");
        Receipt = new JMenuItem("Receipt");
        ViewReceipt = new JMenuItem("View Receipt");
        ViewReceivable = new JMenuItem("View Receivable");
        Journal = new JMenuItem("Journal");
        ViewJournal = new JMenuItem("View Journal");
        CreditNote = new JMenuItem("Credit Note");
        ViewCreditNote = new JMenuItem("View Credit Note");
        DebitNote = new JMenuItem("Debit Note");
        ViewDebitNote = new JMenuItem("View Debit Note");
        Contra = new JMenuItem("Contra");
        ViewContra = new JMenuItem("View Contra");

        // A plain function key opens the entry screen and Ctrl with the same key opens its view;
        // Contra and View Contra get no accelerator.
        Payment.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
        ViewPayment.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, KeyEvent.CTRL_DOWN_MASK));

        Receipt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
        ViewReceipt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, KeyEvent.CTRL_DOWN_MASK));

        Journal.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
        ViewJournal.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, KeyEvent.CTRL_DOWN_MASK));

        CreditNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0));
        ViewCreditNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, KeyEvent.CTRL_DOWN_MASK));

        DebitNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
        ViewDebitNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, KeyEvent.CTRL_DOWN_MASK));

        // Items appear in entry-then-view pairs split by separators, with Credit Note and Debit
        // Note sharing one section.
        this.add(Payment);
        this.add(ViewPayment);
        this.add(new JSeparator());
        this.add(Receipt);
        this.add(ViewReceipt);
        this.add(new JSeparator());
        this.add(Journal);
        this.add(ViewJournal);
        this.add(new JSeparator());
        this.add(CreditNote);
        this.add(ViewCreditNote);
        this.add(DebitNote);
        this.add(ViewDebitNote);
        this.add(new JSeparator());
        this.add(Contra);
        this.add(ViewContra);
        

    }

    private void actions() {

        // Each click constructs a fresh window object and a fresh WindowOpener bound to the
        // desktop pane, so every click builds its own window instance before handing it over.
        Payment.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Ac_Payment());
            }

        });

        ViewPayment.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Payment_ViewAll());
            }

        });

        Receipt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Ac_Receipt());
            }

        });

        ViewReceipt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // View Receipt goes through the WindowOpen helper instead, passing the window
                // first and the desktop pane second to openDown.
                WindowOpen win = new WindowOpen();
                Receipt_ViewAll f = new Receipt_ViewAll();
                win.openDown(f, desktopPane);
            }
        });

        CreditNote.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The credit and debit note items follow the same pattern as Payment: a new
                // window, a new opener and a call to OpenDown.
                new WindowOpener(desktopPane).OpenDown(new Ac_CreditNote());
            }
        });

        ViewCreditNote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new CrNote_ViewAll());
            }
        });

        DebitNote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Ac_DebitNote());
            }
        });
        
        ViewDebitNote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new DrNote_ViewAll());
            }
        });
        
        Journal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Ac_Journal());
            }
        });
        
        ViewJournal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new Journals_ViewAll());
            }
        });
        
       Contra.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent e) {
               // Contra uses WindowOpener's no-argument constructor and supplies the desktop pane
               // on each openDown call, with the pane before the window.
               new WindowOpener().openDown(desktopPane, new Ac_Contra());
           }
       });
       
        ViewContra.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent e) {
               // Opens the Contra list window the same way as the Contra entry item above.
               new WindowOpener().openDown(desktopPane, new Contra_ViewAll());
           }
       });

    }

}
