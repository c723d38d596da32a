/*
 * Builds a fixed Swing internal frame that shows an eight-entry inventory menu in two columns of
 * labels, and opens the matching inventory window when Enter is pressed. The constructors first
 * build the layout and then pass the labels, in a set order, to MoveSelection, which tracks the
 * chosen index. onEnterPress is the KeyEnter callback: it reads that index and maps it to one
 * window class through a switch. The order of the label array and the case numbers must therefore
 * change together.
 */
package com.dordatix.soft.kbMenu.ui;

import px.dordatix.ui.inv.entr.Inventory_Add;
import com.dordatix.rstudio.inv.cats.ListOf_Groups;
import com.dordatix.rstudio.inv.lists.ListOf_AllItems;
import com.dordatix.rstudio.inv.stock.ClStk_AllItems;
import com.dordatix.rstudio.inv.stock.ClStk_Negative;
import com.dordatix.rstudio.inv.stock.StockSummary;
import com.dordatix.rstudio.inv.stmt.Inv_Stmt_All_Items;
import com.dordatix.soft.kbMenu.util.KeyEnter;
import com.dordatix.soft.kbMenu.util.Main__Win;
import com.dordatix.soft.kbMenu.util.MoveSelection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import px.accounts.v3ui.account.taxes.ui.ListOfTaxes;

import uiAction.win.WindowOpener;

public class KbMenu__Inventory extends JInternalFrame implements KeyEnter {

    /**
     * Set only by the one-argument constructor, before any component is built; the no-argument
     * constructor leaves it false.
     */
    boolean closeOnEscape = false;
    MoveSelection ms;
    WindowOpener opener;

    /**
     * initComponents must run before LoadDefault, because LoadDefault reads the label fields and
     * LabelHolder, which stay null until initComponents creates them.
     */
    public KbMenu__Inventory() {
        initComponents();
        LoadDefault();

    }

    public KbMenu__Inventory(boolean closeOnEscape) {
        this.closeOnEscape = closeOnEscape;
        initComponents();
        LoadDefault();
    }

    private void initComponents() {

        cardHolder = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        LabelHolder = new JPanel();
        L_NewItem = new JLabel();
        L_Orders = new JLabel();
        L_Groups = new JLabel();
        L_Ledgers = new JLabel();
        L_AllItems = new JLabel();
        L_Accounts = new JLabel();
        L_GST = new JLabel();
        L_Statutory = new JLabel();
        jSeparator1 = new JSeparator();

        // Nesting is content pane, then cardHolder, then jPanel1 (the teal card), then jPanel2
        // holding the title and LabelHolder; every level uses GridBagLayout.
        getContentPane().setLayout(new GridBagLayout());

        cardHolder.setOpaque(false);
        cardHolder.setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        // Minimum and preferred sizes are both 500x280. The constraints that add jPanel1 to
        // cardHolder set no fill, so the card keeps this size and stays centred while cardHolder
        // stretches with the frame.
        jPanel1.setMinimumSize(new Dimension(500, 280));
        jPanel1.setPreferredSize(new Dimension(500, 280));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        // Style 0 is Font.PLAIN. The title sits in row 0 of jPanel2 with a 20 px top inset and no
        // bottom inset.
        jLabel1.setFont(new Font("Tahoma", 0, 22)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("INVENTORY");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 10, 0, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        // The etched border outlines the label grid; LabelHolder itself is placed in row 1 of
        // jPanel2 further down.
        LabelHolder.setBorder(BorderFactory.createEtchedBorder());
        LabelHolder.setLayout(new GridBagLayout());

        L_NewItem.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_NewItem.setHorizontalAlignment(SwingConstants.LEFT);
        L_NewItem.setText(" New Item");
        // Menu labels go in columns 0 and 2 of LabelHolder, rows 0 to 3, and column 1 is kept for
        // the vertical separator. Each label gets ipady 6, which adds 6 px to its height, and 20
        // px side insets. weightx 1.0 on both columns splits spare width evenly between them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 20, 2, 20);
        LabelHolder.add(L_NewItem, gridBagConstraints);

        L_Orders.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_Orders.setHorizontalAlignment(SwingConstants.LEFT);
        L_Orders.setText(" Stock Summary");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 20, 2, 20);
        LabelHolder.add(L_Orders, gridBagConstraints);

        L_Groups.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_Groups.setHorizontalAlignment(SwingConstants.LEFT);
        L_Groups.setText(" View All Items");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 20, 2, 20);
        LabelHolder.add(L_Groups, gridBagConstraints);

