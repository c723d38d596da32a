/*
 * Shows the inherited price/batch stock listing of Stock_By_InvId with a godown filter. The filter
 * box starts with "ALL GODOWNS" under key 0, followed by the active godowns. Each selection, and
 * the first one at startup, calls the inherited load with a condition on S.GODOWN_ID and the
 * chosen key.
 */
package px.dordatix.ui.inv.stock.ui;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.ComboBox;
import app.ui.controls.Label;

import com.dordatix.desktop.utils.xtra.KeyValue;

import px.dordatix.ui.inv.master.entr.Inv__Masters;

// Menu "Godown Stock": closing stock of every price/batch row, of one godown or of all
public class Closing_Stock_By_Godown extends Stock_By_InvId {

    public Closing_Stock_By_Godown() {
        super("GODOWN STOCK");
        boxGodown = new ComboBox<>();
        boxGodown.addItem(new KeyValue(0, "ALL GODOWNS"));
        Inv__Masters.loadGodowns(boxGodown);
        new LayoutBuilder(actionPanel, "insets 6 12 6 12, gap 12", "[][300]", "[]")
                .addComponent(new Label(" Godown").fieldLabel(), "aligny center")
                .addComponent(boxGodown, "growx");
        boxGodown.addActionListener(e -> loadGodown());
        // The listener is attached before this first call, which loads the list for the
        // preselected entry.
        loadGodown();
    }

    private void loadGodown() {
        long id = ((KeyValue) boxGodown.getSelectedItem()).getLong();
        // Key 0 turns into "S.GODOWN_ID >= 0", which matches every non-negative godown ID, so all
        // godowns are listed. Key 3 turns into "S.GODOWN_ID = 3".
        load(id == 0 ? "S.GODOWN_ID >= ? " : "S.GODOWN_ID = ? ", id);
    }

    ComboBox<KeyValue> boxGodown;

}
