/*
 * Reads the design's page section, derives page size, margins and orientation, and creates the
 * jasperReport root element that JrxmlBuilder hangs every other section on. buildPage writes its
 * results into static JValues fields, which any code that reads them later sees. It then calls
 * createPage, setStyles and setScriplet in that order, so the root exists before the style and
 * scriptlets are appended to it.
 */
package com.dordatix.desktop.print.design.jui;

import com.dordatix.desktop.print.design.utils.JValues;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.krysalis.barcode4j.tools.UnitConv;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Page {

    JSONObject json;
    List<String> input;
    Document document;
    Element rootElement;
    String unit = "pixel";
    String oriantation = "Portrait";

    public Page(List<String> input, Document document) {
        this.input = input;
        this.document = document;
    }

    public void buildPage() {
        DslParser parser = new DslParser(input);
        // getJSONObject throws JSONException when the design has no page section, so that section
        // is required.
        JSONObject jx = parser.getBandAttrs("page");
        this.json = jx.getJSONObject("page");
        System.out.println("page width: " + this.json.optString("width"));
        System.out.println("page height: " + this.json.optString("height"));

        // getString requires JSON string values, and parseInt throws on text such as "210.5";
        // missing keys fall back to 595 by 842 with a margin of 20.
        JValues.PAGE_WIDTH = this.json.has("width") ? Integer.parseInt(this.json.getString("width")) : 595;
        JValues.PAGE_HEIGHT = this.json.has("height") ? Integer.parseInt(this.json.getString("height")) : 842;
        JValues.PAGE_MARGIN = this.json.has("margin") ? Integer.parseInt(this.json.getString("margin")) : 20;
        this.unit = this.json.has("unit") ? this.json.getString("unit") : "pixel";
        // Without an explicit orientation it is derived from the size before any unit conversion:
        // width 842 and height 595 give Landscape, while equal sides give Portrait.
        this.oriantation = this.json.has("orientation") ? this.json.getString("orientation") : (JValues.PAGE_WIDTH > JValues.PAGE_HEIGHT ? "Landscape" : "Portrait");

        // With unit mm the sizes are converted to points and truncated by the int cast: 210 mm is
        // about 595.28 pt and becomes 595, and a 10 mm margin is about 28.35 and becomes 28. Any
        // other unit leaves the numbers as given.
        if (unit.equals("mm")) {

            double w = UnitConv.mm2pt(JValues.PAGE_WIDTH);
            double h = UnitConv.mm2pt(JValues.PAGE_HEIGHT);
            double m = UnitConv.mm2pt(JValues.PAGE_MARGIN);

            JValues.PAGE_WIDTH = (int) w;
            JValues.PAGE_HEIGHT = (int) h;
            JValues.PAGE_MARGIN = (int) m;

        }

        // The printable area removes the margin from both sides: with the defaults that is 595 - 2
        // × 20 = 555 wide and 842 - 40 = 802 high.
        JValues.FULL_WIDTH = JValues.PAGE_WIDTH - (JValues.PAGE_MARGIN * 2);
        JValues.FULL_HEIGHT = JValues.PAGE_HEIGHT - (JValues.PAGE_MARGIN * 2);

        this.createPage();
        this.setStyles();
        this.setScriplet();

    }

    /**
     * Reads the JValues fields, so it is only correct after buildPage has set them; each call
     * makes a fresh root with a new random uuid.
     */
    public void createPage() {

        this.rootElement = document.createElement("jasperReport");
        this.rootElement.setAttribute("xmlns", "http://jasperreports.sourceforge.net/jasperreports");
        this.rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        this.rootElement.setAttribute("xsi:schemaLocation", "http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd");
        this.rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        this.rootElement.setAttribute("name", "barcode");
        this.rootElement.setAttribute("whenNoDataType", "BlankPage");
        this.rootElement.setAttribute("pageWidth", ""+JValues.PAGE_WIDTH);
        this.rootElement.setAttribute("pageHeight", ""+JValues.PAGE_HEIGHT);
        this.rootElement.setAttribute("columnWidth", ""+(JValues.FULL_WIDTH));
        this.rootElement.setAttribute("leftMargin", ""+JValues.PAGE_MARGIN);
        this.rootElement.setAttribute("rightMargin", ""+JValues.PAGE_MARGIN);
        this.rootElement.setAttribute("topMargin", ""+JValues.PAGE_MARGIN);
        this.rootElement.setAttribute("bottomMargin", ""+JValues.PAGE_MARGIN);
        this.rootElement.setAttribute("bottomMargin", ""+JValues.PAGE_MARGIN);
        this.rootElement.setAttribute("orientation", this.oriantation);
        this.rootElement.setAttribute("uuid", UUID.randomUUID().toString());

    }

    /**
     * JasperReports exposes a scriptlet named SCRIPT to expressions as the parameter
     * SCRIPT_SCRIPTLET, which the expressions built by ScriptText call.
     */
    private void setScriplet() {
        Element script1 = document.createElement("scriptlet");
        Element script2 = document.createElement("scriptlet");
        Element script3 = document.createElement("scriptlet");

        script1.setAttribute("name", "SCRIPT");
        script1.setAttribute("class", "com.dordatix.desktop.print.scripts.Scriptlets");

        script2.setAttribute("name", "COMPANY");
        script2.setAttribute("class", "com.dordatix.desktop.print.scripts.Company");

        script3.setAttribute("name", "PARAM");
        script3.setAttribute("class", "com.dordatix.desktop.print.scripts.ParamReader");

        rootElement.appendChild(script1);
        rootElement.appendChild(script2);
        rootElement.appendChild(script3);
    }

    private void setStyles() {
        Element style = document.createElement("style");

        style.setAttribute("name", "barcode");
        style.setAttribute("fontName", "Helvetica");
        style.setAttribute("fontSize", "1");
        style.setAttribute("hAlign", "Center");
        style.setAttribute("vAlign", "Middle");

        rootElement.appendChild(style);

    }

    /**
     * Null until createPage has run.
     */
    public Element getPage() {
        return this.rootElement;
    }

}
