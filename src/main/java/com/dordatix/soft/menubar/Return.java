/*
 * Builds the Return menu for sale returns, purchase returns and debit notes. init creates twelve
 * items and adds all of them in three groups divided by separators. actions then ties each one to
 * a constructor reference through open. A click calls that reference to build a new internal frame
 * and passes it to a WindowOpener made for the stored desktop pane.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.pos.pr.PR_Datewise;
import com.dordatix.rstudio.pos.pr.PR_ItemSummary;
import com.dordatix.rstudio.pos.pr.PR_MonthlySummary;
import com.dordatix.rstudio.pos.pr.PR_PartySummary;
import com.dordatix.rstudio.pos.sr.SR_Datewise;
import com.dordatix.rstudio.pos.sr.SR_ItemSummary;
import com.dordatix.rstudio.pos.sr.SR_MonthlySummary;
import com.dordatix.rstudio.pos.sr.SR_PartySummary;

import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.dordatix.ui.pos.drnote.ui.DrNote_Datewise;
import px.dordatix.ui.pos.entr.ui.DrNote;
import px.dordatix.ui.pos.entr.ui.PurchaseR;
import px.dordatix.ui.pos.entr.ui.SaleR;

import uiAction.win.WindowOpener;

public class Return extends JMenu {

    JDesktopPane desktopPane;
    JMenuItem Sale_Return;
    JMenuItem Sale_Return_Datewise;
    JMenuItem SR_Monthly;
    /**
     * Several item fields share names with imported screen classes (SR_PartySummary,
     * SR_ItemSummary, PR_PartySummary, PR_ItemSummary, DrNote, DrNote_Datewise); in actions the
     * plain name is the item and Name::new resolves to the class, since ::new needs a type.
     */
    JMenuItem SR_PartySummary;
    JMenuItem SR_ItemSummary;
    JMenuItem Purchase_Return;
    JMenuItem Purchase_Return_Datewise;
    JMenuItem PR_Monthly;
    JMenuItem PR_PartySummary;
    JMenuItem PR_ItemSummary;
    JMenuItem DrNote, DrNote_Datewise;

    /**
     * Fields are created in init before actions attaches listeners; swapping the calls would pass
     * null items to open.
     */
    public Return(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    private void init() {
        this.setText("Return");
        Sale_Return = new JMenuItem("Sale Return");
        Sale_Return_Datewise = new JMenuItem("Sale Return | Datewise View");
        SR_Monthly = new JMenuItem("Sale Return | Monthly Summary");
        SR_PartySummary = new JMenuItem("Sale Return | Party Summary");
        SR_ItemSummary = new JMenuItem("Sale Return | Item Summary");
        Purchase_Return = new JMenuItem("Purchase Return");
        Purchase_Return_Datewise = new JMenuItem("Purchase Return | Datewise View");
        PR_Monthly = new JMenuItem("Purchase Return | Monthly Summary");
        PR_PartySummary = new JMenuItem("Purchase Return | Party Summary");
        PR_ItemSummary = new JMenuItem("Purchase Return | Item Summary");

         DrNote = new JMenuItem("Debit Note | Invoice Mode");
         DrNote_Datewise = new JMenuItem("Debit Note Datewise View");
         
        // Sale return items come first, then purchase returns, then debit notes, each block closed
        // by a separator.
        this.add(Sale_Return);
        this.add(Sale_Return_Datewise);
        this.add(SR_Monthly);
        this.add(SR_PartySummary);
        this.add(SR_ItemSummary);
        this.add(new JSeparator());
        this.add(Purchase_Return);
        this.add(Purchase_Return_Datewise);
        this.add(PR_Monthly);
        this.add(PR_PartySummary);
        this.add(PR_ItemSummary);
        this.add(new JSeparator());
        this.add(DrNote);
        this.add(DrNote_Datewise);

    }

    private void actions() {
        // Sale and purchase returns each get an entry screen followed by datewise, monthly, party
        // and item reports, bound in the same order the menu shows them.
        open(Sale_Return, SaleR::new);
        open(Sale_Return_Datewise, SR_Datewise::new);
        open(SR_Monthly, SR_MonthlySummary::new);
        open(SR_PartySummary, SR_PartySummary::new);
        open(SR_ItemSummary, SR_ItemSummary::new);
        open(Purchase_Return, PurchaseR::new);
        open(Purchase_Return_Datewise, PR_Datewise::new);
        open(PR_Monthly, PR_MonthlySummary::new);
        open(PR_PartySummary, PR_PartySummary::new);
        open(PR_ItemSummary, PR_ItemSummary::new);
        open(DrNote, DrNote::new);
        open(DrNote_Datewise, DrNote_Datewise::new);
    }

    /**
     * The supplier runs only inside the listener, so each click builds a new frame and a new
     * WindowOpener for the current desktop pane.
     */
    private void open(JMenuItem item, Supplier<JInternalFrame> frame) {
        item.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(frame.get()));
    }

}
