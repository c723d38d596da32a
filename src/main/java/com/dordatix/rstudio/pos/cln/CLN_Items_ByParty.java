/*
 * Sets the challan item summary title; loadData and print have empty bodies, so this class itself
 * loads and prints nothing.
 */
package com.dordatix.rstudio.pos.cln;

import px.xrpts.pos.cmn.Item_Summary_ByParty;

public class CLN_Items_ByParty extends Item_Summary_ByParty {

	public CLN_Items_ByParty(int vchGroup, long id) {
		super(vchGroup, id);
	}

	public void loadData() {
	}

	@Override
	public void loadTitle() {
		setTitlE("CHALLAN ITEM SUMMARY");
	}

	@Override
	public void print() {
	}

}
