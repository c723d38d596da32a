/*
 * Builds a JasperReports JRXML document for a barcode label in memory with the DOM API and writes
 * it out as barcode.jrxml. initFile, the only public method, creates the document and runs the
 * builder steps in a fixed order, each appending children to the shared rootElement. It then hands
 * the finished document to XMLWriter. Page geometry comes from static fields of BarcodeParams, and
 * setArea writes the derived column size back into those fields, so other readers of BarcodeParams
 * see new values after a call. The detail band is produced by BarcodeDetail.
 */
package com.dordatix.desktop.print.design.barcode;

import com.dordatix.desktop.print.design.utils.XMLWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InitBarcode {

    DocumentBuilderFactory docFactory;
    DocumentBuilder docBuilder;
    Document document;
    /**
     * Set by createRoot. Every later builder step appends to it, so createRoot must run before
     * them.
     */
    Element rootElement;

    public void initFile() {
        try {
            docFactory = DocumentBuilderFactory.newInstance();
            docBuilder = docFactory.newDocumentBuilder();
            document = docBuilder.newDocument();
            // setArea must come before createRoot, because createRoot writes COLUMN_WIDTH into the
            // root. The remaining calls follow the child order the JRXML schema requires:
            // properties, styles, scriptlets, parameters, query, then bands. Reordering them
            // produces a file that fails schema validation.
            setArea();
            createRoot();
            setProperties();
            setBarcodeStyle();
            setScriplet();
            setParams();
            setQueryString();
            setDetail();
            XMLWriter writer = new XMLWriter(document);
            // This is the same file name DesignBarCode passes to JasperCompiler.compile after
            // initFile returns.
            writer.writeFile("barcode.jrxml");

        } catch (ParserConfigurationException ex) {

            // If no builder can be made, nothing is written and the error goes only to the
            // console. Any barcode.jrxml left from an earlier run stays in place.
            System.out.println("Error in creating root. " + ex.toString());

        }
    }

    /**
     * Example: PAGE_WIDTH 200 with MARGIN_L 10 and MARGIN_R 10 gives COLUMN_WIDTH 180. Height
     * follows the same rule with the top and bottom margins, and zero margins leave the column
     * equal to the page.
     */
    private void setArea() {
        // usable area is the page size minus its margins
        BarcodeParams.COLUMN_WIDTH = BarcodeParams.PAGE_WIDTH - (BarcodeParams.MARGIN_L + BarcodeParams.MARGIN_R);
        BarcodeParams.COLUMN_HEIGHT = BarcodeParams.PAGE_HEIGHT - (BarcodeParams.MARGIN_T + BarcodeParams.MARGIN_B);

    }

    /**
     * whenNoDataType BlankPage makes the filler return a blank page, rather than no pages, when
     * the data source yields no records. Page size and margins are written through string
     * concatenation, and JRXML reads these numbers as pixels whatever unit the design-tool
     * properties name.
     */
    private void createRoot() {
        rootElement = document.createElement("jasperReport");
        rootElement.setAttribute("xmlns", "http://jasperreports.sourceforge.net/jasperreports");
        rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        rootElement.setAttribute("xsi:schemaLocation", "http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd");
        rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        rootElement.setAttribute("name", "barcode");
        rootElement.setAttribute("whenNoDataType", "BlankPage");
        rootElement.setAttribute("pageWidth", "" + BarcodeParams.PAGE_WIDTH);
        rootElement.setAttribute("pageHeight", "" + BarcodeParams.PAGE_HEIGHT);
        rootElement.setAttribute("columnWidth", "" + BarcodeParams.COLUMN_WIDTH);
        rootElement.setAttribute("leftMargin", "" + BarcodeParams.MARGIN_L);
        rootElement.setAttribute("rightMargin", "" + BarcodeParams.MARGIN_R);
        rootElement.setAttribute("topMargin", "" + BarcodeParams.MARGIN_T);
        rootElement.setAttribute("bottomMargin", "" + BarcodeParams.MARGIN_B);
        // The uuid is a fixed literal, so every generated file carries the same value.
        rootElement.setAttribute("uuid", "a3c3ada3-8a37-4cb1-9a6a-82c888f3c8ee");
        document.appendChild(rootElement);
    }

    /**
     * Defines a named style, Barcode, that elements in the detail band can refer to by name.
     */
    private void setBarcodeStyle() {
        Element style = document.createElement("style");
        style.setAttribute("name", "Barcode");
        style.setAttribute("fontName", "Helvetica");
        style.setAttribute("fontSize", "10");
        style.setAttribute("hAlign", "Center");
        style.setAttribute("vAlign", "Middle");
        rootElement.appendChild(style);

    }

    /**
     * These properties are hints for the report design tool, not for filling. They mark the page
     * dimensions as millimetres for display and choose an empty-record data adapter for previewing
     * in the designer.
     */
    private void setProperties() {
        Element property_01 = document.createElement("property");
        property_01.setAttribute("name", "com.jaspersoft.studio.data.defaultdataadapter");
        property_01.setAttribute("value", "One Empty Record");
        rootElement.appendChild(property_01);

        Element property_02 = document.createElement("property");
        property_02.setAttribute("name", "com.jaspersoft.studio.unit.");
        property_02.setAttribute("value", "mm");
        rootElement.appendChild(property_02);

        Element property_03 = document.createElement("property");
        property_03.setAttribute("name", "com.jaspersoft.studio.unit.pageHeight");
        property_03.setAttribute("value", "mm");
        rootElement.appendChild(property_03);

        Element property_04 = document.createElement("property");
        property_04.setAttribute("name", "com.jaspersoft.studio.unit.pageWidth");
        property_04.setAttribute("value", "mm");
        rootElement.appendChild(property_04);

        Element property_05 = document.createElement("property");
        property_05.setAttribute("name", "com.jaspersoft.studio.unit.topMargin");
        property_05.setAttribute("value", "mm");
        rootElement.appendChild(property_05);

        Element property_06 = document.createElement("property");
        property_06.setAttribute("name", "com.jaspersoft.studio.unit.bottomMargin");
        property_06.setAttribute("value", "mm");
        rootElement.appendChild(property_06);

        Element property_07 = document.createElement("property");
        property_07.setAttribute("name", "com.jaspersoft.studio.unit.leftMargin");
        property_07.setAttribute("value", "mm");
        rootElement.appendChild(property_07);

        Element property_08 = document.createElement("property");
        property_08.setAttribute("name", "com.jaspersoft.studio.unit.rightMargin");
        property_08.setAttribute("value", "mm");
        rootElement.appendChild(property_08);

        Element property_09 = document.createElement("property");
        property_09.setAttribute("name", "com.jaspersoft.studio.unit.rightMargin");
        property_09.setAttribute("value", "mm");
        rootElement.appendChild(property_09);

        Element property_10 = document.createElement("property");
        property_10.setAttribute("name", "com.jaspersoft.studio.unit.columnWidth");
        property_10.setAttribute("value", "mm");
        rootElement.appendChild(property_10);

        Element property_11 = document.createElement("property");
        property_11.setAttribute("name", "com.jaspersoft.studio.unit.columnSpacing");
        property_11.setAttribute("value", "mm");
        rootElement.appendChild(property_11);

    }

    /**
     * Registers a scriptlet named Comp. JasperReports loads and instantiates the named class when
     * filling, so that class must be on the classpath or the fill fails.
     */
    private void setScriplet() {
        Element script = document.createElement("scriptlet");
        script.setAttribute("name", "Comp");
        script.setAttribute("class", "com.dordatix.desktop.print.scripts.Company");
        rootElement.appendChild(script);
    }

    /**
     * All seven parameters are declared as String. At fill time their values are looked up by
     * these names in the map passed to fillReport, and a name missing from the map yields null.
     */
    private void setParams() {
        Element param_01 = document.createElement("parameter");
        Element param_02 = document.createElement("parameter");
        Element param_03 = document.createElement("parameter");
        Element param_04 = document.createElement("parameter");
        Element param_05 = document.createElement("parameter");
        Element param_06 = document.createElement("parameter");
        Element param_07 = document.createElement("parameter");

        param_01.setAttribute("name", "ITEM_CODE");
        param_01.setAttribute("class", "java.lang.String");
        param_02.setAttribute("name", "ITEM_NAME");
        param_02.setAttribute("class", "java.lang.String");
        param_03.setAttribute("name", "PACKING");
        param_03.setAttribute("class", "java.lang.String");
        param_04.setAttribute("name", "PRICE");
        param_04.setAttribute("class", "java.lang.String");
        param_05.setAttribute("name", "MRP");
        param_05.setAttribute("class", "java.lang.String");
        param_06.setAttribute("name", "MNF");
        param_06.setAttribute("class", "java.lang.String");
        param_07.setAttribute("name", "EXP");
        param_07.setAttribute("class", "java.lang.String");

        rootElement.appendChild(param_01);
        rootElement.appendChild(param_02);
        rootElement.appendChild(param_03);
        rootElement.appendChild(param_04);
        rootElement.appendChild(param_05);
        rootElement.appendChild(param_06);
        rootElement.appendChild(param_07);

    }

    /**
     * An empty CDATA section gives the report no query text of its own, so records come only from
     * what is supplied at fill time.
     */
    private void setQueryString() {
        Element qs = document.createElement("queryString");
        CDATASection cdata = document.createCDATASection("");
        qs.appendChild(cdata);
        rootElement.appendChild(qs);
    }

    /**
     * BarcodeDetail builds the band with this same document, because DOM refuses to append nodes
     * created by a different document. The band is appended last, after the parameters and query,
     * as the schema order requires.
     */
    private void setDetail() {
        BarcodeDetail rt = new BarcodeDetail(document);
        Element detailBand = rt.init().getDetail();
        rootElement.appendChild(detailBand);
    }

}
