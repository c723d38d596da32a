package com.dordatix.tally.gen;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import px.dordatix.db.models.inv.ViewInventory;

public class StockItems {

    Document doc;
    Element bodyElement;
    Element itemElement;
    Element desc;
    Element staticVar;
    Element data;
    Element tallyMessage;

    public StockItems(Document doc) {
        this.doc = doc;
    }

    public Element getItemBody(ViewInventory inventory, String action) {

        bodyElement = doc.createElement("BODY");
        desc = doc.createElement("DESC");
        staticVar = doc.createElement("STATICVARIABLE");
        data = doc.createElement("DATA");
        tallyMessage = doc.createElement("TALLYMESSAGE");

        bodyElement.appendChild(desc);
        bodyElement.appendChild(data);
        desc.appendChild(staticVar);
        data.appendChild(tallyMessage);

        staticVar.setTextContent(String.valueOf(inventory.getId()));

        itemElement = doc.createElement("STOCKITEM");
        itemElement.setAttribute("Action", action);

        addValue("NAME", inventory.getItemName());
        addValue("GSTAPPLICABLE", "\u0004 Applicable");
        addValue("GSTTYPEOFSUPPLY", inventory.getSupplyType());
        addValue("OPENINGBALANCE", "0");
        addValue("GODOWNNAME", "Main Location");
        addValue("BATCHNAME", inventory.getBatchNo());
        addValue("ALTERID", String.valueOf(inventory.getItemId()));

        tallyMessage.appendChild(itemElement);
        return bodyElement;
    }

    private void addValue(String key, String val) {
        Element el = doc.createElement(key);
        el.setTextContent(val);
        itemElement.appendChild(el);
    }

}
