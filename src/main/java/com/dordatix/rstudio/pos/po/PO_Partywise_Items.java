/*
 * Lists the individual order lines placed with one party ledger over the current period, and opens
 * the parent order's entry window on Enter. The background fetch goes through VchItemLoader rather
 * than PurchaseOrderList and returns InvVoucher rows. done() fills the table, totals and ledger,
 * then zeroes delay so only the first load waits 800 ms.
 */
package com.dordatix.rstudio.pos.po;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.pos.entr.ui.Entr_PO;
import px.xrpts.pos.party.Party_Items;

import uiAction.win.WindowOpener;

public class PO_Partywise_Items extends Party_Items {

	public PO_Partywise_Items(long ledgerId) {
		super(ledgerId);
	}

	@Override
	public void setHeadLine() {

		setTitlE("PURCHASE ORDER | ITEMS SOLD TO PARTY");

	}

	@Override
	public void loadData() {
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long id = getLedgerId();
				long[] period = getPeriod();
				// The 10 matches the value that PO_Party_Monthly passes to loadByParty. getList()
				// yields the rows that done() later hands to setItems.
				list = new VchItemLoader().byPartyAllItems(id, 10, period[0], period[1]).getList();

				return null;
			}

			@Override
			protected void done() {
				setItems(list);
				setTableItems();
				setTotal();
				loadLedger();
				delay = 0l;
			}
		};
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	@Override
	public void printReport() {
		print("ITEM ORDERED TO PARTY", "", "");

	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("po-party-items", cols);

	}

	ArrayList<InvVoucher> list = new ArrayList<>();
	long delay = 800;

	@Override
	public void onEnter(long vchId) {

		new WindowOpener(this).OpenDown(new Entr_PO(vchId));

	}

}
