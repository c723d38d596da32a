/*
 * Items bought from one party ledger. loadData asks VchItemLoader for all items of that ledger
 * with code 3 over the current period, off the event thread, then sets the items, table, totals
 * and ledger details in done(). onEnter opens the purchase entry screen for the voucher behind the
 * chosen row.
 */
package com.dordatix.rstudio.pos.p;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.supermart.pos.entr.ui.RStudio_Entr_P;
import px.xrpts.pos.party.Party_Items;

import uiAction.win.WindowOpener;

public class P_Partywise_Items extends Party_Items {

	public P_Partywise_Items(long ledgerId) {
		super(ledgerId);
	}

	@Override
	public void setHeadLine() {
		setTitlE("PURCHASE | ITEMS PURCHASED FROM PARTY");
	}

	@Override
	public void loadData() {

		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				long id = getLedgerId();
				long[] period = getPeriod();
				// If this call throws, done() still runs and shows the previous list, which starts
				// empty.
				list = new VchItemLoader().byPartyAllItems(id, 3, period[0], period[1]).getList();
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

		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		// The task runs after 800 ms the first time and at once afterwards, because done() sets
		// delay to 0.
		executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	@Override
	public void printReport() {
		print("ITEM PURCHASED FROM PARTY", "", "");
	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("p-party-items", cols);
	}

	@Override
	public void onEnter(long vchId) {
		new WindowOpener(this).OpenDown(new RStudio_Entr_P(vchId));
	}

	ArrayList<InvVoucher> list = new ArrayList<>();
	long delay = 800;
}
