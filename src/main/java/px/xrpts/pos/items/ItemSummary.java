package px.xrpts.pos.items;

import app.ui.controls.CheckBox;

import java.util.ArrayList;

import px.dordatix.db.models.pos.InvVoucher;

// Item-wise quantity and value of a voucher type in the period (of one brand, category or group when filtered);
// MERGE BATCH totals an item's stock rows together; ENTER opens the item's lines
public abstract class ItemSummary extends ItemTotals {

    final long filterId;
    CheckBox chkMerge;

    public ItemSummary() {
        // An unfiltered summary carries filter id 0.
        this(0);
    }

    public ItemSummary(long filterId) {
        super("ITEM NAME", "sale-item-summary");
        this.filterId = filterId;
        chkMerge = new CheckBox("MERGE BATCH");
        // MERGE BATCH starts on, and each toggle reloads the data at once.
        chkMerge.setSelected(true);
        chkMerge.addActionListener(e -> loadData());
        rptPanel.getActionPane().add(chkMerge);
    }

    public long getFilterId() {
        return filterId;
    }

    public boolean mergeBatch() {
        return chkMerge.isSelected();
    }

    public abstract void print();

    public abstract void onEnter(long itemId, long priceId);

    @Override
    public abstract void setColumns();

    public void setItemList(ArrayList<InvVoucher> list) {
        setItems(list);
    }

    public void setTotals() {
        setTotal();
    }

    public void printReport(String title, String fileGroup, String fileName) {
        print(title, fileGroup, fileName);
    }

    @Override
    protected void printNow() {
        print();
    }

    @Override
    protected void onRowEnter(long id, long stockId) {
        // With MERGE BATCH on, the stock id passed is 0, so the detail does not narrow to one
        // stock row; off, the row's own stock id is passed.
        onEnter(id, mergeBatch() ? 0 : stockId);
    }

}
