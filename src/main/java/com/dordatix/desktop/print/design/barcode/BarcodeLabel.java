/*
 * Generates barcode.jrxml from the barcode-label JSON configuration. initLabel reads the page,
 * parameters and detail sections and builds a new DOM document. It then assembles the report root
 * in order: page settings and barcode style, then parameter declarations, then the detail band
 * from BarcodeDtails. The root is appended to the document only after every section is in place,
 * and XMLWriter writes the result to the file.
 */
package com.dordatix.desktop.print.design.barcode;

import com.dordatix.desktop.print.design.jui.JasperPage;
import com.dordatix.desktop.print.design.jui.JasperParams;
import com.dordatix.desktop.print.design.utils.XMLWriter;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BarcodeLabel {

    public void initLabel() {
        try {
            json = new BarcodeConfg().getBarcodeConfig();
            // getJSONObject and getJSONArray throw JSONException when a section is missing. Only
            // ParserConfigurationException is caught below, so that exception reaches the caller.
            JSONObject pageParam = json.getJSONObject("page");
            System.out.println(pageParam);
            JSONArray parameters = json.getJSONArray("parameters");
            System.out.println(parameters);
            JSONArray designParam = json.getJSONArray("detail");
            System.out.println(designParam);
            docFactory = DocumentBuilderFactory.newInstance();
            docBuilder = docFactory.newDocumentBuilder();

            document = docBuilder.newDocument();

            Element root = new JasperPage(pageParam, document)
                    .createRoot()
                    .setBarcodeStyle()
                    .getPage();

            // Each step appends to the root and returns it, so this call order places the
            // parameters ahead of the detail band in the written XML.
            root = new JasperParams(parameters, document).addParams(root);
            root = new BarcodeDtails(designParam, document).createDesign(root);
            document.appendChild(root);
            new XMLWriter(document).writeFile("barcode.jrxml");

        } catch (ParserConfigurationException ex) {
            Logger.getLogger(BarcodeLabel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    JSONObject json = new JSONObject();
    DocumentBuilderFactory docFactory;
    DocumentBuilder docBuilder;
    Document document;

    Element rootElement;

}
