/*
 * Proforma invoices listed by date. loadData fetches them from ProfList for the current period on
 * a background thread and sets the items, table and totals in done() on the event thread. onEnter
 * opens the proforma entry screen for the chosen voucher, onDel opens the Delete screen for it,
 * and printing uses the pi_datewise Jasper report. setColumns marks a fixed set of column
 * positions as always hidden, then registers the columns under the key pi-datewise.
 */
package com.dordatix.rstudio.pos.pi;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.prof.ProfList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.dordatix.ui.pos.entr.ui.Entr_Proforma;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

public class PI_Datewise extends Datewise {

	@Override
	public void setHeadLine() {

		setTitlE("PROFORMA INVOICE | DATEWISE");
	}

	@Override
	public void loadData() {

		SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long[] period = getPeriod();
				// The slist field is written on the worker thread and read in done(); if the fetch
				// throws, done() still runs with the earlier list, which starts empty.
				slist = new ProfList().byDate(period[0], period[1]).get();
				return null;
			}

			@Override
			protected void done() {
				setItems(slist);
				setTableItems();
				setTotal();
				// Zeroing the delay means only the first load waits 800 ms; a refresh after that
				// runs immediately.
				delay = 0;

			}
		};

		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(w, delay, TimeUnit.MILLISECONDS);
		// By default, shutdown() still lets the delayed task run, so each call creates its own
		// executor that ends after one run.
		executor.shutdown();

	}

	@Override
	public void search(String sea) {

	}

	@Override
	public void printReport() {
		print("PROFORMA INVOICE", "pi_datewise", "pi_datewise.jasper");
	}

	@Override
	public void onEnter(long vchId, boolean isCs) {
		new WindowOpener(this).OpenDown(new Entr_Proforma(vchId));
	}

	@Override
	public void onDel(long vchId) {
		new WindowOpener(this).OpenDown(new Delete(vchId));
	}

	@Override
	public void onCtrlT(long vchId) {

	}

	@Override
	public void setColumns() {

		ArrayList<TableColumnCtrl> cols = getTColumns();

		// The positions index into the list returned by getTColumns, so that list must hold at
		// least 57 columns (highest index 56) or get() throws IndexOutOfBoundsException. The order
		// of these calls does not matter.
		cols.get(11).setIsAlwaysHidden(true);
		cols.get(12).setIsAlwaysHidden(true);
		cols.get(15).setIsAlwaysHidden(true);
		cols.get(16).setIsAlwaysHidden(true);
		cols.get(39).setIsAlwaysHidden(true);
		cols.get(40).setIsAlwaysHidden(true);
		cols.get(36).setIsAlwaysHidden(true);
		cols.get(20).setIsAlwaysHidden(true);
		cols.get(21).setIsAlwaysHidden(true);
		cols.get(22).setIsAlwaysHidden(true);
		cols.get(23).setIsAlwaysHidden(true);
		cols.get(24).setIsAlwaysHidden(true);
		cols.get(25).setIsAlwaysHidden(true);
        cols.get(38).setIsAlwaysHidden(true);
        cols.get(53).setIsAlwaysHidden(true);
        cols.get(54).setIsAlwaysHidden(true);
        cols.get(55).setIsAlwaysHidden(true);
        cols.get(56).setIsAlwaysHidden(true);

		setTColumns("pi-datewise", cols);
	}

	ArrayList<InvVoucherMaster> slist = new ArrayList<>();
	long delay = 800;
}
