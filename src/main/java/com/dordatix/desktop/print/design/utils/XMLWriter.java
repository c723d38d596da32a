/*
 * Writes the held DOM document to a file as indented UTF-8 XML through an identity Transformer,
 * creating missing parent folders first.
 */
package com.dordatix.desktop.print.design.utils;

import java.io.File;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

// Writes a DOM document (a built jrxml) to a file
public class XMLWriter {

    Document document;

    public XMLWriter(Document document) {
        this.document = document;
    }

    public void writeFile(String fileName) {
        try {
            File file = new File(fileName);
            // A bare file name has no parent, so mkdirs runs only for paths that include a folder.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new DOMSource(document), new StreamResult(file));
        } catch (TransformerException ex) {
            System.out.println("Error in writing " + fileName + ": " + ex.toString());
        }
    }
}
