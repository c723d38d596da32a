/*
 * Builds the "Ledgers" menu for a desktop pane. It adds ledger masters, statements, day book, cash
 * flow, outstanding balances, trial balance, profit and loss, and balance sheet entries in fixed
 * sections. init() creates the items, sets Ctrl+L on "New Ledger" and adds a subset of them to the
 * menu. actions() then links items to internal-frame constructors, and each click builds and opens
 * a new window through a WindowOpener.
 */
package com.dordatix.soft.menubar;

import com.dordatix.rstudio.acc.dbook.DayBook_Statistics;

import java.awt.event.InputEvent;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import px.accounts.v3ui.account.acref.ui.Creditors_Payable;
import px.accounts.v3ui.account.acref.ui.Debtors_Receivable;
import px.accounts.v3ui.account.ledger.entr.Entr_Ledger;
import px.accounts.v3ui.account.ledger.ui.Trial_Balance;
import px.dordatix.ui.acc.groups.LedgerGroup_List;
import px.dordatix.ui.acc.groups.LedgerGroup_Summary;
import px.dordatix.ui.acc.ledger.CashFlow_Monthly;
import px.dordatix.ui.acc.ledger.LedgerStatement0;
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
     * init() must precede actions(), because open() attaches listeners to item fields that init()
     * assigns.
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
        

        // 'L' widens to the int key code 76, equal to KeyEvent.VK_L, so the shortcut is Ctrl+L.
        Ledger.setAccelerator(KeyStroke.getKeyStroke('L', InputEvent.CTRL_MASK));

        // Add all items

        add(Ledger);
        // Only items passed to add appear in the menu, in call order. Creating a JMenuItem alone
        // does not show it.
        add(LedgerList);
        add(Debtor_and_Creditors);
        add(LedgerGroups);
        add(LedgerStatements);

        // These unnamed separators divide the menu into masters, books and summaries, and then the
        // outstanding and final-account reports.
        add(new JSeparator());
        add(DayBook);
        add(CashFlow);
        add(GroupSummary);

        add(new JSeparator());
        add(outStandingReceivable);
        add(outStandingPayable);
       

        add(TrialBalance);

        add(ProfitNLoss);
        add(BalanceSheet);

    }

    /**
     * Items left out of these calls show in the menu but open nothing when clicked.
     */
    private void actions() {
        open(Ledger, Entr_Ledger::new);
        open(LedgerList, Ledger_ViewAll::new);
        open(LedgerGroups, LedgerGroup_List::new);
        open(Debtor_and_Creditors, Ledger_DebtorNCreditor::new);

        open(GroupSummary, LedgerGroup_Summary::new);

        open(LedgerStatements, LedgerStatement0::new);
        open(DayBook, DayBook_Statistics::new);
        open(CashFlow, CashFlow_Monthly::new);

        open(outStandingReceivable, Debtors_Receivable::new);
        open(outStandingPayable, Creditors_Payable::new);

        open(ProfitNLoss, PLAc_Summary::new);
        open(TrialBalance, Trial_Balance::new);

    }

    /**
     * Builds a new WindowOpener and a new frame on every click, so no opener is kept between
     * clicks.
     */
    private void open(JMenuItem item, Supplier<JInternalFrame> frame) {
        item.addActionListener(e -> new WindowOpener(desktopPane).OpenDown(frame.get()));
    }

}
