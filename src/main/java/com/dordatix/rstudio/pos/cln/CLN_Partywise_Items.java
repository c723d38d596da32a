/*
 * Lists the challan items sold to one party in the current period, and Enter opens the challan
 * entry window. loadData asks VchItemLoader for all of the party's items, passing the same 7 that
 * CLN_Party_Monthly gives loadByParty, and is scheduled after delay ms. done() fills the rows and
 * totals and then loads the ledger. Only the first load waits, because delay is reset to 0.
 */
package com.dordatix.rstudio.pos.cln;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemLoader;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.pos.entr.ui.Entr_Challan;
import px.xrpts.pos.party.Party_Items;

import uiAction.win.WindowOpener;

public class CLN_Partywise_Items extends Party_Items {

	public CLN_Partywise_Items(long ledgerId) {
		super(ledgerId);
	}

	@Override
	public void setHeadLine() {
		setTitlE("CHALLAN | ITEMS SOLD TO PARTY");
	}

	@Override
	public void loadData() {
		SwingWorker w = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {

				long id = getLedgerId();
				long[] period = getPeriod();
				list = new VchItemLoader().byPartyAllItems(id, 7, period[0], period[1]).getList();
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
		executor.schedule(w, delay, TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	@Override
	public void printReport() {

		// Prints with empty second and third arguments, as CLN_Partywise_InvList does.
		print("ITEM CHALLAN TO PARTY", "", "");

	}

	ArrayList<InvVoucher> list = new ArrayList<>();
	long delay = 800;

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		setTColumns("cln-party-items", cols);
	}

	@Override
	public void onEnter(long id) {
		new WindowOpener(this).OpenDown(new Entr_Challan(id));

	}

}
