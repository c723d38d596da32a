/*
 * Lists challan totals per party for the current period, and Enter opens that party's monthly
 * challan summary. loadData fetches the summary in a SwingWorker scheduled after delay ms. It then
 * fills the items, rows and totals on the Swing event thread. delay then drops to 0, so only the
 * first load waits. The column layout is stored under its own key and no columns are hidden.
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
import px.xrpts.pos.party.PartySummary;

import uiAction.win.WindowOpener;

public class CLN_PartySummary extends PartySummary {

	@Override
	public void setHeadLine() {
		setTitlE("CHALLAN | PARTY SUMMARY");
	}

	@Override
	public void loadData() {
		SwingWorker w = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {

				long[] period = getPeriod();
				list = new ChallanList().partySummary(period[0], period[1]).get();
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
		executor.schedule(w, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();
	}

	@Override
	public void printReport() {
	}

	@Override
	public void tblKeyENTER(long id) {
		new WindowOpener(this).OpenDown(new CLN_Party_Monthly(id));
	}

	@Override
	public void tblKeyL(long id) {
	}

	@Override
	public void tblKeyI(long id) {
	}

	ArrayList<InvVoucherMaster> list = new ArrayList<InvVoucherMaster>();
	long delay = 800;

	@Override
	public void setColumns() {

		ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("cln-party-summary", cols);

	}

}
