/*
 * Finds the first unpaid invoice of the current company. It loads every CRM_INVOICES row whose
 * companyId matches Application.FS_COMPANY_ID, then scans them in the order J_Invoice returns
 * them.
 */
package app.http.crm.req;

import app.http.connect.FSLoader;
import app.http.crm.json.J_Invoice;
import app.http.crm.models.CRM_Invoice;

import com.dordatix.desktop.conf.Application;

import java.util.ArrayList;

public class CRM_InvoiceChk {

    public String getUnpaidInvoiceId(){
        String invoiceId = "";
        FSLoader fs = new FSLoader("CRM_INVOICES");
        String response = fs.getRows("companyId", Application.FS_COMPANY_ID);
        ArrayList<CRM_Invoice> invlist = new J_Invoice(response).getInvoices();
        
        for (CRM_Invoice inv : invlist) {
            // A payment date of zero marks an invoice as unpaid. The loop stops at the first one,
            // so when no invoice is unpaid, or there are no invoices at all, the empty string is
            // returned.
            if (inv.getPaymentDate() == 0) {
                invoiceId = inv.getId();
                break;
            }
            
        }
        
        return invoiceId;
    }
    
}
