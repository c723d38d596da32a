/*
 * Lists purchase returns in a date-wise table, loaded either for the current period or for a
 * search string, and opens the return window or the delete window for a chosen voucher. The flow
 * follows the purchase order list: a background fetch into the shared list field, then setItems,
 * setTableItems and setTotal in done(). setColumns relabels and activates two columns, hides
 * others and saves the layout under sr-datewise.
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
import px.dordatix.ui.pos.entr.ui.Delete;
import px.dordatix.ui.pos.entr.ui.PurchaseR;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

public class PR_Datewise extends Datewise {

	@Override
	public void setHeadLine() {
		setTitlE("PURCHASE RETURN | DATEWISE");
	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long[] period = getPeriod();
				// The fetch runs on the scheduler thread after daley milliseconds. done() then
				// reads list on the Swing event thread.
				list = new PurchaseRList().byDate(period[0], period[1]).get();

				return null;
			}

			@Override
			protected void done() {
				setItems(list);
				setTableItems();
				setTotal();

			}
		};

		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		// Calling shutdown() right after schedule still lets the delayed task run. It only stops
		// the scheduler from accepting more work so its thread can end.
		executor.schedule(worker, daley, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	@Override
	public void search(String sea) {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				// search skips both the delay and the period and runs at once through execute().
				list = new PurchaseRList().search(sea).get();

				return null;
			}

			@Override
			protected void done() {
				setItems(list);
				setTableItems();
				setTotal();

			}
		};
		worker.execute();

	}

	@Override
	public void printReport() {
		print("PURCHASE RETURN", "pr_datewise", "pr_datewise.jasper");

	}

	@Override
	public void onEnter(long vchId, boolean isCs) {
		new WindowOpener(this).OpenDown(new PurchaseR(vchId));

	}

	@Override
	public void onCtrlT(long vchId) {

	}

	@Override
	public void onDel(long vchId) {
		new WindowOpener(this).OpenDown(new Delete(vchId));

	}

	@Override
	public void setColumns() {

		final ArrayList<TableColumnCtrl> cols = getTColumns();
		// Columns 11 and 12 are renamed and marked active with the string Y. The highest index
		// used below is 56, so getTColumns must return at least 57 entries.
		cols.get(11).setColName("ORG INV. NO");
		cols.get(12).setColName("ORG INV. DT");
		cols.get(11).setIsActive("Y");
		cols.get(12).setIsActive("Y");

		cols.get(6).setIsAlwaysHidden(true);
		cols.get(7).setIsAlwaysHidden(true);
		cols.get(8).setIsAlwaysHidden(true);
		cols.get(13).setIsAlwaysHidden(true);
		cols.get(14).setIsAlwaysHidden(true);
		cols.get(17).setIsAlwaysHidden(true);
		cols.get(19).setIsAlwaysHidden(true);
		cols.get(18).setIsAlwaysHidden(true);
		cols.get(26).setIsAlwaysHidden(true);
		cols.get(28).setIsAlwaysHidden(true);
		cols.get(27).setIsAlwaysHidden(true);
		cols.get(29).setIsAlwaysHidden(true);
		cols.get(30).setIsAlwaysHidden(true);
		cols.get(31).setIsAlwaysHidden(true);
		cols.get(32).setIsAlwaysHidden(true);
		cols.get(33).setIsAlwaysHidden(true);
		cols.get(36).setIsAlwaysHidden(true);
		cols.get(39).setIsAlwaysHidden(true);
		cols.get(40).setIsAlwaysHidden(true);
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

		setTColumns("sr-datewise", cols);

	}

	/**
	 * Never reassigned, so every period load waits 800 ms.
	 */
	long daley = 800;
	ArrayList<InvVoucherMaster> list = new ArrayList<>();
}
