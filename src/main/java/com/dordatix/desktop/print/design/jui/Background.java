/*
 * Turns the design lines' background section into a background band through BandBuilder. It gives
 * null when the lines have no such section.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// [[background]] section of a design file -> <background>
public class Background {

    Document document;
    List<String> lines;

    public Background(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public Element getBackground() {
        return BandBuilder.section(lines, document, "background", "background");
    }

}
