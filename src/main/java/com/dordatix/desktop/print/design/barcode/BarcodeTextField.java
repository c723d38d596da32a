/*
 * Builds one unattached textField element in the caller's DOM document. setSize sets the bounds
 * and setFontSize sets the font; both return this for chaining. getTextField then nests a
 * reportElement, a centred textElement holding the font, and the expression. Bounds are 0 until
 * setSize runs. Size and bold are passed through as text.
 */
package com.dordatix.desktop.print.design.barcode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// A label text line: <textField> at x, y, width, height with the given expression
public class BarcodeTextField {

    Document document;
    int x, y, width, height;
    String size = "7";
    String bold = "false";

    public BarcodeTextField(Document document) {
        this.document = document;
    }

    public BarcodeTextField setSize(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public BarcodeTextField setFontSize(String size, String bold) {
        this.size = size;
        this.bold = bold;
        return this;
    }

    public Element getTextField(String expression) {
        Element textField = document.createElement("textField");
        Element reportElement = document.createElement("reportElement");
        Element textElement = document.createElement("textElement");
        Element font = document.createElement("font");
        Element fieldExpression = document.createElement("textFieldExpression");

        reportElement.setAttribute("x", "" + x);
        reportElement.setAttribute("y", "" + y);
        reportElement.setAttribute("width", "" + width);
        reportElement.setAttribute("height", "" + height);
        textElement.setAttribute("textAlignment", "Center");
        textElement.setAttribute("verticalAlignment", "Middle");
        font.setAttribute("size", size);
        font.setAttribute("isBold", bold);
        // CDATA keeps quotes and angle brackets in the expression from being escaped when the
        // document is written out.
        fieldExpression.appendChild(document.createCDATASection(expression));

        textElement.appendChild(font);
        textField.appendChild(reportElement);
        textField.appendChild(textElement);
        textField.appendChild(fieldExpression);
        return textField;
    }
}
