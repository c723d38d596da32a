/*
 * Fetches voucher-number data for one voucher type over HTTP. It sends the company id, fiscal year
 * and type as form fields, blocks on the POST, then calls success or error on the nested callback
 * depending on the reply.
 */
package com.dordatix.desktop.db2.query;

import com.dordatix.desktop.conf.Application;
import app.http.connect.HttpPost;

import java.util.HashMap;

import org.json.JSONObject;

public class DbVoucherNo {

    String vchType = "";
    String fYear = "";
    String vchNo = "";
    int slNo = 0;

    public DbVoucherNo(String vchType) {
        this.vchType = vchType;
    }

    public void load(OnVchNoLoaded onLoad) {
        HashMap<String, String> map = new HashMap<>();
        map.put("company_id", String.valueOf(Application.COMPANY_ID));
        map.put("fyear", Application.FISCAL_YEAR);
        map.put("vch_type", vchType);

        String resp = new HttpPost().setUrl("http://erp.example:8080/app/req/vchno").setData(map).getResponse();

        System.out.println("Response: " + resp);

        // org.json throws on a body that is not a JSON object or lacks a numeric SUCCESS key, and
        // then neither callback runs.
        JSONObject json = new JSONObject(resp);

        int success = json.getInt("SUCCESS");

        // Any positive SUCCESS value counts as success, while zero or a negative value goes to
        // error.
        if (success > 0) {
            onLoad.success(slNo);
        } else {
            onLoad.error();
        }
    }

    public interface OnVchNoLoaded {

        public void success(int slNo);

        public void error();
    }

}
