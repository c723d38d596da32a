/*
 * Decodes a JSON reply with JParser into one Consultants or a list of them. When the parser
 * reports no success, a new default Consultants or an empty list is returned.
 */
package app.http.crm.models;

import app.http.connect.JParser;

import java.util.ArrayList;

public class J_Consultant {

    public Consultants getContact(String jsonResp) {
        Consultants contact = new Consultants();
        JParser<Consultants> parser = new JParser<>(Consultants.class).setString(jsonResp);
        // Only a positive success value replaces the default, and zero or a negative value keep
        // it.
        if (parser.getIntSuccess() > 0) {
            contact = parser.getModel();
        }
        return contact;
    }

    public ArrayList<Consultants> getContacts(String jsonResp) {
        ArrayList<Consultants> contacts = new ArrayList<>();
        JParser<Consultants> parser = new JParser<>(Consultants.class).setString(jsonResp);
        if (parser.getIntSuccess() > 0) {
            contacts = parser.getList();
        }
        return contacts;
    }

}
