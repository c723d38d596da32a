package px.dordatix.ui.inv.entr;

import px.dordatix.db.models.inv.ViewInventory;

// A global (online) item taken into the local item master: the new-item form filled from it
public class Inventory_AddOnline extends Inventory_Add {

    public Inventory_AddOnline(ViewInventory inv) {
        TF_Name.setText(inv.getItemName());
        boxItemType.setSelectedItem(inv.getSupplyType());
        TF_Batch.setText(inv.getBatchNo());
    }

}
