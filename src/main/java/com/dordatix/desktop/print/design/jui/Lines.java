/*
 * Turns one line item's JSON attributes into a jrxml line element with its position, size and pen.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Lines {

    JSONObject json;
    Document docs;

    public Lines(JSONObject json, Document docs) {
        this.json = json;
        this.docs = docs;
    }

    /**
     * Each attribute is optional and falls back to the default set here; getInt throws
     * JSONException when a present value cannot be read as a number.
     */
    public Element getElement() {
        int x = 0;
        int y = 0;
        int w = 1;
        int h = 1;

        // size, color and style are copied verbatim into the pen, so they must already be valid
        // jrxml values; the defaults give a 1-wide solid black pen.
        String size = "1";
        String color = "#000000";
        String style = "Solid";

        if (json.has("x")) {
            x = json.getInt("x");
        }

        if (json.has("y")) {
            y = json.getInt("y");
        }

        if (json.has("width")) {
            w = json.getInt("width");
        }

        if (json.has("height")) {
            h = json.getInt("height");
        }

        if (json.has("size")) {
            size = json.getString("size");
        }

        if (json.has("color")) {
            color = json.getString("color");
        }

        if (json.has("style")) {
            style = json.getString("style");
        }

        Element line = docs.createElement("line");
        Element rptElement = docs.createElement("reportElement");
        Element grphElement = docs.createElement("graphicElement");
        Element pen = docs.createElement("pen");

        // Example: {"x":10,"y":5,"width":200} gives x=10, y=5, width=200 and height=1, so a
        // missing height yields a one-unit horizontal line.
        rptElement.setAttribute("x", String.valueOf(x));
        rptElement.setAttribute("y", String.valueOf(y));
        rptElement.setAttribute("width", String.valueOf(w));
        rptElement.setAttribute("height", String.valueOf(h));

        Element rptElementYProperty = docs.createElement("property");
        rptElementYProperty.setAttribute("name", "com.jaspersoft.studio.unit.y");
        rptElementYProperty.setAttribute("value", "pixel");

        pen.setAttribute("lineWidth", size);
        pen.setAttribute("lineStyle", style);
        pen.setAttribute("lineColor", color);

        grphElement.appendChild(pen);

        line.appendChild(rptElement);
        line.appendChild(grphElement);

        return line;
    }
}
