/*
 * Builds the lastPageFooter band from the design's lastfooter section, handing that section's JSON
 * to BandBuilder.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LastFooter {

    Document document;
    List<String> lines;

    public LastFooter(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;

    }

    public Element getLastFooter() {

        DslParser dsl = new DslParser(lines);

        JSONObject json = dsl.getBandAttrs("lastfooter");
        // An empty result means the design has no lastfooter section; null tells JrxmlBuilder to
        // skip the band.
        if (json.isEmpty()) {
            return null;
        }
        BandBuilder bandBuilder = new BandBuilder(document, json);
        return bandBuilder.build("lastfooter", "lastPageFooter");
    }

}
