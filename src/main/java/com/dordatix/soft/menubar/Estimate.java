/*
 * Builds the Estimate menu with proforma and quotation entry screens, their datewise views and a
 * purchase estimate item. Selecting an item constructs the matching window and passes it to a
 * WindowOpener tied to the desktop pane.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.pos.pi.PI_Datewise;
import com.dordatix.rstudio.pos.quo.Q_Datewise;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import px.dordatix.ui.pos.entr.ui.Entr_Proforma;
import px.dordatix.ui.pos.entr.ui.Entr_Quotation;

import uiAction.win.WindowOpener;

public class Estimate extends JMenu {

    JMenuItem proforma;
    JMenuItem profByDate;

    JMenuItem quotation;
    JMenuItem quotByDate;

    JMenuItem pEstimate;

    JDesktopPane desktopPane;

    /**
     * Items are created in init before actions attaches listeners to them.
     */
    public Estimate(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    private void init() {

        this.setText("Estimate");
        
        // Each datewise item is labelled with a pipe separator and placed right after its entry
        // item.
        proforma = new JMenuItem("Proforma");
        profByDate = new JMenuItem("Proforma | Datewise View");

        quotation = new JMenuItem("Quotation");
        quotByDate = new JMenuItem("Quotation | Datewise View");
        
        pEstimate = new JMenuItem("Purchase Estimate");

        
        this.add(proforma);
        this.add(profByDate);
        this.add(new JSeparator());
        this.add(quotation);
        this.add(quotByDate);
        this.add(new JSeparator());
        this.add(pEstimate);

    }

    private void actions() {
        // Lambdas take the place of anonymous ActionListener classes, and each click builds a new
        // window instance.
        proforma.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Entr_Proforma());
        });
        
        profByDate.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new PI_Datewise());
        });
        
        quotation.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Entr_Quotation());
        });
        
        quotByDate.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new Q_Datewise());
        });
        

    }

}
