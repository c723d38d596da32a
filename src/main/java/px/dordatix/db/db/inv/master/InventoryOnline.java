package px.dordatix.db.db.inv.master;

import com.dordatix.desktop.mongo.MongoDb;

import java.util.ArrayList;

import org.bson.Document;

import px.dordatix.db.models.inv.ViewInventory;

// The global item list: the INVENTORY rows every shop syncs to the shared MongoDB (info/files/sync.utils.json), each
// row's id its place in the list (the lists find the selected row by id); an empty list when the server cannot be reached
public class InventoryOnline {

    /**
     * Reads at most the first 1000 documents of INVENTORY; ids run 1, 2, 3 in the order the server
     * returns them, so an id means something only within this list.
     */
    public ArrayList<ViewInventory> getItemList() {
        ArrayList<ViewInventory> list = new ArrayList<>();
        try {
            for (Document doc : MongoDb.getInstance().getDatabase().getCollection("INVENTORY").find().limit(1000)) {
                ViewInventory inv = new ViewInventory();
                // Taken before the add, so the third document read gets id 3.
                inv.setId(list.size() + 1);
                // An absent field reads as an empty string.
                inv.setItemCode(doc.get("ITEM_CODE", ""));
                inv.setItemName(doc.get("ITEM_NAME", ""));
                inv.setHsnCode(doc.get("HSN_CODE", ""));
                inv.setSupplyType(doc.get("SUPPLY_TYPE", ""));
                inv.setUnit(doc.get("UNIT", ""));
                inv.setBatchNo(doc.get("BATCH_NO", ""));
                inv.setMrp(number(doc, "MRP"));
                inv.setSalePrice(number(doc, "SALE_PRICE"));
                inv.setPurchasePrice(number(doc, "PURCHASE_PRICE"));
                list.add(inv);
            }
        } catch (RuntimeException ex) {
            // Any runtime failure ends the loop; rows read before it stay in the returned list.
            System.out.println("Global items not reached: " + ex);
        }
        return list;
    }

    // a price as a shop's sync stored it (double, int or Decimal128), 0 when absent
    private static double number(Document doc, String key) {
        // Any value that is not a Number, such as text, also gives 0.
        return doc.get(key) instanceof Number n ? n.doubleValue() : 0;
    }

}
