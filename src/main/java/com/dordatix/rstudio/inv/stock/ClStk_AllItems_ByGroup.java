/*
 * Shows the closing stock of every item in the group given by the filter id, and loads the rows
 * off the Swing event thread. loadData fetches the stock list and the category in a SwingWorker.
 * Its done() then fills the table and the total quantity, and builds a headline from the category
 * name. loadZeroStock repeats the fetch and keeps only the rows below a threshold. Both methods
 * share the delay field, so the first load waits 500 ms and later loads start at once.
 */
package com.dordatix.rstudio.inv.stock;

import app.ui.utils.TableColumnCtrl;

import com.dordatix.rstudio.inv.stkio.StkIO_ByItemId;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.category.CategoryLoader;
import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.ui.inv.entr.Inventory_Updater;
import px.xrpts.inv.stock.Closing_Stocks_OfItems;

import uiAction.win.WindowOpener;

public class ClStk_AllItems_ByGroup extends Closing_Stocks_OfItems {

	public ClStk_AllItems_ByGroup(long filterId) {
		super(filterId);
	}

	@Override
	public void loadData() {
		// doInBackground runs on the executor thread that calls the worker's run(), while done()
		// runs on the Swing event thread, so all table updates happen there.
		SwingWorker w = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterGroup(fId);
				category = new CategoryLoader().getById(fId).get();
				return null;
			}

			@Override
			protected void done() {
				setItemList(stockList);
				setTableItems();
				setTotalQnty();
				setHeadLine("CLOSING/CURRENT STOCK | " + category.getCategoryName());
				delay = 0;
			}
		};
		ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
		// Calling shutdown() right after scheduling still lets the delayed task run, because a
		// scheduled executor by default runs pending delayed tasks after shutdown; the thread ends
		// once the task is done.
		ex.schedule(w, delay, TimeUnit.MILLISECONDS);
		ex.shutdown();

	}

	@Override
	public void print() {
		// Uses the category from the last loadData, so before the first load finishes the group
		// name comes from the default InvCategory.
		printRpt("CLOSING STOCK", "GROUP : " + category.getCategoryName(), "inv_closing_stock");
	}

	@Override
	public void onKeyO(long id) {
	}

	@Override
	public void onKeyEnter(long id) {		
		new WindowOpener(this).OpenDown(new StkIO_ByItemId(id));

	}
	
	@Override
	public void onKeyCtrlEnter(long id) {		
		new WindowOpener(this).OpenDown(new Inventory_Updater(id));
	}

	@Override
	public void onKeyS(long id) {
	}

	@Override
	public void loadZeroStock(int i) {
		SwingWorker w = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				long fId = getFilterId();
				stockList = new ClosingStockLoader().getClosingStock_FilterGroup(fId);
				return null;
			}

			@Override
			protected void done() {
				ArrayList<InvStock> stks = new ArrayList<>();
				for (InvStock stk : stockList) {
					// The test is a strict less-than, so with i = 1 rows with closing stock 0 or
					// below stay and a stock of exactly 1 is dropped.
					if (stk.getClosingStock() < i) {
						stks.add(stk);
					}
				}
				stockList = new ArrayList<>(stks);
				setItemList(stockList);
				setTableItems();
				setTotalQnty();
				delay = 0;
			}
		};
		ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
		ex.schedule(w, delay, TimeUnit.MILLISECONDS);
		ex.shutdown();

	}

	long delay = 500;
	InvCategory category = new InvCategory();
	ArrayList<InvStock> stockList = new ArrayList<InvStock>();
	ArrayList<TableColumnCtrl> colCtl = new ArrayList<TableColumnCtrl>();

	@Override
	public void setColumns() {
		colCtl = getTColumns();
		
		setTColumns(colCtl);

	}

}
