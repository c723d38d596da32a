package px.xrpts.pos.grups;

import px.xrpts.pos.items.ItemTotals;

// Totals per item group of a voucher type in the period; ENTER opens its items
public abstract class GroupSummary extends ItemTotals {

    public GroupSummary() {
        super("GROUP", "pos-group-summary");
    }

    public abstract void print();

    public abstract void onTKeyEnter(long id);

    @Override
    protected void onRowEnter(long id, long stockId) {
        // ENTER on a group row passes only the group id; the stock id from column 1 is dropped.
        onTKeyEnter(id);
    }

    @Override
    protected void printNow() {
        print();
    }

}
