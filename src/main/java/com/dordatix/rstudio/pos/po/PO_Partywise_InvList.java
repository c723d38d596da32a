/*
 * Lists the purchase orders of one party ledger over the current period, and links on to that
 * party's items, its monthly summary or a single order's entry window. loadData fetches in the
 * background, then fills the table and totals and calls loadLedger. delay drops to zero after the
 * first run, so only the first load waits 800 ms. setColumns registers the inherited columns
 * unchanged under po-party-invlist.
 */
package com.dordatix.rstudio.pos.po;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.purchaseO.PurchaseOrderList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Entr_PO;
import px.xrpts.pos.party.Party_Vchs;

import uiAction.win.WindowOpener;

public class PO_Partywise_InvList extends Party_Vchs {

	public PO_Partywise_InvList(long ledgerId) {
		super(ledgerId);
	}
	public PO_Partywise_InvList(long ledgerId, long from, long to) {
		this(ledgerId);
	}

	@Override
	public void setHeadLine() {

		setTitlE("PURCHASE ORDER | BY PARTY");
	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long id = getLedgerId();
				long[] period = getPeriod();
				// The ledger id and the period are both read inside doInBackground, so they
				// reflect their values when the delayed task actually runs, not when loadData was
				// called.
				list = new PurchaseOrderList().byParty(id, period[0], period[1]).get();

				return null;
			}

			@Override
			protected void done() {
				setItems(list);
				setTableItems();
				setTotal();
				// loadLedger comes after the table refresh inside done(), so it also runs on the
				// Swing event thread.
				loadLedger();
				delay = 0l;
			}
		};
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	@Override
	public void viewItems(long ledgerId) {

		new WindowOpener(this).OpenDown(new PO_Partywise_Items(ledgerId));
	}

	@Override
	public void monthlySummary(long ledgerId) {
		new WindowOpener(this).OpenDown(new PO_Party_Monthly(ledgerId));

	}

	@Override
	public void onEnter(long vchId, boolean isCSale) {

		new WindowOpener(this).OpenDown(new Entr_PO(vchId));

	}

	@Override
	public void printReport() {

		print("PURCHASE ORDER REPORT", "", "");

	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
	
		

		setTColumns("po-party-invlist", cols);

	}

	ArrayList<InvVoucherMaster> list = new ArrayList<>();
	long delay = 800;

	@Override
	public void onDel(long vchId) {

	}

	@Override
	public void onCtrlT(long vchId) {

	}

}
