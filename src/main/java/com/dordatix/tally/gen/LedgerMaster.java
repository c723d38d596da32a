/*
 * Builds Tally import XML that creates or alters one ledger from a Ledgers record. getCreateXml
 * and getUpdateXml each start a fresh XmlCreator document, store it in doc, and then call
 * getLedger, which uses doc to build a BODY element holding DESC/STATICVARIABLE and
 * DATA/TALLYMESSAGE/Ledger. The Parent value comes from getLedgerGroup, and the opening balance
 * comes from AcOpener. The element fields and doc are shared, overwritten state, so one instance
 * should build one message at a time.
 */
package com.dordatix.tally.gen;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import px.accounts.v3.db.account.AcOpener;
import px.accounts.v3.models.Ledgers;

public class LedgerMaster {

    Document doc;
    Element bodyElement;
    Element desc;
    Element staticVar;
    Element data;
    Element tallyMessage;

    /**
     * Leaves doc null, so getLedger throws a NullPointerException until a get…Xml method or the
     * other constructor has set doc.
     */
    public LedgerMaster() {
    }

    public LedgerMaster(Document doc) {
        this.doc = doc;
    }

    public String getCreateXml(Ledgers ledger) throws ParserConfigurationException, TransformerException {
        XmlCreator xmlCreator = new XmlCreator();
        xmlCreator.createRoot();
        xmlCreator.toTallyHeader();
        xmlCreator.toTallyBody();
        // doc must be set before getLedger runs, because getLedger creates every element through
        // doc, and the body has to belong to the creator's document.
        doc = xmlCreator.getDocument();
        xmlCreator.setBody(getLedger(ledger, "Create"));
        return xmlCreator.getStrXML();
    }

    public String getUpdateXml(Ledgers ledger) throws ParserConfigurationException, TransformerException {
        XmlCreator xmlCreator = new XmlCreator();
        xmlCreator.createRoot();
        xmlCreator.toTallyHeader();
        xmlCreator.toTallyBody();
        doc = xmlCreator.getDocument();
        xmlCreator.setBody(getLedger(ledger, "Alter"));
        return xmlCreator.getStrXML();
    }

    /**
     * Any action other than "Create" yields an Alter message, and a null action throws a
     * NullPointerException at the equals call. The returned BODY is also kept in the fields until
     * the next call.
     */
    public Element getLedger(Ledgers ledger, String action) {

        bodyElement = doc.createElement("BODY");
        desc = doc.createElement("DESC");
        staticVar = doc.createElement("STATICVARIABLE");
        data = doc.createElement("DATA");
        tallyMessage = doc.createElement("TALLYMESSAGE");

        bodyElement.appendChild(desc);
        bodyElement.appendChild(data);
        desc.appendChild(staticVar);
        data.appendChild(tallyMessage);

        // The ledger id becomes the text of STATICVARIABLE inside DESC.
        staticVar.setTextContent(String.valueOf(ledger.getId()));

        Element elLedger = doc.createElement("Ledger");

        if (action.equals("Create")) {
            elLedger.setAttribute("Action", "Create");
        } else {
            elLedger.setAttribute("Action", "Alter");
            // In an Alter message, the current ledger name is carried both as the Name attribute
            // and as the Name child.
            elLedger.setAttribute("Name", ledger.getLedgerName());
        }

        Element lname = doc.createElement("Name");
        lname.setTextContent(ledger.getLedgerName());

        Element lgroup = doc.createElement("Parent");
        lgroup.setTextContent(getLedgerGroup(ledger.getChildGroupId()));

        Element lpanNo = doc.createElement("IncomeTaxNumber");
        lpanNo.setTextContent(ledger.getPanItNo());

        Element lGstn = doc.createElement("PartyGstin");
        lGstn.setTextContent(ledger.getGstn());

        // a ledger holds no PIN code
        Element lPinCode = doc.createElement("PinCode");
        lPinCode.setTextContent("");

        Element lState = doc.createElement("LedStateName");
        lState.setTextContent(ledger.getState());

        Element op = doc.createElement("OpeningBalance");
        // the ledger's opening row; Tally takes a debit balance as negative
        double[] opening = new AcOpener(ledger.getId()).get();
        // For example, opening values {500, 200} give 200 − 500, so the text is "-300.0".
        op.setTextContent(String.valueOf(opening[1] - opening[0]));

        // Append order fixes the XML child order, so PinCode comes after LedStateName even though
        // it was created earlier.
        elLedger.appendChild(lname);
        elLedger.appendChild(lgroup);
        elLedger.appendChild(lpanNo);
        elLedger.appendChild(lGstn);
        elLedger.appendChild(lState);
        elLedger.appendChild(lPinCode);
        elLedger.appendChild(op);

        tallyMessage.appendChild(elLedger);
        return bodyElement;

    }

    // Maps the ledger's child group id to the Tally parent group name
    private String getLedgerGroup(long gId) {

        // Any id outside 1 to 11 after this cast keeps the "Sundry Debtors" default, including 0
        // and negative ids.
        int groupId = (int) gId;

        String str = "Sundry Debtors";

        switch (groupId) {
            case 1:
                str = "Primary";
                break;
            case 2:
                str = "Current Assets";
                break;
            case 3:
                str = "Capital A/c";
                break;
            case 4:
                str = "Current Liabilities";
                break;
            case 5:
                str = "Indirect Expenses";
                break;
            case 6:
                str = "Indirect Incomes";
                break;
            case 7:
                str = "Investments";
                break;
            case 8:
                str = "Loans (Liability)";
                break;
            case 9:
                str = "Misc. Expenses (ASSET)";
                break;
            case 10:
                str = "Purchase Accounts";
                break;
            case 11:
                str = "Sales Accounts";
                break;
        }

        return str;
    }

}
