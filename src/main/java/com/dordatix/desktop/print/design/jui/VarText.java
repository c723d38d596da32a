/*
 * Turns one JSON description of a text field into a JasperReports textField DOM element whose text
 * is built from a variable reference. Like the static label builder, it reads optional keys with
 * defaults and builds reportElement with geometry, colours and pixel properties, and textElement
 * with alignment and font. It also adds an optional rotation. The value and the decimal and date
 * patterns go to JValueMaker, and the CDATA string it returns becomes the textFieldExpression. The
 * returned element is created by the document but not attached.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VarText {

    JSONObject json;
    Document docs;

    public VarText(JSONObject json, Document docs) {
        this.json = json;
        this.docs = docs;
    }

    public Element getElement() {
        int x = json.has("x") ? json.getInt("x") : 0;
        int y = json.has("y") ? json.getInt("y") : 0;
        int w = json.has("width") ? json.getInt("width") : 0;
        int h = json.has("height") ? json.getInt("height") : 0;
        // Unlike StaticText, braces are kept; the value goes unchanged to JValueMaker.
        String val = json.has("value") ? json.getString("value") : "";
        String font = json.has("font") ? json.getString("font") : "Arial";
        String bold = json.has("bold") ? json.getString("bold") : "N";
        float size = json.has("size") ? json.getFloat("size") : 7.0f;
        String align = json.has("align") ? json.getString("align") : "Left";
        // An empty string here and in the next three keys means the option was not given.
        String decimal = json.has("decimal") ? json.getString("decimal") : "";
        String date = json.has("date") ? json.getString("date") : "";
        String rotate = json.has("rotation") ? json.getString("rotation") : "";
        String fg = json.has("fg") ? json.getString("fg") : "";
        String bg = json.has("bg") ? json.getString("bg") : "";

        Element textfield = docs.createElement("textField");

        Element rptElement = docs.createElement("reportElement");
        Element txtElement = docs.createElement("textElement");
        Element txtExprss = docs.createElement("textFieldExpression");

        rptElement.setAttribute("x", String.valueOf(x));
        rptElement.setAttribute("y", String.valueOf(y));
        rptElement.setAttribute("width", String.valueOf(w));
        rptElement.setAttribute("height", String.valueOf(h));

        if (!fg.isEmpty()) {
            rptElement.setAttribute("forecolor", fg);
        }
        if (!bg.isEmpty()) {
            rptElement.setAttribute("backcolor", bg);
            rptElement.setAttribute("mode", "Opaque");
        }

        Element rptElementWidthProperty = docs.createElement("property");
        Element rptElementHeightProperty = docs.createElement("property");

        rptElementWidthProperty.setAttribute("name", "com.jaspersoft.studio.unit.width");
        rptElementWidthProperty.setAttribute("value", "pixel");
        rptElementHeightProperty.setAttribute("name", "com.jaspersoft.studio.unit.height");
        rptElementHeightProperty.setAttribute("value", "pixel");

        rptElement.appendChild(rptElementWidthProperty);
        rptElement.appendChild(rptElementHeightProperty);

        txtElement.setAttribute("textAlignment", align);
        txtElement.setAttribute("verticalAlignment", "Middle");
        // The rotation attribute is written only when a rotation is given, leaving the report
        // default otherwise.
        if (!rotate.isEmpty()) {
            txtElement.setAttribute("rotation", rotate);
        }
        Element fonts = docs.createElement("font");
        fonts.setAttribute("fontName", font);
        fonts.setAttribute("size", String.valueOf(size));
        // Only the exact string "Y" turns bold on.
        fonts.setAttribute("isBold", (bold.equals("Y") ? "true" : "false"));

        txtElement.appendChild(fonts);

        // "$V" is the JasperReports variable prefix. Both format strings, empty ones included, are
        // passed on as read, and the returned string becomes the expression text.
        String cValue = new JValueMaker(val)
                .setValueType("$V")
                .setFormatter(decimal, date)
                .buildCData();

        CDATASection cData = docs.createCDATASection(cValue);

        txtExprss.appendChild(cData);
        // The children are appended in the order reportElement, textElement, then
        // textFieldExpression.
        textfield.appendChild(rptElement);
        textfield.appendChild(txtElement);
        textfield.appendChild(txtExprss);

        return textfield;

    }
}
