/*
 * Builds a JasperReports detail band for a barcode label as DOM elements, with the layout driven
 * by the static flags and sizes in BarcodeParams. init must run before getDetail, because it
 * creates the detail and band elements that every add method appends to. getDetail places the
 * optional company line at the top and a Code39 barcode below it. It then stacks the optional
 * 10-unit text rows upward from the bottom of the column in this order: date, price, packing, item
 * name. The barcode gets whatever height remains.
 */
package com.dordatix.desktop.print.design.barcode;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BarcodeDetail {

    Document document;
    Element detail;
    /**
     * The single band inside detail; every label element is appended here.
     */
    Element dBand;

    Element elBarcode;
    Element elCompanyName;
    Element elItemName;
    Element elPacking;
    Element elMrp;
    Element elMnf;

    public BarcodeDetail(Document document) {
        this.document = document;
    }

    /**
     * Must be called before any add method or getDetail, otherwise dBand is still null.
     */
    public BarcodeDetail init() {
        detail = document.createElement("detail");
        dBand = document.createElement("band");
        return this;
    }

    public void addCompany() {
        if (!BarcodeParams.SHOW_COMPANY_NAME) {
            return;
        }
        // The company name takes the top 10 units at y 0, and addBarcode moves the barcode down 10
        // when this row is shown.
        elCompanyName = new BarcodeTextField(document)
                .setSize(0, 0, BarcodeParams.COLUMN_WIDTH, 10)
                .getTextField("$P{Comp_SCRIPTLET}.getCompanyName()");
        dBand.appendChild(elCompanyName);
    }

    public void addItemName() {
        if (!BarcodeParams.SHOW_ITEM_NAME) {
            return;
        }
        // Each enabled row below the item name pushes it up 10 units. With the defaults (height
        // 60, MRP shown, packing and dates hidden), 60 - 10 = 50, and the price row subtracts 10
        // more, so the item name sits at y 40.
        int y = BarcodeParams.COLUMN_HEIGHT - 10;

        y = (BarcodeParams.SHOW_PACKING) ? y -= 10 : y;
        y = (BarcodeParams.SHOW_MRP || BarcodeParams.SHOW_SALE_PRICE) ? y -= 10 : y;
        y = (BarcodeParams.SHOW_EXPIRTY || BarcodeParams.SHOW_MNF_DATE) ? y -= 10 : y;

        elItemName = new BarcodeTextField(document)
                .setSize(0, y, BarcodeParams.COLUMN_WIDTH, 10)
                .getTextField("$P{ITEM_NAME}");
        dBand.appendChild(elItemName);
    }

    public void addPacking() {
        if (!BarcodeParams.SHOW_PACKING) {
            return;
        }
        // Packing sits directly above the price and date rows, which are the only rows that can
        // lie below it.
        int y = BarcodeParams.COLUMN_HEIGHT - 10;

        y = (BarcodeParams.SHOW_MRP || BarcodeParams.SHOW_SALE_PRICE) ? y -= 10 : y;
        y = (BarcodeParams.SHOW_MNF_DATE || BarcodeParams.SHOW_EXPIRTY) ? y -= 10 : y;
        elPacking = new BarcodeTextField(document)
                .setSize(0, y, BarcodeParams.COLUMN_WIDTH, 10)
                .getTextField("$P{PACKING}");
        dBand.appendChild(elPacking);
    }

    public void addMRP() {
        if (!BarcodeParams.SHOW_MRP && !BarcodeParams.SHOW_SALE_PRICE) {
            return;
        }
        int y = BarcodeParams.COLUMN_HEIGHT - 10;
        y = (BarcodeParams.SHOW_MNF_DATE || BarcodeParams.SHOW_EXPIRTY) ? y -= 10 : y;
        StringBuilder paramData = new StringBuilder();
        // Builds a Jasper expression, not display text. MRP alone gives "MRP:"+ $P{MRP}. Price
        // alone gives "PRICE : " + $P{PRICE}. When both are shown, they are joined with a quoted
        // || separator.
        paramData.append(BarcodeParams.SHOW_MRP ? "\"MRP:\"+ $P{MRP}" : "")
                .append(BarcodeParams.SHOW_SALE_PRICE
                        ? (BarcodeParams.SHOW_MRP ? "+ \" || PRICE : \" + $P{PRICE}" : "\"PRICE : \" + $P{PRICE}")
                        : "");
        elMrp = new BarcodeTextField(document)
                .setSize(0, y, BarcodeParams.COLUMN_WIDTH, 10)
                .getTextField(paramData.toString());
        dBand.appendChild(elMrp);

    }

    public void addMNF() {
        if (!BarcodeParams.SHOW_EXPIRTY && !BarcodeParams.SHOW_MNF_DATE) {
            return;
        }
        String paramData = "";
        if (BarcodeParams.SHOW_MNF_DATE) {
            paramData = "\"Pkg:\"+ $P{MNF}";
        }

        // Each later check overwrites the earlier one, so when both flags are set the combined
        // expression in the last branch wins.
        if (BarcodeParams.SHOW_EXPIRTY) {
            paramData = "\"Exp:\"+ $P{EXP}";
        }

        if (BarcodeParams.SHOW_EXPIRTY && BarcodeParams.SHOW_MNF_DATE) {
            paramData = "\"Pkg:\"+ $P{MNF} + \" ## Exp : \" + $P{EXP}";
        }
        // The date row is always the bottom row and uses the smaller 6.8 font size.
        int y = BarcodeParams.COLUMN_HEIGHT - 10;
        elMnf = new BarcodeTextField(document)
                .setSize(0, y, BarcodeParams.COLUMN_WIDTH, 10)
                .setFontSize("6.8", "false")
                .getTextField(paramData);
        dBand.appendChild(elMnf);
    }

    /**
     * Called only from getDetail. The barcode fills the space between the company line and the
     * lowest text rows.
     */
    private void addBarcode() {
        elBarcode = document.createElement("componentElement");
        Element reportElement = document.createElement("reportElement");
        Element jRCodeBar = document.createElement("jr:Code39");
        Element jrExpression = document.createElement("jr:codeExpression");

        // Example with the defaults: there is no company name, so y is 0. Height 60 minus 10 for
        // the item name and 10 for MRP gives 40, and subtracting y leaves 40. The barcode
        // therefore covers y 0 to 40, and the item name row begins at 40.
        int y = BarcodeParams.SHOW_COMPANY_NAME ? 10 : 0;
        int height = BarcodeParams.COLUMN_HEIGHT;
        height = (BarcodeParams.SHOW_ITEM_NAME) ? height -= 10 : height;
        height = (BarcodeParams.SHOW_PACKING) ? height -= 10 : height;

        height = (BarcodeParams.SHOW_MRP || BarcodeParams.SHOW_SALE_PRICE) ? height -= 10 : height;
        height = (BarcodeParams.SHOW_EXPIRTY || BarcodeParams.SHOW_MNF_DATE) ? height -= 10 : height;

        // Subtracting y keeps a barcode that the company line pushed down from overlapping the
        // rows below it.
        height -= y;
//---ROOT ELEMENT CONFIG---    
        reportElement.setAttribute("positionType", "FixRelativeToBottom");
        reportElement.setAttribute("x", "0");
        reportElement.setAttribute("y", String.valueOf(y));
        reportElement.setAttribute("width", "" + BarcodeParams.COLUMN_WIDTH);
        reportElement.setAttribute("height", String.valueOf(height));
        reportElement.setAttribute("style", "Barcode");
        reportElement.setAttribute("uuid", "0e12ac01-6816-4ea1-9224-0df1b75e52cf");

//---Barcode Element Config---
        jRCodeBar.setAttribute("xmlns:jr", "http://jasperreports.sourceforge.net/jasperreports/components");
        jRCodeBar.setAttribute("xsi:schemaLocation",
                "http://jasperreports.sourceforge.net/jasperreports/components http://jasperreports.sourceforge.net/xsd/components.xsd");
        jRCodeBar.setAttribute("orientation", "down");
        jRCodeBar.setAttribute("textPosition", "none");
        jRCodeBar.setAttribute("verticalQuietZone", "0.0");
        // The barcode encodes the ITEM_CODE report parameter. The expression is wrapped in CDATA
        // so its text is written literally.
        CDATASection cData = document.createCDATASection("$P{ITEM_CODE}");
        jrExpression.appendChild(cData);

        jRCodeBar.appendChild(jrExpression);

        elBarcode.appendChild(reportElement);
        elBarcode.appendChild(jRCodeBar);

        dBand.appendChild(elBarcode);

    }

    /**
     * Adds the elements in a fixed order and returns detail for the caller to attach to the report
     * root. Each call appends another full set to the same band, so call it once after each init.
     */
    public Element getDetail() {
        dBand.setAttribute("height", "" + BarcodeParams.COLUMN_HEIGHT);
        dBand.setAttribute("splitType", "Stretch");

        addCompany();
        addBarcode();
        addItemName();
        addPacking();
        addMRP();
        addMNF();

        detail.appendChild(dBand);

        return detail;
    }

}
