/*
 * Appends one parameter element per JSON entry to the given root and returns that root. Each type
 * maps through FieldBuilder.CLASSES, and a missing or unknown type gives String.
 */
package com.dordatix.desktop.print.design.jui;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

// [{name, type: text|number|decimal|bigdecimal}] -> <parameter> elements of the root
public class JasperParams {

    JSONArray params;
    Document document;

    public JasperParams(JSONArray params, Document document) {
        this.params = params;
        this.document = document;
    }

    public Element addParams(Element root) {
        for (int i = 0; i < params.length(); i++) {
            JSONObject js = params.getJSONObject(i);
            Element param = document.createElement("parameter");
            // getString throws when an entry has no name.
            param.setAttribute("name", js.getString("name"));
            param.setAttribute("class", FieldBuilder.CLASSES.getOrDefault(js.optString("type"), "java.lang.String"));
            root.appendChild(param);
        }
        return root;
    }
}
