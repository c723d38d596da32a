/*
 * Holds one DOM Document for an ENVELOPE request and provides the steps to fill and serialize it.
 * createRoot must run first to create the document and its root. A header step and toTallyBody
 * follow, and toTallyBody creates REQUESTDATA; buildToTally runs these three steps in order.
 * setBody or setData then appends the payload into REQUESTDATA, and getStrXML or writeXML
 * serializes the result. Calling a step early dereferences a null field. The getElement and
 * addElement helpers create nodes in this same document, so callers can append them safely.
 */
package com.dordatix.tally.gen;

import com.dordatix.tally.utils.TallyTags;

import java.io.File;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlCreator implements TallyTags.Elements {

    DocumentBuilderFactory docFactory;
    DocumentBuilder docBuilder;
    Document document;
    Element rootElement;
    Element headElement;
    /**
     * This is the payload container under BODY > IMPORTDATA that setData and setBody append into.
     * It is null until toTallyBody runs.
     */
    Element requestData;

    String strXML;

    public void buildToTally() {
        createRoot();
        toTallyHeader();
        toTallyBody();
    }

    public void createRoot() {

        // If builder configuration fails, only a message is printed and document keeps its
        // previous value, which is null on the first call. Later steps then throw
        // NullPointerException.
        try {

            docFactory = DocumentBuilderFactory.newInstance();
            docBuilder = docFactory.newDocumentBuilder();

            document = docBuilder.newDocument();
            rootElement = document.createElement("ENVELOPE");

            document.appendChild(rootElement);

        } catch (ParserConfigurationException ex) {
            System.out.println("Error in creating root. " + ex.toString());
        }

    }

    /**
     * This header has only TALLYREQUEST "Import Data". fromTallyHeader is the export alternative,
     * and running both would append two HEADER elements.
     */
    public void toTallyHeader() {

        headElement = document.createElement("HEADER");

        Element tallyRequest = document.createElement("TALLYREQUEST");
        tallyRequest.setTextContent("Import Data");

        headElement.appendChild(tallyRequest);
        rootElement.appendChild(headElement);

    }

    public void toTallyBody() {

        requestData = document.createElement("REQUESTDATA");

        Element body = document.createElement("BODY");
        Element importData = document.createElement("IMPORTDATA");
        Element requestDesc = document.createElement("REQUESTDESC");
        Element reportName = document.createElement("REPORTNAME");
        Element staticVariable = document.createElement("STATICVARIABLES");
        Element svCompany = document.createElement("SVCURRENTCOMPANY");

        // The result is BODY > IMPORTDATA > REQUESTDESC (REPORTNAME "All Masters", STATICVARIABLES
        // > SVCURRENTCOMPANY), followed by REQUESTDATA as a sibling of REQUESTDESC.
        body.appendChild(importData);
        importData.appendChild(requestDesc);
        requestDesc.appendChild(reportName);
        reportName.setTextContent("All Masters");
        requestDesc.appendChild(staticVariable);
        staticVariable.appendChild(svCompany);
        svCompany.setTextContent("");

        importData.appendChild(requestData);
        // appendChild first removes a node that is already attached, so this moves REPORTNAME
        // after STATICVARIABLES instead of duplicating it.
        requestDesc.appendChild(reportName);

        rootElement.appendChild(body);
    }

    /**
     * Uses XMLHead to build an export header with the ids "All Masters" and appends it to the
     * root.
     */
    public void fromTallyHeader() {

        XMLHead head = new XMLHead(document)
                .setRequestMethod("Export")
                .setIds("All Masters")
                .setDataType("Data")
                .build();

        headElement = head.getHeader();
        rootElement.appendChild(headElement);

    }

    /**
     * Does the same as setBody: the element goes into REQUESTDATA and must come from this
     * document.
     */
    public void setData(Element tallyMessage) {
        requestData.appendChild(tallyMessage);
    }

    public void setBody(Element message) {
        requestData.appendChild(message);
    }

    /**
     * The getElement overloads create elements in this document, with zero, one or two attributes
     * set.
     */
    public Element getElement(String elementName, String attrName, String attrValue) {
        Element el = document.createElement(elementName);
        el.setAttribute(attrName, attrValue);
        return el;
    }

    public Element getElement(String elementName, String attrName1, String attrValue1, String attrName2, String attrValue2) {
        Element el = document.createElement(elementName);
        el.setAttribute(attrName1, attrValue1);
        el.setAttribute(attrName2, attrValue2);
        return el;
    }

    public Element getElement(String elementName) {
        return document.createElement(elementName);
    }

    /**
     * Appends a child whose only content is the given text. setTextContent replaces any existing
     * text rather than adding to it.
     */
    public void addElement(Element parent, String elementName, String textContent) {
        Element el = document.createElement(elementName);
        el.setTextContent(textContent);
        parent.appendChild(el);
    }

    public void addElement(Element parent, String elementName, int textContent) {
        addElement(parent, elementName, String.valueOf(textContent));
    }

    /**
     * String.valueOf on a double always adds a fraction, so 5000 is written as "5000.0".
     */
    public void addElement(Element parent, String elementName, double textContent) {
        addElement(parent, elementName, String.valueOf(textContent));
    }

    /**
     * This uses BigDecimal.toString, so a value parsed from "1E+3" is written as "1E+3". A null
     * value becomes the text "null".
     */
    public void addElement(Element parent, String elementName, BigDecimal textContent) {
        addElement(parent, elementName, String.valueOf(textContent));
    }

    /**
     * Serializes the whole document to the named file, replacing any existing file. No output
     * properties are set, so the transformer's defaults apply.
     */
    public void writeXML(String fileName) {
        try {
            File xmlFile = new File(fileName);

            if (xmlFile.exists()) {
                xmlFile.delete();
            }

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(xmlFile);

            transformer.transform(source, result);

        } catch (TransformerConfigurationException ex) {
            System.out.println("Error in writing xml file" + ex.toString());
        } catch (TransformerException ex) {
            System.out.println("Error in writing xml file" + ex.toString());
        }
    }

    /**
     * Behaves like writeXML(String) but uses the fixed name to-tally.xml, resolved against the
     * working directory.
     */
    public void writeXML() {
        try {
            File xmlFile = new File("to-tally.xml");

            if (xmlFile.exists()) {
                xmlFile.delete();
            }

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(xmlFile);

            transformer.transform(source, result);

        } catch (TransformerConfigurationException ex) {
            System.out.println("Error in writing xml file" + ex.toString());
        } catch (TransformerException ex) {
            System.out.println("Error in writing xml file" + ex.toString());
        }
    }

    /**
     * Serializes the whole document and caches the result in strXML. If serialization fails, it
     * returns "<ERROR></ERROR>" instead of throwing; only a TransformerException is logged, at
     * SEVERE.
     */
    public String getStrXML() {
        try {

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(document);

            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);

            transformer.transform(source, result);
            strXML = sw.toString();

            return strXML;
        } catch (TransformerConfigurationException e) {

        } catch (TransformerException ex) {
            Logger.getLogger(XmlCreator.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "<ERROR></ERROR>";
    }

    /**
     * Returns null until createRoot has succeeded.
     */
    public Document getDocument() {
        return document;
    }

}