        L_Ledgers.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_Ledgers.setHorizontalAlignment(SwingConstants.LEFT);
        L_Ledgers.setText(" Closing/Current Stock");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 20, 2, 20);
        LabelHolder.add(L_Ledgers, gridBagConstraints);

        L_AllItems.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_AllItems.setHorizontalAlignment(SwingConstants.LEFT);
        // Field names do not match the visible text: L_AllItems shows "Groups" and L_Groups shows
        // "View All Items". Trace an entry by which field it is, not by what its name suggests.
        L_AllItems.setText(" Groups");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 20, 2, 20);
        LabelHolder.add(L_AllItems, gridBagConstraints);

        L_Accounts.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_Accounts.setHorizontalAlignment(SwingConstants.LEFT);
        L_Accounts.setText(" Negative Stock");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 20, 2, 20);
        LabelHolder.add(L_Accounts, gridBagConstraints);

        L_GST.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_GST.setHorizontalAlignment(SwingConstants.LEFT);
        L_GST.setText(" Statement");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 20, 2, 20);
        LabelHolder.add(L_GST, gridBagConstraints);

        L_Statutory.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_Statutory.setHorizontalAlignment(SwingConstants.LEFT);
        L_Statutory.setText(" GST/VAT Config");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 20, 2, 20);
        LabelHolder.add(L_Statutory, gridBagConstraints);

        // The separator has no weightx, so it keeps its own narrow width while the two label
        // columns share the spare space; gridheight 4 makes it span all four label rows.
        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        LabelHolder.add(jSeparator1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // weighty 1.0 gives LabelHolder all spare vertical space in jPanel2, because the title row
        // has no vertical weight.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(LabelHolder, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        cardHolder.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(cardHolder, gridBagConstraints);

        // pack sizes the frame to the preferred sizes set above, mainly the 500x280 card plus the
        // frame decorations.
        pack();
    }

    Main__Win util;

    /**
     * Runs once per construction. Main__Win is created and initialised before the selection
     * helper. MoveSelection then receives this frame twice, plus the label panel and the labels,
     * and setKeyes is called last, after the labels are in place.
     */
    private void LoadDefault() {
        this.util = new Main__Win(this);
        this.util.initGui();

        // The array order defines the selection index. It runs down the left column top to bottom
        // (indices 0-3), then down the right column (4-7). For example, index 1 is L_Groups, shown
        // as "View All Items" at column 0 row 1, and index 4 is L_Orders, "Stock Summary" at the
        // top of column 2.
        JLabel labels[] = { L_NewItem, L_Groups, L_AllItems, L_GST, L_Orders, L_Ledgers, L_Accounts, L_Statutory };
        this.ms = new MoveSelection(this, this).setLabelHolder(LabelHolder).setLabels(labels);
        ms.setKeyes();

    }

    /**
     * Reached through KeyEnter. A new WindowOpener is built on every press from getDesktopPane(),
     * which for a JInternalFrame returns null while the frame is not inside a JDesktopPane. A
     * fresh window instance is created each time an entry is chosen, and any index outside 0-7
     * opens nothing.
     */
    @Override
    public void onEnterPress() {
        opener = new WindowOpener(getDesktopPane());
        switch (ms.getCurrentSelection()) {
            // Case numbers follow the labels array in LoadDefault, not the grid position: 0 New
            // Item, 1 View All Items, 2 Groups, 3 Statement, 4 Stock Summary, 5 Closing/Current
            // Stock, 6 Negative Stock, 7 GST/VAT Config.
            case 0:
                opener.Open(new Inventory_Add());
                break;
            case 1:
                opener.Open(new ListOf_AllItems());
                break;
            case 2:
                opener.Open(new ListOf_Groups());
                break;
            case 3:
                opener.Open(new Inv_Stmt_All_Items());
                break;
            case 4:
                opener.Open(new StockSummary());
                break;
            case 5:
                opener.Open(new ClStk_AllItems());
                break;
            case 6:
                opener.Open(new ClStk_Negative());
                break;
            case 7:
                opener.Open(new ListOfTaxes());
            default:
                break;
        }
    }

    /**
     * All assigned in initComponents. LoadDefault and the Enter handler depend on them being
     * non-null once construction finishes.
     */
    private JLabel L_Accounts;
    private JLabel L_AllItems;
    private JLabel L_GST;
    private JLabel L_Groups;
    private JLabel L_Ledgers;
    private JLabel L_NewItem;
    private JLabel L_Orders;
    private JLabel L_Statutory;
    private JPanel LabelHolder;
    private JPanel cardHolder;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JSeparator jSeparator1;

}
