/*
 * Builds a JasperReports JasperDesign for a barcode page through chained setters that update both
 * the local fields and the design. setParams applies a whole JSON spec: it uses one margin value
 * for all four sides and splits the usable width evenly across the columns. setSize, setMargin and
 * setColumn each adjust one part of it. get registers the barcode4j component extension property
 * and returns the design.
 */
package com.dordatix.desktop.print.design.barcode;

import net.sf.jasperreports.engine.design.JasperDesign;

import org.json.JSONObject;

public class BarcodePage {

    public BarcodePage() {
        page = new JasperDesign();
        page.setName("inv-barcode");
    }

    public BarcodePage setParams(JSONObject param) {
        this.width = param.getInt("width");
        this.height = param.getInt("height");

        this.marginT = param.getInt("margin");
        this.marginB = param.getInt("margin");
        this.marginL = param.getInt("margin");
        this.marginR = param.getInt("margin");

        this.column = param.getInt("column");
        // Integer division drops the remainder. Example: width 150, margin 15 and 2 columns give
        // (150 - 30) / 2 = 60. A column value of 0 throws ArithmeticException.
        this.columnWidth = (this.width - (marginL + marginR)) / this.column;

        page.setPageWidth(this.width);
        page.setPageHeight(this.height);
        page.setLeftMargin(this.marginL);
        page.setRightMargin(this.marginR);
        page.setTopMargin(this.marginT);
        page.setBottomMargin(this.marginB);
        page.setColumnCount(this.column);
        page.setColumnWidth(this.columnWidth);
        page.setColumnSpacing(0);

        return this;
    }

    public BarcodePage setSize(int width, int height) {
        this.width = width;
        this.height = height;

        page.setPageWidth(this.width);
        page.setPageHeight(this.height);
        return this;
    }

    public BarcodePage setMargin(int t, int r, int b, int l) {
        this.marginT = t;
        this.marginR = r;
        this.marginB = b;
        this.marginL = l;

        page.setLeftMargin(this.marginL);
        page.setRightMargin(this.marginR);
        page.setTopMargin(this.marginT);
        page.setBottomMargin(this.marginB);

        return this;
    }

    public BarcodePage setColumn(int columnCount, int columnSpacing) {
        // Uses the current width and margins, so call it after setSize and setMargin to pick up
        // their values. Example with the defaults of 150 and 15 per side and 3 columns: 120 / 3 =
        // 40.
        int pageWidth = this.width - (this.marginL + this.marginR);
        int colWidth = pageWidth / columnCount;

        page.setColumnCount(columnCount);
        page.setColumnWidth(colWidth);
        page.setColumnSpacing(0);

        return this;
    }

    public JasperDesign get() {
        // Registers the barcode4j component extension factory as a design property. Every call to
        // get sets the same key again.
        page.setProperty(
                "net.sf.jasperreports.extension.registry.factory.barcode4j",
                "net.sf.jasperreports.components.barcode4j.Barcode4jComponentExtensionFactory");

        return page;
    }

    /**
     * The defaults apply until a setter runs. columnWidth changes only through setParams, because
     * setColumn writes its width to the design alone.
     */
    JasperDesign page;
    int width = 150;
    int height = 50;
    int column = 1;
    int columnWidth = 1;
    int columnSpacing = 0;

    int marginL = 15;
    int marginR = 15;
    int marginT = 15;
    int marginB = 15;
}
