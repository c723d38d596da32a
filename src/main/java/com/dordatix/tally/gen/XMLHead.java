/*
 * Builds a HEADER element with Version, TALLYREQUEST, TYPE and ID children in the supplied
 * document. The setters return this so calls can be chained, and build reads the fields only when
 * it runs, so setters must come first. getHeader returns null until build has been called.
 */
package com.dordatix.tally.gen;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLHead {

    /**
     * The defaults give an import header of "Import", "Data" and "AllMasters" when no setter is
     * called. The tag-name strings below are used only by build.
     */
    String requestMethod = "Import";
    String dataType = "Data";
    String Ids = "AllMasters";
    String HEADER = "HEADER";
    String VERSION = "Version";
    String TALLY_REQUEST = "TALLYREQUEST";
    String TYPE = "TYPE";
    String ID = "ID";

    Document document;
    Element headElement;

    public XMLHead(Document document) {
        this.document = document;
    }

    public XMLHead setRequestMethod(String reqMethod) {
        this.requestMethod = reqMethod;
        return this;
    }

    public XMLHead setDataType(String dataType) {
        this.dataType = dataType;
        return this;
    }

    public XMLHead setIds(String Ids) {
        this.Ids = Ids;
        return this;
    }

    /**
     * Each call creates a new HEADER and replaces headElement. The earlier element is not detached
     * from wherever it was appended.
     */
    public XMLHead build() {
        headElement = document.createElement(HEADER);
        Element elVer = document.createElement(VERSION);
        Element elReq = document.createElement(TALLY_REQUEST);
        Element elType = document.createElement(TYPE);
        Element elIds = document.createElement(ID);

        // The version text is fixed at "1" and no setter can change it.
        elVer.setTextContent("1");
        elReq.setTextContent(requestMethod);
        elType.setTextContent(dataType);
        elIds.setTextContent(Ids);

        headElement.appendChild(elVer);
        headElement.appendChild(elReq);
        headElement.appendChild(elType);
        headElement.appendChild(elIds);

        return this;
    }

    public Element getHeader() {
        return headElement;
    }

}
