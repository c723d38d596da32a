/*
 * Creates the jasperReport root for a label page from JSON holding width, height, and optional
 * margin and column. createRoot must run before setBarcodeStyle, which appends to the root it
 * made. getPage returns that root, which is not yet attached to the document. The same margin
 * applies to all four sides.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

// Label page {width, height, margin, column} -> <jasperReport> root with the "Barcode" style
public class JasperPage {

    JSONObject page;
    Document document;
    Element root;

    public JasperPage(JSONObject page, Document document) {
        this.page = page;
        this.document = document;
    }

    public JasperPage createRoot() {
        // width and height are required, and getInt throws if either is missing. margin defaults
        // to 0 and column to 1.
        int width = page.getInt("width");
        int margin = page.optInt("margin", 0);
        int column = page.optInt("column", 1);

        root = document.createElement("jasperReport");
        root.setAttribute("xmlns", "http://jasperreports.sourceforge.net/jasperreports");
        root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        root.setAttribute("xsi:schemaLocation", "http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd");
        root.setAttribute("name", "barcode");
        root.setAttribute("whenNoDataType", "BlankPage");
        root.setAttribute("pageWidth", "" + width);
        root.setAttribute("pageHeight", "" + page.getInt("height"));
        root.setAttribute("columnCount", "" + column);
        // Printable width is split with integer division: width 200, margin 5 and column 3 give
        // 190 / 3 = 63.
        root.setAttribute("columnWidth", "" + (width - 2 * margin) / column);
        root.setAttribute("leftMargin", "" + margin);
        root.setAttribute("rightMargin", "" + margin);
        root.setAttribute("topMargin", "" + margin);
        root.setAttribute("bottomMargin", "" + margin);
        return this;
    }

    public JasperPage setBarcodeStyle() {
        Element style = document.createElement("style");
        style.setAttribute("name", "Barcode");
        style.setAttribute("fontSize", "10");
        style.setAttribute("hAlign", "Center");
        style.setAttribute("vAlign", "Middle");
        root.appendChild(style);
        return this;
    }

    public Element getPage() {
        return root;
    }
}
