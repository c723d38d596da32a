/*
 * Items on proforma vouchers for one party ledger. loadData asks VchItemLoader for all items of
 * that ledger with code 8 over the current period, off the event thread, then sets the items,
 * table, totals and ledger details in done(). onEnter opens the proforma entry screen for the
 * voucher behind the chosen row.
 */
package com.dordatix.rstudio.pos.pi;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.pos.entr.ui.Entr_Proforma;
import px.xrpts.pos.party.Party_Items;

import uiAction.win.WindowOpener;

public class PI_Partywise_Items extends Party_Items {

	public PI_Partywise_Items(long ledgerId) {
		super(ledgerId);
	}

	@Override
	public void setHeadLine() {
		setTitlE("PROFORMA INVOICE | ITEMS SOLD TO PARTY");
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
				list = new VchItemLoader().byPartyAllItems(id, 8, period[0], period[1]).getList();
				return null;
			}

			@Override
			protected void done() {
				setItems(list);
				setTableItems();
				setTotal();
				loadLedger();
				// The first load waits 800 ms; this reset makes every later load run immediately.
				delay = 0;

			}
		};

		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		// By default, shutdown() does not cancel the delayed task, so it runs once and then the
		// thread ends.
		executor.shutdown();

	}

	@Override
	public void printReport() {
		print("ITEM SOLD TO PARTY", "", "");
	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("pi-party-items", cols);
	}

	@Override
	public void onEnter(long vchId) {
		new WindowOpener(this).OpenDown(new Entr_Proforma(vchId));
	}

	ArrayList<InvVoucher> list = new ArrayList<>();
	long delay = 800;
}
