/*
 * Fills and queries the combo boxes of an inventory master entry form. Callers first hand in the
 * boxes through setCBox, setUnits and setBrands. loadGroupNCategory then fetches the group and
 * category lists, and LoadGroups copies them into the boxes. The cached lists are kept in the same
 * order as the box entries, so getSelectedGroup and getSelectedCategory can turn a selected index
 * straight back into a list element. The reload methods refresh one list and its box together to
 * keep that alignment.
 */
package com.dordatix.fsn.inv.entr;

import com.dordatix.desktop.utils.xtra.KeyValue;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;

import px.accounts.v3.db.tax.TaxList;
import px.accounts.v3.models.Statutory;
import px.dordatix.db.db.inv.category.CategoryList;
import px.dordatix.db.db.inv.units.UnitLoader;
import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.inv.InvUnits;
import px.dordatix.ui.inv.master.entr.Inv__Masters;

import uistyle.dialog.ui.InfoLayer;

public class Utils__Inv_Master {

    public Utils__Inv_Master(JInternalFrame frame, Inv__Masters invMasters) {
        this.frame = frame;
        this.invMasters = invMasters;
    }

    /**
     * Stores the boxes used by loadItemsTypes, the group and category loaders and the selectors,
     * so it must be called before any of them.
     */
    public void setCBox(JComboBox boxItemType, JComboBox boxGroup, JComboBox boxCategory) {

        this.boxItemType = boxItemType;
        this.boxGroup = boxGroup;
        this.boxCategory = boxCategory;

    }

    public void setCBox(JComboBox boxTax) {
        this.boxTax = boxTax;
    }

    public void loadItemsTypes() {
        for (String type : InvCategory.SupplyTypes.listOfTypes) {
            boxItemType.addItem(type);
        }
    }

    public void setUnits(JComboBox boxUnit) {
        this.boxUnit = boxUnit;
        for(InvUnits unit : UnitLoader.getInvUnits()){
            boxUnit.addItem(unit.getUnit());
        }
        // Preselects NOS; for a non-editable box, setSelectedItem leaves the selection as it was
        // when no such unit was loaded.
        boxUnit.setSelectedItem("NOS");
    }

    public void setBrands(JComboBox boxBrand) {
        this.boxBrand = boxBrand;
        // Offers only a single placeholder brand, with key 1.
        boxBrand.addItem(new KeyValue(1, "N/A"));
    }

    public void loadGroupNCategory() {
        groupList = new CategoryList().loadGroup().getList();
        categoryList = new CategoryList().loadCategory().getList();

    }

    /**
     * Both boxes are emptied before refilling, so repeated calls do not duplicate entries. This
     * reads the cached lists, so loadGroupNCategory must have run first.
     */
    public void LoadGroups() {
        if (boxGroup.getItemCount() > 0) {
            boxGroup.removeAllItems();
        }
        if (boxCategory.getItemCount() > 0) {
            boxCategory.removeAllItems();
        }

        for (InvCategory item : groupList) {
            boxGroup.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }
        for (InvCategory item : categoryList) {
            boxCategory.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }
    }

    /**
     * Finds the category whose id equals the selected group's key and uses its position in
     * categoryList as the box index. That index is correct only while boxCategory was filled from
     * categoryList in the same order. If no id matches, the category selection stays unchanged.
     */
    public void LoadCategories() {
        KeyValue item = (KeyValue) boxGroup.getSelectedItem();
        long id = item.getLong();
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getId() == id) {
                boxCategory.setSelectedIndex(i);
                break;
            }
        }
    }

    public void loadTaxes() {
        taxList = new TaxList().all().get();
        if (boxTax.getItemCount() > 0) {
            boxTax.removeAllItems();
        }
        for (Statutory sta : taxList) {
            boxTax.addItem(new KeyValue(sta.getId(), sta.getTaxName()));
        }
    }

    /**
     * Refetches only the group list and rebuilds boxGroup, leaving categories untouched, so the
     * list and box stay aligned for getSelectedGroup.
     */
    public void reloadGroup() {
        groupList = new CategoryList().loadGroup().getList();

        if (boxGroup.getItemCount() > 0) {
            boxGroup.removeAllItems();
        }
        for (InvCategory item : groupList) {
            boxGroup.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }
    }

    public void reloadCategory() {
        categoryList = new CategoryList().loadCategory().getList();

        if (boxCategory.getItemCount() > 0) {
            boxCategory.removeAllItems();
        }
       
        for (InvCategory item : categoryList) {
            boxCategory.addItem(new KeyValue(item.getId(), item.getCategoryName()));
        }

    }

    public void isEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public ArrayList<Statutory> getTaxList() {
        return this.taxList;
    }

    public ArrayList<InvCategory> getGroups() {
        return this.groupList;
    }

    public ArrayList<InvCategory> getCategories() {
        return this.categoryList;
    }

    /**
     * Linear search on the KeyValue key: the first matching entry is selected, and nothing changes
     * if none matches.
     */
    public void setSelectedGroup(long groupId) {
        for (int i = 0; i < boxGroup.getItemCount(); i++) {
            KeyValue item = (KeyValue) boxGroup.getItemAt(i);
            System.out.println("GroupId: "+item.getLong());
            if (item.getLong() == groupId) {
                boxGroup.setSelectedIndex(i);
                break;
            }
        }
    }

    public void setSelectedCategory(long categoryId) {
        for (int i = 0; i < boxCategory.getItemCount(); i++) {
            KeyValue item = (KeyValue) boxCategory.getItemAt(i);
            System.out.println("CategoryId: "+item.getLong());
            if (item.getLong() == categoryId) {
                boxCategory.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Maps the box index onto groupList, which relies on both being in the same order; with no
     * selection the index is -1 and get throws.
     */
    public InvCategory getSelectedGroup() {
        return groupList.get(boxGroup.getSelectedIndex());
    }

    public InvCategory getSelectedCategory() {
        return categoryList.get(boxCategory.getSelectedIndex());
    }
    boolean editMode = false;
    /**
     * Cached lists whose order matches the entries of boxGroup, boxCategory and boxTax; the load
     * and reload methods replace them whole.
     */
    ArrayList<InvCategory> groupList;
    ArrayList<InvCategory> categoryList;
    ArrayList<Statutory> taxList;
    InvCategory invGroup;
    InfoLayer duplicateItem;
    Inv__Masters invMasters;
    JInternalFrame frame;
    JComboBox boxItemType, boxGroup, boxCategory, boxTax, boxUnit, boxBrand;
}
