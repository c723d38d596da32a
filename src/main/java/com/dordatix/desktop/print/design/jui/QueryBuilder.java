/*
 * Builds the jrxml queryString element from the sql entry of the design's query section.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class QueryBuilder {

    Document document;
    List<String> lines;

    public QueryBuilder(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public Element getQuery() {
        DslParser dsl = new DslParser(lines);
        // Returns null when the design has no query section, which JrxmlBuilder then leaves out.
        JSONObject root = dsl.getBandAttrs("query");
        if (root.isEmpty()) {
            return null;
        }
        JSONObject json = root.getJSONObject("query");
        if (root.isEmpty()) {
            return null;
        }

        // getString throws JSONException if the query section has no sql entry; the CDATA section
        // keeps <, > and & in the SQL unescaped.
        String query = json.getString("sql");
        Element els = document.createElement("queryString");

        els.setAttribute("language", "SQL");
        CDATASection cData = document.createCDATASection(query);

        els.appendChild(cData);
        return els;
    }

}
