/*
 * Builds the detail band from the design lines' detail section through BandBuilder. It gives null
 * when no such section exists.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// [[detail]] section of a design file -> <detail>
public class Details {

    Document document;
    List<String> lines;

    public Details(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public Element getDetail() {
        return BandBuilder.section(lines, document, "detail", "detail");
    }

}
