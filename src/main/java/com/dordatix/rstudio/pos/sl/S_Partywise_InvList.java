/*
 * Lists one party's sale invoices for the inherited period. loadData fetches them on a worker
 * thread, with an 800 ms delay on the first load only. It then fills the table, totals and ledger
 * details on the event thread and resets the delay, so reloads run at once. Row actions open the
 * party's item list, its monthly summary, or a sale entry window for the chosen invoice.
 */
package com.dordatix.rstudio.pos.sl;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.pos.party.Party_Vchs;

import uiAction.win.WindowOpener;

public class S_Partywise_InvList extends Party_Vchs {

	public S_Partywise_InvList(long ledgerId) {
		super(ledgerId);
	}
	
	/**
	 * from and to are accepted but not stored, so this behaves like the one-argument constructor.
	 * The rows come from getPeriod() at load time.
	 */
	public S_Partywise_InvList(long ledgerId, long from, long to) {
		this(ledgerId);
	}

	public void setHeadLine() {
		setTitlE("SALE | BY PARTY");
	}	

	public void loadData() {
		
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				long id = getLedgerId();
				long[] period = getPeriod();
				list = new SalesList().byParty(id, period[0], period[1]).get();
				return null;
			}

			@Override
			protected void done() {
				setItems(list);
				setTableItems();
				setTotal();
				
				// Ledger details load after the table and totals are filled, still on the event
				// thread inside done().
				loadLedger();
								
				delay = 0;
			}
		};		
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	@Override
	public void viewItems(long ledgerId) {
		new WindowOpener(this).OpenDown(new S_Partywise_Items(ledgerId));
	}

	@Override
	public void monthlySummary(long ledgerId) {
		new WindowOpener(this).OpenDown(new S_Party_Monthly(ledgerId));		
	}

	@Override
	public void onDel(long ledgerId) {
		
	}

	@Override
	public void onEnter(long masterId, boolean isCSale) {
		new WindowOpener(this).OpenDown(new Entr_Sale2(masterId));
	}

	@Override
	public void printReport() {
		print("SALES REPORT", "", "");
	}

	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("sale-party-invlist", cols);
	}

	@Override
	public void onCtrlT(long ledgerId) {
		
	}

	ArrayList<InvVoucherMaster> list = new ArrayList<>();
	long delay = 800;
	
}
