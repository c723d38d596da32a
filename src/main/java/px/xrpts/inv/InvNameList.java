/*
 * An abstract report that lists the ids and names of one kind of record, chosen by the type string
 * given to the constructor. When ENTER is pressed, the selected id is passed to the subclass's
 * enter.
 */
package px.xrpts.inv;

import java.util.ArrayList;

import px.dordatix.db.db.inv.category.CategoryList;
import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.xtra.SundryMaster;

import uiAction.table.TableKeysAction;

// A list of names (item groups, categories or brands); ENTER opens the selected one's items
public abstract class InvNameList extends InvReport {

    public static final String GROUPS = "GROUP", CATEGORIES = "CATEGORY", BRANDS = "ITEM_BRAND";

    protected InvNameList(String header, String type) {
        super(header, "inv-names", "Search", "ID", "NAME");
        this.type = type;
        addKey("ENTER", "ITEMS");
    }

    @Override
    protected void tableKeys(TableKeysAction keys) {
        keys.onENTER(() -> {
            // Only a positive selected id is passed on.
            if (selectedId() > 0) {
                enter(selectedId());
            }
        });
    }

    protected abstract void enter(long id);

    @Override
    protected void reload() {
        clearRows();
        // Brands come from the sundry masters of that type. GROUPS loads groups, and any other
        // type, CATEGORIES included, loads categories.
        if (type.equals(BRANDS)) {
            for (SundryMaster m : new SundryMasterLoader().getByType(type)) {
                addRow(m.getId(), m.getMasterName());
            }
        } else {
            CategoryList loader = new CategoryList();
            ArrayList<InvCategory> list = (type.equals(GROUPS) ? loader.loadGroup() : loader.loadCategory()).getList();
            for (InvCategory c : list) {
                addRow(c.getId(), c.getCategoryName());
            }
        }
        setTotal(rows().size());
    }

    final String type;

}
