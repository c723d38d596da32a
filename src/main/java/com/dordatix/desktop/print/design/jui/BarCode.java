/*
 * Builds a Code39 barcode component from one parsed element. x, y, width and height each default
 * to 0. The element uses the Barcode style that JasperPage.setBarcodeStyle declares. JValueMaker
 * turns the value into a parameter reference.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

// A label element {"elementType":"barcode", x, y, width, height, value: {PARAM}} -> Code39 componentElement
public class BarCode {

    JSONObject json;
    Document document;

    public BarCode(JSONObject json, Document document) {
        this.json = json;
        this.document = document;
    }

    public Element getBarcode() {
        Element barcode = document.createElement("componentElement");
        Element reportElement = document.createElement("reportElement");
        Element code39 = document.createElement("jr:Code39");
        Element expression = document.createElement("jr:codeExpression");

        reportElement.setAttribute("x", json.optString("x", "0"));
        reportElement.setAttribute("y", json.optString("y", "0"));
        reportElement.setAttribute("width", json.optString("width", "0"));
        reportElement.setAttribute("height", json.optString("height", "0"));
        reportElement.setAttribute("style", "Barcode");

        // The jr prefix is declared on Code39 itself, since the page root declares only the report
        // and xsi namespaces.
        code39.setAttribute("xmlns:jr", "http://jasperreports.sourceforge.net/jasperreports/components");
        code39.setAttribute("xsi:schemaLocation",
                "http://jasperreports.sourceforge.net/jasperreports/components http://jasperreports.sourceforge.net/xsd/components.xsd");
        code39.setAttribute("textPosition", "none");
        code39.setAttribute("verticalQuietZone", "0.0");

        // With no value, the barcode encodes the ITEM_CODE parameter as $P{ITEM_CODE}.
        String value = new JValueMaker(json.optString("value", "{ITEM_CODE}")).setValueType("$P").buildCData();
        expression.appendChild(document.createCDATASection(value));
        code39.appendChild(expression);
        barcode.appendChild(reportElement);
        barcode.appendChild(code39);
        return barcode;
    }
}
