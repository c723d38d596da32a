/*
 * Lists every item sold to one party ledger within the inherited period, fetched by VchItemLoader
 * with the fixed argument 1 on a worker thread. The first load waits 800 ms. done() fills the
 * table, totals and ledger details on the event thread, then zeroes the delay for later reloads.
 * Enter opens a sale entry window for the id the table supplies.
 */
package com.dordatix.rstudio.pos.sl;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.pos.entr.ui.Entr_Sale;
import px.xrpts.pos.party.Party_Items;

import uiAction.win.WindowOpener;

public class S_Partywise_Items extends Party_Items {

	public S_Partywise_Items(long ledgerId) {
		super(ledgerId);
	}

	public void setHeadLine() {
		setTitlE("SALE | ITEMS SOLD TO PARTY");
	}

	public void loadData() {
							
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				long id = getLedgerId();
				long[] period = getPeriod();
				list = new VchItemLoader().byPartyAllItems(id, 1, period[0], period[1]).getList();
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
		// A new single-thread scheduler is created for each load. shutdown still lets the already
		// scheduled worker run, then the thread exits.
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	public void printReport() {
		print("ITEM SOLD TO PARTY", "", "");
	}

	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("s-party-items", cols);
	}

	public void onEnter(long ledgerId) {
		new WindowOpener(this).OpenDown(new Entr_Sale(ledgerId));		
	}

	ArrayList<InvVoucher> list = new ArrayList<>();
	long delay = 800;
	
}
