/*
 * Turns one rectangle item's JSON attributes into a jrxml rectangle element holding only its
 * position and size.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RectAangle {

    JSONObject json;
    Document docs;

    public RectAangle(JSONObject json, Document docs) {
        this.json = json;
        this.docs = docs;

    }

    /**
     * Each coordinate is optional and defaults to 0, so a rectangle must give width and height to
     * be visible; getInt throws JSONException on a value it cannot read as a number.
     */
    public Element getElement() {
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;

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

        Element rectangle = docs.createElement("rectangle");
        Element rptElement = docs.createElement("reportElement");

        // Example: {"x":0,"y":10,"width":100,"height":20} gives a 100 by 20 box at x 0, y 10
        // within its band.
        rptElement.setAttribute("x", String.valueOf(x));
        rptElement.setAttribute("y", String.valueOf(y));
        rptElement.setAttribute("width", String.valueOf(w));
        rptElement.setAttribute("height", String.valueOf(h));

        // These properties make Jaspersoft Studio show width and height in pixels.
        Element rptElementWidthProperty = docs.createElement("property");
        Element rptElementHeightProperty = docs.createElement("property");

        rptElementWidthProperty.setAttribute("name", "com.jaspersoft.studio.unit.width");
        rptElementWidthProperty.setAttribute("value", "pixel");
        rptElementHeightProperty.setAttribute("name", "com.jaspersoft.studio.unit.height");
        rptElementHeightProperty.setAttribute("value", "pixel");

        rptElement.appendChild(rptElementWidthProperty);
        rptElement.appendChild(rptElementHeightProperty);
        rectangle.appendChild(rptElement);

        return rectangle;
    }
}
