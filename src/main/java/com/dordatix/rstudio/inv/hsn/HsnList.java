/*
 * Subclasses the HSN inventory report with both HSN load hooks left empty.
 */
package com.dordatix.rstudio.inv.hsn;

import px.xrpts.inv.hsn.Inventory_HSN;

public class HsnList extends Inventory_HSN{

    @Override
    public void loadItemByHsn(String hsnNo) {
    }

    @Override
    public void loadHsnEntry(String hsnNo) {
    }



}
