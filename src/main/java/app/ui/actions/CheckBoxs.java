/*
 * Makes a group of check boxes, or of check-box menu items, behave like radio buttons that always
 * keep one item on, and reports the chosen position through a callback. The two overloads share
 * the same logic and differ only in item type and callback interface.
 */
package app.ui.actions;

import app.ui.controls.CheckBox;

import javax.swing.JCheckBoxMenuItem;

public class CheckBoxs {

    public static void setSingleSelection(OnSortSelect onSelect, JCheckBoxMenuItem... items) {
        for (int i = 0; i < items.length; i++) {
            int index = i;
            JCheckBoxMenuItem item = items[i];
            // Turning an item off is undone if that would leave no item selected, and it does not
            // call back. Turning an item on clears the others. Their resulting off events find
            // this item still on, so they simply return, and the callback then receives this
            // item's index.
            item.addItemListener(e -> {
                JCheckBoxMenuItem selected = (JCheckBoxMenuItem) e.getItem();
                if (!selected.isSelected()) {
                    boolean anySelected = false;
                    for (JCheckBoxMenuItem other : items) {
                        if (other.isSelected()) {
                            anySelected = true;
                            break;
                        }
                    }
                    if (!anySelected) {
                        selected.setSelected(true);
                    }
                    return;
                }
                for (JCheckBoxMenuItem other : items) {
                    if (other != selected) {
                        other.setSelected(false);
                    }
                }
                onSelect.onSortSelect(index);
            });
        }
        // Starts with the first item selected and also reports index 0 directly.
        if (items.length > 0) {
            items[0].setSelected(true);
            onSelect.onSortSelect(0);
        }
    }

    public static void setSingleSelection(OnCheckBoxSelect onSelect, CheckBox... items) {
        for (int i = 0; i < items.length; i++) {
            int index = i;
            CheckBox item = items[i];
            // Same rules as the menu-item version above.
            item.addItemListener(e -> {
                CheckBox selected = (CheckBox) e.getItem();
                if (!selected.isSelected()) {
                    boolean anySelected = false;
                    for (CheckBox other : items) {
                        if (other.isSelected()) {
                            anySelected = true;
                            break;
                        }
                    }
                    if (!anySelected) {
                        selected.setSelected(true);
                    }
                    return;
                }
                for (CheckBox other : items) {
                    if (other != selected) {
                        other.setSelected(false);
                    }
                }
                onSelect.onCheckBoxSelect(index);
            });
        }
        if (items.length > 0) {
            items[0].setSelected(true);
            onSelect.onCheckBoxSelect(0);
        }
    }

    public interface OnSortSelect {

        void onSortSelect(int index);
    }

    public interface OnCheckBoxSelect {

        void onCheckBoxSelect(int index);
    }

}
