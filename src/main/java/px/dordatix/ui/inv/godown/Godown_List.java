package px.dordatix.ui.inv.godown;

import px.dordatix.ui.inv.units.Units_List;

// Menu "Godown/Location": the godowns a price/batch row can be kept in
public class Godown_List extends Units_List {

    public Godown_List() {
        // The shared list screen run on table GODOWNS, column GODOWN_NAME.
        super("GODOWNS / LOCATIONS", "GODOWNS", "GODOWN_NAME");
    }

    /**
     * Nothing else needs refreshing after a godown is added.
     */
    @Override
    protected void onAdded() {
    }

}
