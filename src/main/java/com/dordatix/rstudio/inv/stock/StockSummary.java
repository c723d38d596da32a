/*
 * Shows a stock summary per item, and openIO opens an item's stock in/out window. loadAll and
 * loadZeroStock run the same summary query in a SwingWorker started with execute(), with no start
 * delay. Each then fills the table and totals on the Swing event thread, and loadZeroStock first
 * keeps only the rows below a threshold.
 */
package com.dordatix.rstudio.inv.stock;

import com.dordatix.rstudio.inv.stkio.StkIO_ByItemId;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Summary_OfItems;

import uiAction.win.WindowOpener;

public class StockSummary extends Summary_OfItems {

	@Override
	public void loadAll() {
		SwingWorker w = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				sList = new Stock_ListLoader().getItemSummary();
				return null;
			}

			@Override
			protected void done() {
				setItemList(sList);
				setTableItems();
				loadTotal();
			}
		};
		w.execute();
	}

	@Override
	public void loadZeroStock(int i) {
		SwingWorker w = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				sList = new Stock_ListLoader().getItemSummary();
				return null;
			}

			@Override
			protected void done() {
				ArrayList<InvStock> stks = new ArrayList<>();
				for (InvStock stk : sList) {
					// The test is a strict less-than, so loadZeroStock(1) keeps rows with closing
					// stock 0 or below and drops those at 1 or more.
					if (stk.getClosingStock() < i) {
						stks.add(stk);
					}
				}
				sList = new ArrayList<>(stks);
				setItemList(sList);
				setTableItems();
				loadTotal();
			}
		};
		w.execute();
	}

	@Override
	public void openIO(long id) {
		new WindowOpener(this).OpenDown(new StkIO_ByItemId(id));
	}

	@Override
	public void openBatchs(long id) {
	}

	@Override
	public void print() {
		printReport("inv_stock_summary", "inv_stock_summary.jasper");
	}

	ArrayList<InvStock> sList = new ArrayList<InvStock>();

}
