/*
 * Turns a JSON array of element specs into a JasperReports detail band. createDesign reads each
 * entry's elementType and appends a static text, a parameter text or a barcode element built by
 * the matching jui class. An entry with any other type is skipped. The band has a fixed height of
 * 70, and the finished detail is attached to the given root, which is then returned.
 */
package com.dordatix.desktop.print.design.barcode;

import com.dordatix.desktop.print.design.jui.BarCode;
import com.dordatix.desktop.print.design.jui.ParamText;
import com.dordatix.desktop.print.design.jui.StaticText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BarcodeDtails {

    public BarcodeDtails(JSONArray arr, Document document) {
        this.arr = arr;
        this.document = document;
    }

    /**
     * The root is changed in place as well as returned, so the caller's reference already holds
     * the new detail.
     */
    public Element createDesign(Element root) {
        Element detail = document.createElement("detail");
        Element band = document.createElement("band");
        band.setAttribute("height", "70");
        band.setAttribute("splitType", "Stretch");

        for (int i = 0; i < arr.length(); i++) {

            JSONObject el = arr.getJSONObject(i);

            // getString throws JSONException when an entry lacks elementType, which stops the
            // whole design.
            String elType = el.getString("elementType");

            if (elType.equals("text")) {
                Element child = new StaticText(el, document).getElement();
                band.appendChild(child);
            }

            if (elType.equals("param")) {
                Element child = new ParamText(el, document).getElement();
                band.appendChild(child);
            }

            if (elType.equals("barcode")) {
                Element child = new BarCode(el, document).getBarcode();
                band.appendChild(child);
            }
        }

        detail.appendChild(band);
        root.appendChild(detail);

        return root;

    }

    JSONArray arr = new JSONArray();
    Document document;
}
