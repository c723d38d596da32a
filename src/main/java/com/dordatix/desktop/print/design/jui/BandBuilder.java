/*
 * Turns one parsed design section into a report band. section asks DslParser for the section's
 * attributes. build reads the height and the component list, hands each component to the element
 * builder chosen by its type, and wraps the band in the outer tag. Elements of an unknown type are
 * skipped. Every builder gets the same DOM document, so all nodes belong to it.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

// Builds <bandTag><band>elements</band></bandTag> from a section read by DslParser
public class BandBuilder {

    Document document;
    JSONObject json;

    public BandBuilder(Document document, JSONObject json) {
        this.document = document;
        this.json = json;
    }

    // the band of a design file section, or null when the file has no such section
    static Element section(List<String> lines, Document document, String key, String bandTag) {
        JSONObject json = new DslParser(lines).getBandAttrs(key);
        return json.isEmpty() ? null : new BandBuilder(document, json).build(key, bandTag);
    }

    public Element build(String key, String bandTag) {
        JSONObject attrs = json.getJSONObject(key);
        Element outer = document.createElement(bandTag);
        Element band = document.createElement("band");
        // The height falls back to 20 when the section gives none, and it is copied as text.
        band.setAttribute("height", attrs.optString("height", "20"));
        band.setAttribute("splitType", "Stretch");

        JSONArray component = attrs.optJSONArray("component", new JSONArray());
        for (int i = 0; i < component.length(); i++) {
            Element child = getElement(component.getJSONObject(i));
            if (child != null) {
                band.appendChild(child);
            }
        }
        outer.appendChild(band);
        return outer;
    }

    private Element getElement(JSONObject el) {
        switch (el.getString("type")) {
            case "text":
                return new StaticText(el, document).getElement();
            case "param":
                return new ParamText(el, document).getElement();
            case "field":
                // A field value loses every brace and is rewrapped: {QTY} becomes $F{QTY}.
                // ParamText then receives this ready expression.
                el.put("value", "$F{" + el.optString("value").replace("{", "").replace("}", "") + "}");
                return new ParamText(el, document).getElement();
            case "var":
                return new VarText(el, document).getElement();
            case "script":
                return new ScriptText(el, document).getElement();
            case "line":
                return new Lines(el, document).getElement();
            case "rect":
                return new RectAangle(el, document).getElement();
            case "barcode":
                return new BarCode(el, document).getBarcode();
            default:
                return null;
        }
    }
}
