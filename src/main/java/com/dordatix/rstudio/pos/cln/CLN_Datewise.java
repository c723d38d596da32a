/*
 * Lists challans within the current period; Enter opens one in the challan entry window and Del
 * opens a delete window for it. loadData reads the period from getPeriod and fetches the challan
 * list in a SwingWorker. It then sets the items, table rows and totals on the Swing event thread.
 * The first load waits 800 ms through a one-shot scheduled executor, and later loads run at once
 * because delay is reset. setColumns hides a fixed set of column positions and stores the layout
 * under its own key.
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
import px.dordatix.ui.pos.entr.ui.Delete;
import px.dordatix.ui.pos.entr.ui.Entr_Challan;
import px.xrpts.pos.cmn.Datewise;

import uiAction.win.WindowOpener;

public class CLN_Datewise extends Datewise {

	@Override
	public void setHeadLine() {
		setTitlE("CHALLAN | DATEWISE");
	}

	@Override
	public void loadData() {
		SwingWorker w = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				// The two entries of the period are passed in order as the bounds of the range
				// given to byDate.
				long[] period = getPeriod();
				slist = new ChallanList().byDate(period[0], period[1]).get();
				return null;
			}

			@Override
			protected void done() {
				setItems(slist);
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
	public void search(String sea) {
	}

	@Override
	public void printReport() {
		print("CHALLAN", "cln_datewise", "cln_datewise.jasper");
	}

	@Override
	public void onEnter(long id, boolean isTrue) {
		new WindowOpener(this).OpenDown(new Entr_Challan(id));
	}

	@Override
	public void onDel(long id) {
		new WindowOpener(this).OpenDown(new Delete(id));
	}

	@Override
	public void onCtrlT(long id) {
	}

	ArrayList<InvVoucherMaster> slist = new ArrayList<InvVoucherMaster>();
	long delay = 800;

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		// Indices refer to positions in the list from getTColumns; because index 56 is hidden, the
		// list needs at least 57 entries or get throws.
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
		setTColumns("cln-datewise", cols);
	}

}
