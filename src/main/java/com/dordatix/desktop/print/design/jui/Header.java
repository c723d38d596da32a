/*
 * Builds the pageHeader band from the design lines' header section through BandBuilder. It gives
 * null when that section is absent.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// [[header]] section of a design file -> <pageHeader>
public class Header {

    Document document;
    List<String> lines;

    public Header(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public Element getDetail() {
        return BandBuilder.section(lines, document, "header", "pageHeader");
    }

}
