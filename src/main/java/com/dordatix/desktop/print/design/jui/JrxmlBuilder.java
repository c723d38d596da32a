/*
 * Turns a text design file into a JasperReports jrxml file: it reads the lines from info/designs,
 * builds a DOM tree, and writes it under info/jrxmls. Every section builder gets the same line
 * list and the same Document. buildJrxml calls them in a fixed order and appends each returned
 * element to the root that Page creates. That order becomes the order of child elements in the
 * written file, which the jrxml schema checks, so a new section must go in at its schema position.
 */
package com.dordatix.desktop.print.design.jui;

import com.dordatix.desktop.print.design.utils.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JrxmlBuilder {

    String inputFile;
    String destFile;
    List<String> lines;
    DocumentBuilderFactory docFactory;
    DocumentBuilder docBuilder;
    Document document;
    Element rootElement;

    public JrxmlBuilder(String inputFile, String destFile) {
        this.inputFile = inputFile;
        this.destFile = destFile;
    }

    /**
     * Runs the whole conversion in one pass; if the design file cannot be read, the builders still
     * run over an empty line list.
     */
    public void buildJrxml() {
        this.loadInputFile();

        try {

            docFactory = DocumentBuilderFactory.newInstance();
            docBuilder = docFactory.newDocumentBuilder();
            document = docBuilder.newDocument();
            // Page goes first because its root element receives every later section, and buildPage
            // stores the page size and margins in static JValues fields before any other builder
            // is created.
            Page page = new Page(lines, document);
            page.buildPage();
            rootElement = page.getPage();

            ParamBuilder paramBuilder = new ParamBuilder(lines, document);
            List<Element> paramList = paramBuilder.getParams();

            // ParamBuilder returns null when the design has no parameters section, so nothing is
            // appended then.
            if (paramList != null) {
                paramList.stream().forEach(p -> {
                    rootElement.appendChild(p);
                });
            }

            QueryBuilder qBuilder = new QueryBuilder(lines, document);

            Element qElement = qBuilder.getQuery();

            if (qElement != null) {
                rootElement.appendChild(qElement);
            }

            FieldBuilder fieldBuilder = new FieldBuilder(lines, document);
            List<Element> fieldList = fieldBuilder.getParams();
            fieldList.stream().forEach(p -> {
                rootElement.appendChild(p);
            });

            VarBuilder varBuilder = new VarBuilder(lines, document);
            List<Element> varList = varBuilder.getVariables();
            varList.stream().forEach(p -> {
                rootElement.appendChild(p);
            });

            Background background = new Background(lines, document);
            Element eBackElement = background.getBackground();

            if (eBackElement != null) {
                rootElement.appendChild(eBackElement);
            }

            Header header = new Header(lines, document);
            Element eHeader = header.getDetail();

            if (eHeader != null) {
                rootElement.appendChild(eHeader);
            }

            ColumnHeader cheader = new ColumnHeader(lines, document);
            Element cHeader = cheader.getDetail();

            if (cHeader != null) {
                rootElement.appendChild(cHeader);
            }

            Details detail = new Details(lines, document);
            Element eDetail = detail.getDetail();
            if (eDetail != null) {
                rootElement.appendChild(eDetail);
            }

            PageFooter pageFooter = new PageFooter(lines, document);
            Element pFooter = pageFooter.getFooter();

            if (pFooter != null) {
                rootElement.appendChild(pFooter);
            }

            LastFooter lastFooter = new LastFooter(lines, document);
            Element lFooter = lastFooter.getLastFooter();

            if (lFooter != null) {
                rootElement.appendChild(lFooter);
            }

            // The root joins the Document only after all sections are appended, right before the
            // Document goes to XMLWriter.
            document.appendChild(rootElement);

            XMLWriter writer = new XMLWriter(document);
            writer.writeFile("info/jrxmls/" + destFile);

        } catch (ParserConfigurationException ex) {
            // Only newDocumentBuilder throws this checked exception; when it does, nothing is
            // written and the message goes to standard output.
            System.out.println("Error in creating root. " + ex.toString());
        }

    }

    private void loadInputFile() {

        // Starting from an empty list means a failed read leaves lines empty rather than null.
        // FileUtils.readLines without a charset decodes with the platform default encoding, and
        // the path is relative to the working directory.
        lines = new ArrayList<>();
        try {
            File file = new File("info/designs/" + inputFile);
            lines = FileUtils.readLines(file);
        } catch (IOException ex) {
            System.out.println("Error: " + ex.toString());
        }

    }

}
