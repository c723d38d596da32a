/*
 * Shows purchase-return lines for one item over the current period and opens the return entry
 * window on Enter. loadData fetches in the background, then fills the list, the table and the item
 * details. It also counts completed loads in loadTime.
 */
package com.dordatix.rstudio.pos.pr;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.ui.pos.entr.ui.PurchaseR;
import px.xrpts.pos.items.Item_Detail;

import uiAction.win.WindowOpener;

public class PR_ItemDetail extends Item_Detail {

	public PR_ItemDetail(long inventoryId, long pricingId) {
		super(inventoryId, pricingId);
	}

	@Override
	public void setHeadline() {
		setTitlE("PURCHASE RETURN | ");

	}

	@Override
	public void onTKeyEnter(long _id) {
		new WindowOpener(this).OpenDown(new PurchaseR(getMasterId()));

	}

	@Override
	public void loadData() {

		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				long[] period = getPeriod();
				// The 5L matches the value that the other purchase return screens pass to their
				// loaders.
				vchItems = new VchItemList().getItems(getItemId(), 0L, 5L, period);

				return null;
			}

			@Override
			protected void done() {
				setList(vchItems);
				setTableItem();
				setItem();
				loadTime++;

			}
		};

		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		// loadTime stays zero until the first done() runs, so the first load waits 800 ms and
		// later loads start at once. A second call made before the first load finishes also waits
		// 800 ms.
		executor.schedule(task, (loadTime == 0 ? 800L : 0L), TimeUnit.MILLISECONDS);
		executor.shutdown();

	}

	@Override
	public void printReport() {
		printReport("RETURNED ITEM SUMMARY", "pos_pr_item_detail", "pos_pr_item_detail.jasper");
	}

	@Override
	public void setColumns() {

		setTColumns("pr-item-detail", getTColumns());

	}

	int loadTime = 0;

	ArrayList<InvVoucher> vchItems = new ArrayList<>();

}
