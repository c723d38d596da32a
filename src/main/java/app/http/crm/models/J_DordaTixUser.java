/*
 * Decodes a JSON reply with JParser into one CRM_SoftUser or a list. Without a positive success
 * value it returns a default CRM_SoftUser, with isActive "Y" and zero ids, or an empty list.
 */
package app.http.crm.models;

import app.http.connect.JParser;

import java.util.ArrayList;

public class J_DordaTixUser {
     public CRM_SoftUser getUser(String jsonResp) {
        CRM_SoftUser users = new CRM_SoftUser();
        JParser<CRM_SoftUser> parser = new JParser<>(CRM_SoftUser.class).setString(jsonResp);
        if (parser.getIntSuccess() > 0) {
            users = parser.getModel();
        }
        return users;
    }

    public ArrayList<CRM_SoftUser> getUsers(String jsonResp) {
        ArrayList<CRM_SoftUser> users = new ArrayList<>();
        JParser<CRM_SoftUser> parser = new JParser<>(CRM_SoftUser.class).setString(jsonResp);
        if (parser.getIntSuccess() > 0) {
            users = parser.getList();
        }
        return users;
    }
}
