/*
 * Fetches company records from the remote server. Each method builds a MySQLQuery, posts its
 * params with HttpPost and decodes the JSON reply with JParser into AppCompany objects. The
 * results are stored in the fields and also returned.
 */
package app.http.crm.req;

import app.http.connect.HttpPost;
import app.http.connect.JParser;
import app.http.connect.MySQLQuery;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;

import java.util.ArrayList;

public class CRM__CompanyLoader {

    AppCompany company = new AppCompany();
    ArrayList<AppCompany> myList;

    public void loadById(long id) {

    }

    /**
     * Joins COMPANY to SOFT_USERS on the company id and keeps the rows whose CONTACT_ID equals
     * userId.
     */
    public ArrayList<AppCompany> loadMyCompany(long userId) {
        myList = new ArrayList<>();
        String slct = "COMP.* , USR.CONTACT_ID";
        String tbl_1 = "COMPANY COMP";
        String tbl_2 = "SOFT_USERS USR";

        MySQLQuery query = new MySQLQuery(tbl_1).select(slct)
                .innerJoin(tbl_2, "USR.COMPANY_ID", "COMP.ID")
                .where("USR.CONTACT_ID = " + userId);

        HttpPost post = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_all").setData(query.getParam());
        String resp = post.getResponse();
        System.out.println(resp);
        JParser<AppCompany> parser = new JParser<>(AppCompany.class).setString(resp);
        // Only a positive success value replaces the empty list, so a failed call yields an empty
        // list rather than null.
        if (parser.getIntSuccess() > 0) {
            myList = parser.getList();
        }
        return myList;
    }

    /**
     * Reads the single COMPANY row whose ID is the application's COMPANY_ID; without success a
     * default AppCompany is returned.
     */
    public AppCompany loadThisCompany() {
        System.out.println("Fetching Company Detail");
        company = new AppCompany();
        MySQLQuery query = new MySQLQuery("COMPANY").selectAll().where("ID = " + Application.COMPANY_ID);
        HttpPost post = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_row").setData(query.getParam());
        String resp = post.getResponse();
        JParser<AppCompany> parser = new JParser<>(AppCompany.class).setString(resp);
        if (parser.getIntSuccess() > 0) {
            company = parser.getModel();
        }
        return company;
    }

}
