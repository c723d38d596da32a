package px.dordatix.ui.pos.sale.ui;

import com.dordatix.rstudio.pos.sl.S_Partywise_Items;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.dordatix.db.db.pos.sale.SalesList;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.xrpts.pos.party.PartySummary;

import uiAction.win.WindowOpener;

// Picks a party that bought in the period; ENTER opens the items sold to it
public class Sale_ItemsSoldToParty0 extends PartySummary {

    @Override
    public void setHeadLine() {
        setTitlE("SALE | ITEMS SOLD TO PARTY");
    }

    @Override
    public void loadData() {
        long[] period = getPeriod();
        new SwingWorker<ArrayList<InvVoucherMaster>, Void>() {
            @Override
            protected ArrayList<InvVoucherMaster> doInBackground() {
                return new SalesList().partySummary(period[0], period[1]).get();
            }

            @Override
            protected void done() {
                try {
                    setItems(get());
                } catch (Exception ex) {
                    System.out.println("Error: " + ex.toString());
                }
                // Runs even if get() threw, so the table is rebuilt from the items already set.
                setTableItems();
            }
        }.execute();
    }

    @Override
    public void printReport() {
        print("SALE | ITEMS SOLD TO PARTY", "", "");
    }

    @Override
    public void tblKeyENTER(long party) {
        new WindowOpener(this).OpenDown(new S_Partywise_Items(party));
    }

    @Override
    public void tblKeyI(long party) {
        tblKeyENTER(party);
    }

    @Override
    public void tblKeyL(long party) {
    }

    @Override
    public void setColumns() {
        // Takes the base's default columns unchanged and stores them under this screen's own table
        // key.
        setTColumns("sale-party-pick", getTColumns());
    }

}
