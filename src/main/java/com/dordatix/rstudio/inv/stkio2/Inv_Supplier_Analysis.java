/*
 * Passes the chosen ledger straight to the supplier-items movement base and adds nothing else.
 */
package com.dordatix.rstudio.inv.stkio2;

import px.accounts.v3.models.Ledgers;
import px.xrpts.inv.stockio2.Movement_SupplierItems;

public class Inv_Supplier_Analysis extends Movement_SupplierItems {

    public Inv_Supplier_Analysis(Ledgers ledger) {
        super(ledger);
    }
     

  
}
