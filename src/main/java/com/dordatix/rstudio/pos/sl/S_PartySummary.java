/*
 * Sale party summary screen. loadData fetches per-party sale totals for the inherited period on a
 * worker thread, then fills the table and totals on the Swing event thread. The first load waits
 * 800 ms, but done() sets delay to zero, so later reloads start at once. Enter on a row opens that
 * ledger's monthly breakdown.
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
import px.xrpts.pos.party.PartySummary;

import uiAction.win.WindowOpener;

public class S_PartySummary extends PartySummary {

	public void setHeadLine() {
		setTitlE("SALE | PARTY SUMMARY");
	}

	public void loadData() {
		
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				long[] period =  getPeriod();
				list = new SalesList()
						.partySummary(period[0], period[1])
						.get();
				
				return null;
			}

			@Override
			protected void done() {
				setItems(list);
				setTableItems();
				setTotal();
				
				delay = 0;
			}
		};
		
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		// Shutting down right after scheduling still lets the pending delayed task run under the
		// executor's default policy. The scheduler thread therefore exits once the worker has run.
		executor.shutdown();
		
	}

	public void printReport() {
		
	}

	public void tblKeyENTER(long ledgerId) {
		new WindowOpener(this).OpenDown(new S_Party_Monthly(ledgerId));
	}

	public void tblKeyI(long ledgerId) {
		
	}

	public void tblKeyL(long ledgerId) {
		
	}

	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("sale-party-summary", cols);
	}
	
	long delay = 800;
	ArrayList<InvVoucherMaster> list = new ArrayList<>();

}
