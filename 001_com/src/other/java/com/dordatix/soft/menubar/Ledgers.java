/*
 * Builds the Ledgers drop-down menu for the desktop. init creates the item fields, gives New
 * Ledger a Ctrl+L shortcut, and places a subset of them in a fixed order around one separator.
 * actions then binds listeners that open account windows in the desktop pane. Nothing here reads
 * preferences, so the menu's contents are fixed once the constructor returns.
 */
package com.dordatix.soft.menubar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.accounts.v3ui.account.acref.ui.Creditors_Payable;
import px.accounts.v3ui.account.acref.ui.Debtors_Receivable;
import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.accounts.v3ui.account.ledger.ui.Trial_Balance;
import px.dordatix.ui.acc.groups.LedgerGroup_List;
import px.dordatix.ui.acc.groups.LedgerGroup_Summary;
import px.dordatix.ui.acc.ledger.Ledger_DebtorNCreditor;
import px.dordatix.ui.acc.ledger.Ledger_ViewAll;
import px.dordatix.ui.acc.pnl.PLAc_Summary;

import uiAction.win.WindowOpener;

public class Ledgers extends JMenu {

    JDesktopPane desktopPane;
    JMenuItem Ledger;
    JMenuItem LedgerList;
    JMenuItem Debtor_and_Creditors;
    JMenuItem LedgerGroups;

    JMenuItem VoucherTypes;
    JMenuItem CostCategories;
    JMenuItem CostCenters;
    JMenuItem CheckBook;

    JMenuItem LedgerStatements;
    JMenuItem DayBook;
    JMenuItem CashFlow;
    JMenuItem CashBank;
    JMenuItem IncomeExpense;

    JMenuItem GroupSummary;
    JMenuItem outStandingReceivable;
    JMenuItem outStandingPayable;

    JMenuItem SaleRegister;
    JMenuItem PurchaseRegister;
    JMenuItem JournalRegister;

    JMenuItem TrialBalance;

    JMenuItem ProfitNLoss;
    JMenuItem BalanceSheet;

    /**
     * The pane is stored before actions so the listeners can read it at click time. init must
     * precede actions, because addActionListener on a still-null field would throw a
     * NullPointerException.
     */
    public Ledgers(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        actions();
    }

    private void init() {
        setText("Ledgers");
        Ledger = new JMenuItem("New Ledger");
        LedgerList = new JMenuItem("List of Ledgers");
        Debtor_and_Creditors = new JMenuItem("Debtors and Creditors");
        LedgerGroups = new JMenuItem("Ledger Groups");
        VoucherTypes = new JMenuItem("Voucher Types");
        CostCategories = new JMenuItem("Cost Categories");
        CostCenters = new JMenuItem("Cost Centers");
        CheckBook = new JMenuItem("Cheque Book");
        LedgerStatements = new JMenuItem("Ledger Statements");
        DayBook = new JMenuItem("Day Book");
        CashBank = new JMenuItem("Cash and Bank Book");
        CashFlow = new JMenuItem("Cash Flow");
        IncomeExpense = new JMenuItem("Income and Expense A/c");

        GroupSummary = new JMenuItem("Group Summary");

        outStandingReceivable = new JMenuItem("Outstanding | Receivable");
        outStandingPayable = new JMenuItem("Outstanding | Payable");

        SaleRegister = new JMenuItem("Sale Register");
        PurchaseRegister = new JMenuItem("Purchase Register");
        JournalRegister = new JMenuItem("Journal Register");

        TrialBalance = new JMenuItem("Trial Balance");

        ProfitNLoss = new JMenuItem("Profit and Loss Account | Trading");
        BalanceSheet = new JMenuItem("Balance Sheet");

        // ActionEvent.CTRL_MASK is the older Ctrl modifier constant, which getKeyStroke still
        // accepts as Ctrl. So Ctrl+L opens the new-ledger window once the menu sits in a menu bar.
        Ledger.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
        // Menu order is the ledger masters and statements, then group summary, one separator, then
        // the outstanding, trial balance and final-account items.
        add(Ledger);
        add(LedgerList);
        add(Debtor_and_Creditors);
        add(LedgerGroups);
        add(CheckBook);

        add(LedgerStatements);

        add(GroupSummary);

        add(new JSeparator());

        add(outStandingReceivable);
        add(outStandingPayable);

        add(TrialBalance);

        add(ProfitNLoss);
        add(BalanceSheet);
    }

    /**
     * Each listener builds a new WindowOpener over the stored pane on every click and passes it a
     * newly constructed window, so no opener state carries between clicks. The lambdas read
     * desktopPane when clicked, not when registered.
     */
    private void actions() {

        Ledger.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Ledger_New()));
        LedgerList.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Ledger_ViewAll()));
        LedgerGroups.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new LedgerGroup_List()));
        Debtor_and_Creditors.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Ledger_DebtorNCreditor()));

        GroupSummary.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new LedgerGroup_Summary()));

        outStandingReceivable.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Debtors_Receivable()));
        outStandingPayable.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Creditors_Payable()));

        ProfitNLoss.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new PLAc_Summary()));

        TrialBalance.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(new Trial_Balance()));

        BalanceSheet.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });
    }

}
