/*
 * Per-user summary of receipts against sale. One background load fetches all app users and all
 * sales dated within the inherited period. done() hands both lists to the parent before filling
 * rows and totals on the event thread. Both row actions open S_RcptSale_ByUser for the chosen id;
 * the first load waits 800 ms and later ones start at once.
 */
package com.dordatix.rstudio.pos.sl;

import com.dordatix.desktop.user.db.UserLoader;
import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.pos.cmn.Rcpt_UsrSummary;

import uiAction.win.WindowOpener;

public class S_RcptUsrSummary extends Rcpt_UsrSummary {

	public void setHeadLine() {
		setTitlE("RECEIPT AGAINST SALE | USER SUMMARY");
	}

	public void loadData() {
			
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
			
			// These worker fields carry both query results from the background thread to done(),
			// which runs only after doInBackground returns.
			ArrayList<AppUsers> users;
			ArrayList<InvVoucherMaster> sales;

			@Override
			protected Void doInBackground() throws Exception {
				long[] period = getPeriod();
				users = new UserLoader().getList();
				sales = new SalesList().byDate(period[0], period[1]).get();
				
				return null;
			}

			@Override
			protected void done() {
				setUsers(users);
				setItems(sales);
				setTableItems();
				setTotal();
				
				delay = 0;
				
			}
		};
		
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	public void search() {
		
	}

	@Override
	public void printReport() {
		print("RECEIPT AGAINST SALE | USER SUMMARY", "pos_rcpt_sale", "pos_rcpt_sale.jasper");
	}

	@Override
	public void setTableActions() {
		
	}

	@Override
	public void onTblEntr(long ledgerId) {
		openByCreator(ledgerId);
	}

	@Override
	public void onTblCtrlEntr(long ledgerId) {
		openByCreator(ledgerId);		
	}
	
	/**
	 * The row id is used as the creator id, so the new window lists that user's sales.
	 */
	private void openByCreator(long createdById) {
		S_RcptSale_ByUser rcpt = new S_RcptSale_ByUser(createdById);
		new WindowOpener(this).OpenDown(rcpt);
	}

	long delay = 800;

}
