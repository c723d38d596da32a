/*
 * Reads the fields section through DslParser and makes one field element per key. Each key's type
 * word maps through CLASSES to a Java class name. An unknown word gives String, and a missing
 * section gives an empty list.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

// [[fields]] section (name: text|number|decimal|bigdecimal) -> <field> elements; names are the table's column names
public class FieldBuilder {

    /**
     * JasperParams uses this same map, so parameters and fields accept the same type words.
     */
    static final Map<String, String> CLASSES = Map.of("text", "java.lang.String", "number", "java.lang.Integer",
            "decimal", "java.lang.Double", "bigdecimal", "java.math.BigDecimal");

    Document document;
    List<String> lines;

    public FieldBuilder(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public List<Element> getParams() {
        List<Element> elist = new ArrayList<>();
        JSONObject root = new DslParser(lines).getBandAttrs("fields");
        if (root.isEmpty()) {
            return elist;
        }
        JSONObject json = root.getJSONObject("fields");
        // The parser always adds a component array. It is not a field, and getString would throw
        // on it, so it is removed first.
        json.remove("component");
        for (String key : json.keySet()) {
            Element els = document.createElement("field");
            els.setAttribute("name", key);
            els.setAttribute("class", CLASSES.getOrDefault(json.getString(key), "java.lang.String"));
            elist.add(els);
        }
        return elist;
    }

}
