/*
 * Lists items from the loader's low-stock query for a given quantity. loadAll fetches them in a
 * SwingWorker scheduled after millis ms, and setColumns hides fixed column positions before the
 * layout is applied.
 */
package com.dordatix.rstudio.inv.stock;

import app.ui.utils.TableColumnCtrl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.Stock_ListLoader;
import px.dordatix.db.models.inv.InvStock;
import px.xrpts.inv.stock.Negative_Stocks;

public class ClStk_Negative extends Negative_Stocks {

	public ClStk_Negative() {
		super();
	}

	@Override
	public void loadAll(int qnty) {
		SwingWorker w = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {				
				stklist = new Stock_ListLoader().getLowStock(qnty);
				return null;
			}

			@Override
			protected void done() {
				// Resetting millis means only the first loadAll waits 800 ms and later calls run
				// at once.
				millis = 0;
				setList(stklist);
				setTableItems();
			}
		};
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(w, millis, TimeUnit.MILLISECONDS);
		executor.shutdown();
	}

	ArrayList<InvStock> stklist = new ArrayList<InvStock>();
	long millis = 800;

	@Override
	public void setColumns() {


		ArrayList<TableColumnCtrl> colCtl = getTColumns();

		// Columns are hidden by their position in the list from getTColumns, so the indices follow
		// that order; a list shorter than 18 entries makes get throw IndexOutOfBoundsException.
		colCtl.get(7).setIsAlwaysHidden(true);

		colCtl.get(8).setIsAlwaysHidden(true);
		colCtl.get(12).setIsAlwaysHidden(true);
		colCtl.get(15).setIsAlwaysHidden(true);
		colCtl.get(16).setIsAlwaysHidden(true);
		colCtl.get(17).setIsAlwaysHidden(true);

		
		setTColumns(colCtl);

	}
	

}
