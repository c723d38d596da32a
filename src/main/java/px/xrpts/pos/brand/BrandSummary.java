package px.xrpts.pos.brand;

import px.xrpts.pos.items.ItemTotals;

// Totals per item brand of a voucher type in the period; ENTER opens its items
public abstract class BrandSummary extends ItemTotals {

    public BrandSummary() {
        super("BRAND", "pos-brand-summary");
    }

    public abstract void print();

    public abstract void tKeyEnter(long id);

    @Override
    protected void onRowEnter(long id, long stockId) {
        tKeyEnter(id);
    }

    @Override
    protected void printNow() {
        print();
    }

}
