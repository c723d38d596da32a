/*
 * Builds the "Return" menu with three groups: sale returns, purchase returns and debit notes, each
 * with an entry window and one or more report views. The constructor stores the desktop pane, init
 * creates and adds the items, and actions registers their listeners, which need the fields that
 * init has already assigned. Each click builds a new window object and hands it, together with the
 * pane, to WindowOpener.
 */
package com.dordatix.soft.menubar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.dordatix.ui.pos.drnote.ui.DrNote_Datewise;
import px.dordatix.ui.pos.entr.ui.DrNote;
import px.dordatix.ui.pos.entr.ui.PurchaseR;
import px.dordatix.ui.pos.entr.ui.SaleR;
import px.dordatix.ui.pos.purchaseR.ui.PR_Datewise;
import px.dordatix.ui.pos.purchaseR.ui.PR_MonthlySummary;
import px.dordatix.ui.pos.saleR.SR_Datewise;
import px.dordatix.ui.pos.saleR.SR_MonthlySummary;

import uiAction.win.WindowOpener;

public class Return extends JMenu {

    /**
     * Target desktop for every window this menu opens; the listeners read it at click time.
     */
    JDesktopPane desktopPane;

    JMenuItem Sale_Return;
    JMenuItem Sale_Return_Datewise;
    JMenuItem SR_Monthly;

    JMenuItem Purchase_Return;
    JMenuItem Purchase_Return_Datewise;
    JMenuItem PR_Monthly;

    JMenuItem DrNote;
    JMenuItem DrNote_Datewise;

    public Return(JDesktopPane desktopPane) {

        this.desktopPane = desktopPane;
        init();
        actions();

    }

    private void init() {

        setText("Return");

        Sale_Return = new JMenuItem("Sale Return");
        Sale_Return_Datewise = new JMenuItem("Sale Return | Datewise View");
        SR_Monthly = new JMenuItem("Sale Return | Monthly Summary");

        Purchase_Return = new JMenuItem("Purchase Return");
        Purchase_Return_Datewise = new JMenuItem("Purchase Return | Datewise View");
        PR_Monthly = new JMenuItem("Purchase Return | Monthly Summary");

        DrNote = new JMenuItem("Debit Note | Invoice Mode");
        DrNote_Datewise = new JMenuItem("Debit Note Datewise View");

        // The add order fixes the on-screen order; the separators split sale returns, purchase
        // returns and debit notes.
        add(Sale_Return);
        add(Sale_Return_Datewise);
        add(SR_Monthly);

        add(new JSeparator());

        add(Purchase_Return);
        add(Purchase_Return_Datewise);
        add(PR_Monthly);
        add(new JSeparator());
        add(DrNote);
        add(DrNote_Datewise);
    }

    private void actions() {

        // Each listener constructs its window only when clicked, so no return window exists until
        // its item is used.
        Sale_Return.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new SaleR());
            }
        });

        Sale_Return_Datewise.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener().openDown(desktopPane, new SR_Datewise());

            }
        });

        SR_Monthly.addActionListener(e -> new WindowOpener().openDown(desktopPane, new SR_MonthlySummary()));

        Purchase_Return.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpener().openDown(desktopPane, new PurchaseR());

            }
        });

        Purchase_Return_Datewise.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener().openDown(desktopPane, new PR_Datewise());
            }
        });

        PR_Monthly.addActionListener(e -> new WindowOpener().openDown(desktopPane, new PR_MonthlySummary()));

        // The debit-note items use the other WindowOpener form: they give the pane to the
        // constructor and call OpenDown with just the window, while the items above pass the pane
        // to openDown. In new DrNote() the name is read as a type, so it builds the imported
        // window class and does not touch the DrNote menu item field.
        DrNote.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new DrNote()));

        DrNote_Datewise.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new DrNote_Datewise()));

    }

}
