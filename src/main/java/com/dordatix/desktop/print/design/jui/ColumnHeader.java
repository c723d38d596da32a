/*
 * Turns the columnheader section of the design lines into a columnHeader band through BandBuilder.
 * getDetail gives null when that section is missing.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// [[columnheader]] section of a design file -> <columnHeader>
public class ColumnHeader {

    Document document;
    List<String> lines;

    public ColumnHeader(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public Element getDetail() {
        return BandBuilder.section(lines, document, "columnheader", "columnHeader");
    }

}
