/*
 * Groups the loaded sales by the user who created them. For each user it shows the bill count, the
 * net total, the amount received and the balance. The subclass supplies the sales through setItems
 * and the user records through setUsers. rows() rebuilds the grouping each time it is called, so
 * it reflects the latest items.
 */
package px.xrpts.pos.cmn;

import app.ui.utils.TableColumnCtrl;

import com.dordatix.desktop.user.models.AppUsers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import px.dordatix.db.models.pos.InvVoucherMaster;

import uiAction.table.TableKeysAction;

// The sales of the period and what was received against them, per user who made them; ENTER opens the user's sales
public abstract class Rcpt_UsrSummary extends VchHeaders {

    public Rcpt_UsrSummary() {
        // The inherited setTotal sums amountCol; in this six-column layout AMOUNT is column 3, not
        // 5.
        amountCol = 3;
    }

    public abstract void setHeadLine();

    public abstract void loadData();

    public abstract void search();

    public abstract void printReport();

    public abstract void setTableActions();

    public abstract void onTblEntr(long userId);

    public abstract void onTblCtrlEntr(long userId);

    public void setUsers(ArrayList<AppUsers> users) {
        // Null becomes an empty list, so the name lookup in rows() simply finds nothing.
        this.users = users == null ? new ArrayList<>() : users;
    }

    @Override
    protected void start() {
        setHeadLine();
        setTColumns("pos-rcpt-user-summary", getTColumns());
        footer("ENTER =", "SALES OF THE USER", "CTRL+P =", "PRINT");
        loadData();
    }

    @Override
    protected void reload() {
        loadData();
    }

    @Override
    protected void onSearch(String text) {
        search();
    }

    @Override
    protected void printNow() {
        printReport();
    }

    @Override
    protected void tableKeys(TableKeysAction tKey) {
        tKey.onENTER(() -> onRow(0, this::onTblEntr));
        tKey.onCtrlEnter(() -> onRow(0, this::onTblCtrlEntr));
        // The subclass's actions are added after ENTER and CTRL+ENTER are bound.
        setTableActions();
    }

    @Override
    protected ArrayList<TableColumnCtrl> columns() {
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        idCol(cols);
        col(cols, "PARTY", 160, -1, -1);
        col(cols, "BILLS", 80, 100, 120);
        col(cols, "AMOUNT", 100, 120, 140);
        col(cols, "RECEIVED", 100, 120, 140);
        col(cols, "BALANCE", 100, 120, 140);
        return cols;
    }

    // PARTY holds the user's name, so the receipt template prints it
    @Override
    protected ArrayList<Object[]> rows() {
        // LinkedHashMap keeps users in the order of their first sale in items.
        Map<Long, double[]> byUser = new LinkedHashMap<>();
        for (InvVoucherMaster m : items) {
            double[] sum = byUser.computeIfAbsent(m.getCreateBy(), k -> new double[3]);
            sum[0]++;
            sum[1] += m.getNetAmount();
            sum[2] += m.getReceived();
        }
        ArrayList<Object[]> rows = new ArrayList<>();
        byUser.forEach((uid, sum) -> {
            // A user with no match keeps the fallback name. When several entries match, the last
            // one wins. For example, user 7 with sales of 100 and 250 and 300 received gives {7,
            // name, 2, 350, 300, 50}.
            String name = "USER " + uid;
            for (AppUsers u : users) {
                name = u.getContSlNo() == uid ? u.getContactName() : name;
            }
            rows.add(new Object[]{uid, name, (long) sum[0], amt(sum[1]), amt(sum[2]), amt(sum[1] - sum[2])});
        });
        return rows;
    }

    ArrayList<AppUsers> users = new ArrayList<>();

}
