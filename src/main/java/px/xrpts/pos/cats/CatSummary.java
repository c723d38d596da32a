package px.xrpts.pos.cats;

import px.xrpts.pos.items.ItemTotals;

// Totals per item category of a voucher type in the period; ENTER opens its items
public abstract class CatSummary extends ItemTotals {

    public CatSummary() {
        super("CATEGORY", "pos-cat-summary");
    }

    public abstract void print();

    public abstract void onTKeyEnter(long id);

    @Override
    protected void onRowEnter(long id, long stockId) {
        onTKeyEnter(id);
    }

    @Override
    protected void printNow() {
        print();
    }

}
