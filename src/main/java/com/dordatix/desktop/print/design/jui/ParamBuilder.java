/*
 * Converts the design's parameters section, a map from parameter name to a type word, into jrxml
 * parameter elements.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParamBuilder {

    Document document;
    List<String> lines;

    public ParamBuilder(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public List<Element> getParams() {
        DslParser dsl = new DslParser(lines);
        // Returns null, not an empty list, when the design has no parameters section; JrxmlBuilder
        // checks for that.
        JSONObject root = dsl.getBandAttrs("parameters");
        if (root.isEmpty()) {
            return null;
        }
        JSONObject json = root.getJSONObject("parameters");
        if (root.isEmpty()) {
            return null;
        }
        // Dropping the component entry leaves only name-to-type pairs in the map.
        json.remove("component");
        Set<String> keys = json.keySet();

        // Element order follows the JSONObject key set, which org.json backs with a HashMap, so it
        // need not match the order in the design.
        List<String> plist = new ArrayList<>(keys);
        List<Element> elist = new ArrayList<>();

        for (int i = 0; i < plist.size(); i++) {

            String key = plist.get(i);
            String val = json.getString(key);
            // Unknown type words keep the String default. Example: "qty":"number" gives a
            // parameter named qty with class java.lang.Integer; getString throws if a value is not
            // a JSON string.
            String cls = "java.lang.String";

            if (val.equals("text")) {
                cls = "java.lang.String";
            }

            if (val.equals("number")) {
                cls = "java.lang.Integer";
            }

            if (val.equals("decimal")) {
                cls = "java.lang.Double";
            }

            if (val.equals("bigdecimal")) {
                cls = "java.math.BigDecimal";
            }

            Element els = document.createElement("parameter");

            els.setAttribute("name", plist.get(i));
            els.setAttribute("class", cls);

            elist.add(els);

        }

        return elist;
    }

}
