/*
 * Receipts-against-sale report covering all sales dated within the inherited period. loadData runs
 * the byDate query on a worker scheduled 800 ms ahead on the first load and immediately on later
 * loads. It then fills the table and totals on the event thread. onTblEntr opens the sale entry
 * window, onTblCtrlEntr opens the receipt entry window, and viewSummary opens the per-user receipt
 * summary.
 */
package com.dordatix.rstudio.pos.sl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.ui.pos.entr.ui.Entr_Receipt;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.pos.cmn.Rcpt_FromSale;

import uiAction.win.WindowOpener;

public class S_RcptSale extends Rcpt_FromSale {

	public void setHeadLine() {

	}

	public void loadData() {

		SwingWorker<Void, Void> w = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long[] p = getPeriod();
				slist = new SalesList().byDate(p[0], p[1]).get();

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
	public void viewSummary() {
		new WindowOpener(this).OpenDown(new S_RcptUsrSummary());
	}

	@Override
	public void printReport() {
			// Uses the same pos_rcpt_sale report and .jasper file as S_RcptSale_ByUser and
			// S_RcptUsrSummary, with only the title differing.
			print("RECEIPT AGAINST SALE", "pos_rcpt_sale", "pos_rcpt_sale.jasper");
	}

	@Override
	public void onTblEntr(long ledgerId) {
		new WindowOpener(this).OpenDown(new Entr_Sale2(ledgerId));
	}

	@Override
	public void onTblCtrlEntr(long masterId) {
		new WindowOpener(this).OpenDown(new Entr_Receipt(masterId));
	}

	ArrayList<InvVoucherMaster> slist = new ArrayList<>();
	long delay = 800;
}
