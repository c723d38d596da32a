/*
 * Rolls every item's closing stock up into one row per brand, with item count, MRP value and stock
 * value excluding and including tax. loadData schedules a SwingWorker whose background step loads
 * all items and aggregates them with buildList. Its done step then fills the inherited table and
 * totals on the Swing event thread. Enter on a row opens the item view filtered to that brand id.
 */
package com.dordatix.rstudio.inv.stock;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import px.dordatix.db.db.inv.stock.ClosingStockLoader;
import px.dordatix.db.models.inv.InvStock;
import px.dordatix.db.models.inv.StockFactory;
import px.xrpts.inv.stock.Closing_Stocks_OfX;

import uiAction.win.WindowOpener;

public class ClStk_AllBrands extends Closing_Stocks_OfX {

    @Override
    public void loadData() {
        // The scheduled executor calls the worker's run(), so doInBackground runs on the executor
        // thread and done() runs on the event thread.
        SwingWorker<ArrayList<InvStock>, Void> task = new SwingWorker<>() {

            @Override
            protected ArrayList<InvStock> doInBackground() throws Exception {
                showProgress("PLEASE WAIT WHILE LOADING ITEMS.");
                ArrayList<InvStock> list = new ClosingStockLoader().getClosingStock();
                ArrayList<InvStock> masters = buildList(list);
                return masters;
            }

            @Override
            protected void done() {
                try {
                    // get() rethrows a background failure as ExecutionException; that case is only
                    // logged, the table is left unchanged and delay keeps its value.
                    ArrayList<InvStock> masters = get();
                    setItemList(masters);
                    setTableItems();
                    setTotals();
                    delay = 0;
                } catch (InterruptedException | ExecutionException ex) {
                    Logger.getLogger(ClStk_AllCats.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        };

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // shutdown() does not cancel this delayed task by default, so the task still runs once and
        // the thread then ends.
        executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    // Sums item count and stock values per brand
    private ArrayList<InvStock> buildList(ArrayList<InvStock> list) {
        // Holds one InvStock per brand id, created the first time the id is seen and added onto
        // afterwards. Example: two items of one brand with stock 3 at MRP 10 and stock 2 at MRP 20
        // give count 2 and MRP value 30 + 40 = 70.
        Map<Long, InvStock> map = new HashMap<>();
        ArrayList<InvStock> masters = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            BigDecimal valueExcl = StockFactory.getProductValue(list.get(i));
            BigDecimal valueIncl = StockFactory.getProductValueTaxIncl(list.get(i));
            BigDecimal stock = new BigDecimal(list.get(i).getClosingStock());
            BigDecimal tValueMRP = stock.multiply(new BigDecimal(list.get(i).getMrp()));
            BigDecimal tValueExcl = valueExcl.multiply(stock);
            BigDecimal tValueIncl = valueIncl.multiply(stock);
            InvStock master = map.get(list.get(i).getBrandId());
            if (master == null) {
                master = new InvStock();
                master.setId(list.get(i).getBrandId());
                master.setItemName(list.get(i).getBrandName());
                master.setItemCount(1);
                master.setMrpValue(tValueMRP.doubleValue());
                master.setClosingValue(tValueExcl.doubleValue());
                master.setClosingValueIncl(tValueIncl.doubleValue());
                map.put(list.get(i).getBrandId(), master);
            } else {
                master.setItemCount(master.getItemCount() + 1);
                master.setMrpValue(master.getMrpValue() + tValueMRP.doubleValue());
                master.setClosingValue(master.getClosingValue() + tValueExcl.doubleValue());
                master.setClosingValueIncl(master.getClosingValueIncl() + tValueIncl.doubleValue());
            }
        }

        // Row order follows HashMap iteration, not brand id or name.
        masters.addAll(map.values());
        return masters;
    }

    @Override
    protected void setSearchHint() {
        setSearchHints("Search Brand");
    }

    @Override
    public void print() {
        printRpt("CLOSING STOCK OF BRANDS", "CLOSING STOCK OF BRANDS", "inv_closing_stock_summary");
    }

    @Override
    public void onEnter(String key) {
        // A non-numeric key makes Long.parseLong throw NumberFormatException.
        long id = Long.parseLong(key);
        new WindowOpener(ClStk_AllBrands.this).OpenDown(new ClStk_AllItems_ByBrand(id));
    }

    @Override
    protected void setHeadline() {
        setHeadLine("CLOSING STOCK OF BRANDS");
    }
    /**
     * Milliseconds before loadData's worker starts; done() sets it to 0 after a successful load.
     */
    long delay = 800;
    ArrayList<InvStock> stockList = new ArrayList<>();

}
