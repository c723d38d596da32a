/*
 * Builds the pageFooter band from the design's pagefooter section, passing that section's JSON to
 * BandBuilder.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PageFooter {

    Document document;
    List<String> lines;

    public PageFooter(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;

    }

    public Element getFooter() {

        DslParser dsl = new DslParser(lines);

        // An empty JSON object means the section is absent; null makes JrxmlBuilder leave the band
        // out.
        JSONObject json = dsl.getBandAttrs("pagefooter");
        if (json.isEmpty()) {
            return null;
        }
        BandBuilder bandBuilder = new BandBuilder(document, json);
        return bandBuilder.build("pagefooter", "pageFooter");
    }

}
