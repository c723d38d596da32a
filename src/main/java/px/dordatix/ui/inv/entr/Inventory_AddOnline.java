package px.dordatix.ui.inv.entr;

import px.dordatix.db.models.inv.ViewInventory;

// A global (online) item taken into the local item master: the new-item form filled from it
public class Inventory_AddOnline extends Inventory_Add {

    /**
     * The implicit super() has already built the form, so the fields can be filled here; nothing
     * is saved until SAVE.
     */
    public Inventory_AddOnline(ViewInventory inv) {
        TF_Name.setText(inv.getItemName());
        TF_Code.setText(inv.getItemCode());
        TF_HSN.setText(inv.getHsnCode());
        boxItemType.setSelectedItem(inv.getSupplyType());
        boxUnit.setSelectedItem(inv.getUnit());
        TF_Batch.setText(inv.getBatchNo());
        TF_MRP.setText(String.valueOf(inv.getMrp()));
        TF_PPrice.setText(String.valueOf(inv.getPurchasePrice()));
        TF_SPrice.setText(String.valueOf(inv.getSalePrice()));
    }

}
