package px.xrpts.inv.filter;

import px.dordatix.ui.extr.master.GroupCategorySelector;

// Pick list of item groups or categories (the items' picker)
public abstract class GroupCatSelector extends GroupCategorySelector {

}
