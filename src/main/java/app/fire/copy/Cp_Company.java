/*
 * Copies one company row from the CRM database service into the CRM_COMPANY collection. copy(long)
 * posts a query for the row as form fields and parses the reply into an AppCompany. Only when the
 * reply's success flag is positive does it hand the company to cpToFS, which reshapes the fields
 * and sends them through FSUpdater's sync-from-CRM call, matched on slNo.
 */
package app.fire.copy;

import app.http.connect.FSLoader;
import app.http.connect.FSUpdater;
import app.http.connect.HttpPost;
import app.http.connect.JParser;
import app.http.connect.MySQLQuery;

import com.google.gson.Gson;
import com.dordatix.desktop.company.db.AppCompany;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Cp_Company {

    public void copy() {

    }

    public void copy(long id) {
        System.out.println("coping company " + id);
        MySQLQuery q = new MySQLQuery("COMPANY").selectAll().where("ID = " + id);
        HttpPost post = new HttpPost("http://crm-db.example:8080/crm/db/get_row").setData(q.getParam());
        String resp = post.getResponse();
        JParser<AppCompany> comp = new JParser<>(AppCompany.class).setString(resp);
        // A success flag of zero or less leaves the collection untouched and reports nothing to
        // the caller.
        if (comp.getIntSuccess() > 0) {
            AppCompany company = comp.getModel();
            cpToFS(company);
        }

    }

    private void cpToFS(AppCompany cp) {
        Gson gson = new Gson();
        String jstr = gson.toJson(cp);

        JSONObject j1 = new JSONObject(jstr);
        Map cols = j1.toMap();
        cols.remove("id");
        // The numeric slNo replaces the removed id key and is also the match key below. An id of
        // "42" gives slNo 42L, while a non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        cols.put("slNo", Long.parseLong(cp.getId()));
        cols.put("updateOn", System.currentTimeMillis());
        Map parm = new HashMap<>();
        parm.put("slNo", Long.parseLong(cp.getId()));

        FSUpdater upd = new FSUpdater<>("CRM_COMPANY");
        upd.cpFromCrm(cols, parm);
    }

    private AppCompany getFromFs(long id) {
        System.out.println("from fs: =====================");
        FSLoader loader = new FSLoader("CRM_COMPANY");
        String json = loader.getRow("localId", id);

        System.out.println(json);
        return new AppCompany();
    }
}
