/*
 * Lists one party's challans for the current period, with links to the challan entry window, the
 * party's items and its monthly summary. loadData fetches the challans by ledger id and period in
 * a SwingWorker scheduled after delay ms. On the Swing event thread it then fills the rows and
 * totals and loads the ledger. delay drops to 0 after the first load, so later loads start at
 * once.
 */
package com.dordatix.rstudio.pos.cln;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.challan.ChallanList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Entr_Challan;
import px.xrpts.pos.party.Party_Vchs;

import uiAction.win.WindowOpener;

public class CLN_Partywise_InvList extends Party_Vchs {

	public CLN_Partywise_InvList(long id) {
		super(id);
	}
	
	/**
	 * fromDate and toDate are not kept; loadData takes its period from getPeriod, so the caller
	 * sets the application duration beforehand, as CLN_Party_Monthly does.
	 */
	public CLN_Partywise_InvList(long id, long fromDate, long toDate) {
		this(id);
	}

	@Override
	public void setHeadLine() {
		setTitlE("CHALLAN | BY PARTY");
	}

	@Override
	public void loadData() {
		SwingWorker w = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {

				long id = getLedgerId();
				long[] period = getPeriod();
				list = new ChallanList().byParty(id, period[0], period[1]).get();
				return null;
			}

			@Override
			protected void done() {
				setItems(list);
				setTableItems();
				setTotal();
				loadLedger();
				delay = 0;

			}
		};
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(w, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();
	}

	@Override
	public void onEnter(long id, boolean isTrue) {
		new WindowOpener(this).OpenDown(new Entr_Challan(id));
	}

	@Override
	public void onDel(long id) {

	}

	@Override
	public void onCtrlT(long id) {

	}

	ArrayList<InvVoucherMaster> list = new ArrayList<InvVoucherMaster>();
	long delay = 800;

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("cln-party-invlist", cols);
	}

	@Override
	public void viewItems(long ledgerId) {
		new WindowOpener(this).OpenDown(new CLN_Partywise_Items(ledgerId));
		
	}

	@Override
	public void monthlySummary(long ledgerId) {
		new WindowOpener(this).OpenDown(new CLN_Party_Monthly(ledgerId));
	
	}

	@Override
	public void printReport() {
		// The second and third arguments are empty strings, whereas CLN_Datewise passes a report
		// name and a .jasper file.
		print("CHALLAN REPORT", "", "");

	}
	

}
