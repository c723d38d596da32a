/*
 * Builds a form on a caller-supplied JPanel with MigLayout. The constructor installs the layout,
 * then each add method appends components in call order, usually a label cell followed by a field
 * cell, and returns this so calls chain. build() returns the panel. Cell behaviour comes from the
 * shared constraint strings, and the spanned variants let one field cover several columns.
 */
package app.ui.builder;

import app.ui.controls.Label;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class LayoutBuilder {

    /* ---------- Core ---------- */
    private final JPanel panel;

    /* ---------- Constraint Constants ---------- */
    private static final String LABEL_CONSTRAINT
            = "growx, growy, aligny center";

    /**
     * Labels grow in both directions and fields only horizontally; both are centred vertically.
     * None of these strings contains wrap, so rows break only where the layout constraints (such
     * as wrap N) or constraints passed to addComponent call for it.
     */
    private static final String FIELD_CONSTRAINT
            = "growx, aligny center";


    /* ---------- Spanned field constraints ---------- */
    private static final String FIELD_SPAN2 = FIELD_CONSTRAINT + ", span 2";
    /**
     * Span N makes the field take N cells, so together with its label addFieldSpan3 fills four
     * columns of a row.
     */
    private static final String FIELD_SPAN3 = FIELD_CONSTRAINT + ", span 3";
    private static final String FIELD_SPAN4 = FIELD_CONSTRAINT + ", span 4";
    private static final String FIELD_SPAN5 = FIELD_CONSTRAINT + ", span 5";
    private static final String FIELD_SPAN6 = FIELD_CONSTRAINT + ", span 6";
    private static final String FIELD_SPAN7 = FIELD_CONSTRAINT + ", span 7";

    /* ---------- Constructor ---------- */
    public LayoutBuilder(JPanel panel,
                         String layoutConstraints,
                         String colConstraints,
                         String rowConstraints) {

        this.panel = panel;
        // Replaces whatever layout the panel had; the three strings go straight to MigLayout as
        // layout, column and row constraints.
        this.panel.setLayout(new MigLayout(layoutConstraints, colConstraints, rowConstraints));

    }

    /* ---------- Field Helpers ---------- */
    public LayoutBuilder addField(String label, JComponent component) {

        panel.add(new Label(label).fieldLabel(), LABEL_CONSTRAINT);
        panel.add(component, FIELD_CONSTRAINT);

        return this;
    }

    public LayoutBuilder addField(JComponent c1, JComponent component) {

        // The first component takes the label constraint, so a caller-built component can stand in
        // the label cell.
        panel.add(c1, LABEL_CONSTRAINT);
        panel.add(component, FIELD_CONSTRAINT);

        return this;
    }



    /* ---------- Field Helpers with span ---------- */
    public LayoutBuilder addFieldSpan2(String label, JComponent component) {

        panel.add(new Label(label).fieldLabel(), LABEL_CONSTRAINT);
        panel.add(component, FIELD_SPAN2);

        return this;
    }

    public LayoutBuilder addFieldSpan3(String label, JComponent component) {

        panel.add(new Label(label).fieldLabel(), LABEL_CONSTRAINT);
        panel.add(component, FIELD_SPAN3);

        return this;
    }

    public LayoutBuilder addFieldSpan4(String label, JComponent component) {

        panel.add(new Label(label).fieldLabel(), LABEL_CONSTRAINT);
        panel.add(component, FIELD_SPAN4);

        return this;
    }


    public LayoutBuilder addFieldSpan5(String label, JComponent component) {

        panel.add(new Label(label).fieldLabel(), LABEL_CONSTRAINT);
        panel.add(component, FIELD_SPAN5);

        return this;
    }

    public LayoutBuilder addFieldSpan6(String label, JComponent component) {

        panel.add(new Label(label).fieldLabel(), LABEL_CONSTRAINT);
        panel.add(component, FIELD_SPAN6);

        return this;
    }

    public LayoutBuilder addFieldSpan7(String label, JComponent component) {

        panel.add(new Label(label).fieldLabel(), LABEL_CONSTRAINT);
        panel.add(component, FIELD_SPAN7);

        return this;
    }


    /* ---------- Generic Component ---------- */
    public LayoutBuilder addComponent(JComponent component, String constraints) {

        panel.add(component, constraints);

        return this;
    }

    /* ---------- Build ---------- */
    public JPanel build() {
        // Returns the same panel given to the constructor, not a copy.
        return panel;
    }
}
