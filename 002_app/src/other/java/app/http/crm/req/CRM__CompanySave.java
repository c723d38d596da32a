/*
 * Writes fields of the current company's CRM_COMPANY record through FSUpdater and reads each reply
 * with FSResponse. Most update methods fill a column map plus an id parameter and pass them to the
 * private update, which returns the server id on success and an empty string otherwise.
 * update(AppCompany) instead returns the raw reply, and the two timestamp methods only print on
 * success. The timestamp methods take the id from Application.getCompany().getId(); the other
 * methods use FS_COMPANY_ID.
 */
package app.http.crm.req;

import app.http.connect.FSResponse;
import app.http.connect.FSUpdater;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.conf.Application;

import java.util.HashMap;
import java.util.Map;

public class CRM__CompanySave {

    /**
     * Stamps lastActive with the current time. A failed reply is dropped without any message.
     */
    public void updateLastLogin() {

        HashMap prms = new HashMap();
        HashMap cols = new HashMap();

        cols.put("lastActive", System.currentTimeMillis());

        prms.put("id", Application.getCompany().getId());
        FSUpdater fs = new FSUpdater<>("CRM_COMPANY");
        String resp = fs.update(cols, prms);
        FSResponse fsr = new FSResponse(resp).parse();
        if (fsr.isSuccess()) {
            System.out.println("Updated last login: " + fsr.getFsId());
        }

    }

    public void updateLastBackup() {

        Map map = new HashMap();
        Map prm = new HashMap();

        map.put("lastBackup", System.currentTimeMillis());
        prm.put("id", Application.getCompany().getId());
        FSUpdater fs = new FSUpdater<>("CRM_COMPANY");
        String resp = fs.update(map, prm);
        FSResponse fsr = new FSResponse(resp).parse();
        if (fsr.isSuccess()) {
            System.out.println("Updated last backup: " + fsr.getFsId());
        }

    }

    /**
     * Adds the whole company object and returns its new server id, or an empty string if the reply
     * is not a success.
     */
    public String insert(AppCompany company) {
        String id = "";
        FSUpdater fs = new FSUpdater<>("CRM_COMPANY");
        String resp = fs.insert(company);
        FSResponse fsr = new FSResponse(resp).parse();
        if (fsr.isSuccess()) {
            System.out.println("Updated last backup: " + fsr.getFsId());
            return fsr.getFsId();
        }
        return id;

    }

    /**
     * Writes only the contact, tax and address fields listed here plus two timestamps. Other
     * columns keep their server values.
     */
    public String update(AppCompany company) {
        Map map = new HashMap();
        Map prm = new HashMap();

        map.put("phoneNo", company.getPhoneNo());
        map.put("email", company.getEmail());
        map.put("gstn", company.getGstn());
        map.put("panNo", company.getPanNo());
        map.put("tinNo", company.getTinNo());
        map.put("cstNo", company.getCstNo());
        map.put("address", company.getAddress());
        map.put("city", company.getCity());
        map.put("state", company.getState());
        map.put("zip", company.getZip());
        map.put("updateOn", System.currentTimeMillis());
        map.put("lastActive", System.currentTimeMillis());
        prm.put("id", Application.FS_COMPANY_ID);
        FSUpdater fs = new FSUpdater<>("CRM_COMPANY");
        String resp = fs.update(map, prm);
        return resp;
    }

    public String updateSMSBalance() {
        // Works from the in-memory company: a balance of 50 writes 49. The in-memory value is not
        // lowered here, so two calls without a reload both write 49.
        long balance = Application.getCompany().getSmsBalance() - 1;
        Map map = new HashMap();
        Map prm = new HashMap();
        map.put("smsBalance", balance);
        prm.put("id", Application.FS_COMPANY_ID);
        return update(map, prm);

    }

    public String updateSoldBy(String id) {
        // An empty id skips the server call and returns an empty string. A null id would throw.
        if (id.isEmpty()) {
            return "";
        }
        Map map = new HashMap();
        Map prm = new HashMap();
        map.put("soldBy", id);
        prm.put("id", Application.FS_COMPANY_ID);
        return update(map, prm);

    }

    public String updateConsultantId(String id) {
        if (id.isEmpty()) {
            return "";
        }
        Map map = new HashMap();
        Map prm = new HashMap();
        map.put("consultantId", id);
        prm.put("id", Application.FS_COMPANY_ID);
        return update(map, prm);

    }

    public String updateBankDetail(AppCompany company) {
        Map map = new HashMap();
        Map prm = new HashMap();

        map.put("bankName", company.getBankName());
        map.put("bankBranchName", company.getBankBranchName());
        map.put("bankAcNo", company.getBankAcNo());
        map.put("bankAcHolder", company.getBankAcHolder());
        map.put("bankIFSC", company.getBankIFSC());
        map.put("bankUpiId", company.getBankUpiId());
        map.put("bankUpiHolder", company.getBankUpiHolder());
        prm.put("id", Application.FS_COMPANY_ID);
        return update(map, prm);

    }

    /**
     * Shared path for the single-field and bank updates. It returns the server id from a
     * successful reply, otherwise an empty string.
     */
    private String update(Map col, Map prm) {
        FSUpdater upd = new FSUpdater<>("CRM_COMPANY");
        String resp = upd.update(col, prm);
        FSResponse fsr = new FSResponse(resp).parse();
        if (fsr.isSuccess()) {
            return fsr.getFsId();
        }
        return "";
    }
}
