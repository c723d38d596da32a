package px.dordatix.db.db.pos.grn;

import px.dordatix.db.db.pos.VchMasterList;

// Goods receipt note headers; the code names no group for them, GR_NOTE is theirs
public class GRNList extends VchMasterList {

    public static final int GR_NOTE = 4;

    public GRNList() {
        super(GR_NOTE);
    }

}
