package px.xrpts.inv.filter;

import px.dordatix.ui.extr.master.GroupCategorySelector;

// Pick list of item brands (the items' picker)
public abstract class BrandSelectr extends GroupCategorySelector {

}
