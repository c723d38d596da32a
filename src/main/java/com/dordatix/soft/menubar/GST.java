/*
 * GST menu for the menu bar, with the items Tax Configuration and HSN Summary. Each item gets a
 * listener that builds a new window from a constructor reference on every click. The window is
 * opened on the desktop pane given to the constructor, through WindowOpener.OpenDown.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.inv.hsn.HsnList;

import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.accounts.v3ui.account.taxes.ui.ListOfTaxes;

import uiAction.win.WindowOpener;

// The tax windows no other menu opens: tax rates and the HSN summary (its rows open the items of an HSN)
public class GST extends JMenu {

    JDesktopPane desktopPane;
    JMenuItem taxConfig;
    JMenuItem hsnSummary;

    public GST(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    private void init() {
        setText("GST");
        taxConfig = new JMenuItem("Tax Configuration");
        hsnSummary = new JMenuItem("HSN Summary");

        add(taxConfig);
        add(hsnSummary);
    }

    private void actions() {
        open(taxConfig, ListOfTaxes::new);
        open(hsnSummary, HsnList::new);
    }

    /**
     * The Supplier delays construction until a click, so no window is built while the menu is set
     * up and each click gets its own window.
     */
    private void open(JMenuItem item, Supplier<JInternalFrame> frame) {
        item.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(frame.get()));
    }

}
