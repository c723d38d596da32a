/*
 * Sends invoice queries and inserts over HTTP POST. getUnpaid sums PAYABLE_AMOUNT over the
 * company's unpaid, active invoices. COALESCE turns an empty set into 0, and a response without
 * success also leaves the total at 0. createInvoice builds an insert from the two maps that cols
 * returns, posts it to the insert URL and returns the parser's long success value.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.JSONParser;
import app.http.connect.MySQLQuery;
import app.http.connect.MySQLUpdater;
import app.http.crm.models.CRM_Invoice;
import app.http.urls.CommonUrls;

import com.dordatix.desktop.conf.Application;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Req_Invoice {

    public double getUnpaid() {
        double total = 0;

        MySQLQuery query = new MySQLQuery("INVOICE")
                .select("COALESCE(SUM(PAYABLE_AMOUNT), 0) AS TOTAL")
                .where("COMPANY_ID = " + Application.COMPANY_ID 
                        + " AND IS_PAID = 'N' AND IS_ACTIVE = 'Y' ");

        HttpPost post = new HttpPost()
                .setUrl(CommonUrls.DB_GET_ROW)
                .setData(query.getParam());
        String resp = post.getResponse();
        JSONParser parser = new JSONParser(resp);
        parser.parse();
        // The TOTAL column is read only when the parsed success flag is positive.
        if (parser.getIntSuccess() > 0) {
            JSONObject j = parser.getContent();
            total = j.getDouble("TOTAL");
            System.out.println("Pending payment: " + total);
        }

        return total;
    }
    
    public long createInvoice(CRM_Invoice invoice) {
        
        // cols is called twice, and each call builds a new pair of maps; index 0 of the first call
        // supplies the columns and index 1 of the second call supplies the parameters.
        MySQLUpdater updater = new MySQLUpdater("INVOICE")
                .setColumns(cols(invoice)[0])
                .setParams(cols(invoice)[1]);
        
        HttpPost post = new HttpPost()
                .setUrl(CommonUrls.DB_INSERT)
                .setData(updater.getParams());
        String resp = post.getResponse();
        
        JSONParser parser = new JSONParser(resp);
        parser.parse();
        long l = parser.getLongSuccess();
        
        return l;
    }
    
    /**
     * Returns a two-element array: the column map at index 0 and the parameter map at index 1.
     */
    private Map[] cols(CRM_Invoice invoice) {
        Map map = new HashMap();
        Map prm = new HashMap();
        
        return new Map[]{map, prm};
    }

}
