/*
 * Decodes a JSON reply with JParser into one CRM_Contacts or a list of them. When the parser does
 * not report a positive success value, the caller gets a default-built contact or an empty list.
 */
package app.http.crm.models;

import app.http.connect.JParser;

import java.util.ArrayList;

public class J_Contacts {

    public CRM_Contacts getContact(String jsonResp) {
        CRM_Contacts contact = new CRM_Contacts();
        JParser<CRM_Contacts> parser = new JParser<>(CRM_Contacts.class).setString(jsonResp);
        if (parser.getIntSuccess() > 0) {
            contact = parser.getModel();
        }
        return contact;
    }

    public ArrayList<CRM_Contacts> getContacts(String jsonResp) {
        ArrayList<CRM_Contacts> contacts = new ArrayList<>();
        JParser<CRM_Contacts> parser = new JParser<>(CRM_Contacts.class).setString(jsonResp);
        if (parser.getIntSuccess() > 0) {
            contacts = parser.getList();
        }
        return contacts;
    }

}
