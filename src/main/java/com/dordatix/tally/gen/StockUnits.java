/*
 * Builds a BODY subtree for a unit import message. DESC holds STATICVARIABLE, which wraps
 * SVCURRENTCOMPANY containing Application.COMPANY_NAME, and DATA holds TALLYMESSAGE with a single
 * UNIT element. The constructor's Document must be the one this subtree is later appended into.
 */
package com.dordatix.tally.gen;

import com.dordatix.desktop.conf.Application;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import px.dordatix.db.models.inv.ViewInventory;

public class StockUnits {
    
    Document doc;
    Element bodyElement;
    Element itemElement;
    Element desc;
    Element staticVar;
    Element svCurCompany;
    Element data;
    Element tallyMessage;

    public StockUnits(Document doc) {
        this.doc = doc;
    }

    public Element getUnitBody(ViewInventory inventory, String action) {

        bodyElement = doc.createElement("BODY");
        desc = doc.createElement("DESC");
        staticVar = doc.createElement("STATICVARIABLE");
        svCurCompany = doc.createElement("SVCURRENTCOMPANY");
        data = doc.createElement("DATA");
        tallyMessage = doc.createElement("TALLYMESSAGE");

        bodyElement.appendChild(desc);
        bodyElement.appendChild(data);
        desc.appendChild(staticVar);
        data.appendChild(tallyMessage);

        // SVCURRENTCOMPANY is nested inside STATICVARIABLE, unlike the ledger body, which puts the
        // id directly in STATICVARIABLE.
        staticVar.appendChild(svCurCompany);
        svCurCompany.setTextContent(Application.COMPANY_NAME);
        
        itemElement = doc.createElement("UNIT");       

        tallyMessage.appendChild(itemElement);
        return bodyElement;
    }

    /**
     * Appends a text child to the current UNIT element. itemElement is null until getUnitBody has
     * run, so an earlier call throws NullPointerException.
     */
    private void addValue(String key, String val) {
        Element el = doc.createElement(key);
        el.setTextContent(val);
        itemElement.appendChild(el);
    }

}
