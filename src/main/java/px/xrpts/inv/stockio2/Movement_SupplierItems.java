package px.xrpts.inv.stockio2;

import com.dordatix.rstudio.inv.stkio.StkIO_ByItemId;

import px.accounts.v3.models.Ledgers;
import px.xrpts.inv.stockio.StockIO_AllItems;

import uiAction.win.WindowOpener;

// Inward and outward over the period of the items a supplier supplies; ENTER opens the item's vouchers
public class Movement_SupplierItems extends StockIO_AllItems {

    public Movement_SupplierItems(Ledgers ledger) {
        // The ledger id together with "SUPPLIER" sends loadFilteredItems down its supplier branch.
        // The headline set next replaces the one the base built.
        super(ledger.getId(), "SUPPLIER");
        setHeadLine("MOVEMENT OF ITEMS | " + ledger.getLedgerName());
    }

    @Override
    public void loadData() {
        loadFilteredItems();
    }

    @Override
    public void openItemIO(long itemId, long[] period) {
        new WindowOpener(this).OpenDown(new StkIO_ByItemId(itemId));
    }

}
