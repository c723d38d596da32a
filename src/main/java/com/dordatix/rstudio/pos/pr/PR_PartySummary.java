/*
 * Shows purchase returns summed per party for the current period and, on Enter, opens that party's
 * monthly return breakdown. It mirrors the purchase order party summary but reads from
 * PurchaseRList and saves its layout under pr-party-summary.
 */
package com.dordatix.rstudio.pos.pr;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.purchaseR.PurchaseRList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.pos.party.PartySummary;

import uiAction.win.WindowOpener;

public class PR_PartySummary extends PartySummary {

	@Override
	public void setHeadLine() {
		setTitlE("PURCHASE RETURN | PARTY SUMMARY");
	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long[] period = getPeriod();
				// Runs on the scheduler thread, and the list field carries the result to done() on
				// the Swing event thread.
				list = new PurchaseRList().partySummary(period[0], period[1]).get();

				return null;
			}

			@Override
			protected void done() {
				setItems(list);
				setTableItems();
				setTotal();
				// Zeroed once the first load completes, so later reloads are not delayed.
				delay = 0l;
			}
		};
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	@Override
	public void printReport() {
		
		
		
	}

	@Override
	public void tblKeyENTER(long party) {
		// The selected party id becomes the ledger id of PR_Party_Monthly.
		new WindowOpener(this).OpenDown(new PR_Party_Monthly(party));
		
	}

	@Override
	public void tblKeyI(long party) {
		
		
		
	}

	@Override
	public void tblKeyL(long party) {
		
		
		
	}

	@Override
	public void setColumns() {

		final ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("pr-party-summary", cols);

	}

	long delay = 800;
	ArrayList<InvVoucherMaster> list = new ArrayList<>();

}
