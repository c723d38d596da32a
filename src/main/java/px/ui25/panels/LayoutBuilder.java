/*
 * Wraps a panel supplied by the caller, gives it a MigLayout built from the three constraint
 * strings, and lets callers chain adds that each return the builder. The field methods add a label
 * cell and then a field cell, so with a wrap 2 layout each call fills one row. build returns the
 * same panel.
 */
package px.ui25.panels;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import px.ui25.comps.Label;

public class LayoutBuilder {
    
    private final JPanel panel;
    private static final String LABEL_CONSTRAINT = "growx, growy, aligny center";
    private static final String FIELD_CONSTRAINT = "growx, aligny center";
    private static final String FIELD_SPAN2 = "growx, aligny center, span 2";
    private static final String FIELD_SPAN3 = "growx, aligny center, span 3";
    private static final String FIELD_SPAN4 = "growx, aligny center, span 4";
    
    
    public LayoutBuilder(JPanel panel, String layoutConstraints,
                         String colConstraints, String rowConstraints) {
        this.panel = panel;
        // Replaces the panel's layout when the builder is created, so any earlier layout is lost.
        // Components are then placed in the order they are added.
        this.panel.setLayout(new MigLayout(layoutConstraints, colConstraints, rowConstraints));
    }
    
    
    public LayoutBuilder addField(String labelText, JComponent field) {
        // Wraps the text in a new Label styled by fieldLabel before adding it.
        panel.add(new Label(labelText).fieldLabel(), LABEL_CONSTRAINT);
        panel.add(field, FIELD_CONSTRAINT);
        return this;
    }
    
    
    public LayoutBuilder addField(JComponent label, JComponent field) {
        panel.add(label, LABEL_CONSTRAINT);
        panel.add(field, FIELD_CONSTRAINT);
        return this;
    }
    
    
    public LayoutBuilder addFieldSpan2(String labelText, JComponent field) {
        panel.add(new Label(labelText).fieldLabel(), LABEL_CONSTRAINT);
        // span 2 makes the field cover two columns, so the row has three cells in all.
        panel.add(field, FIELD_SPAN2);
        return this;
    }
    
    
    public LayoutBuilder addFieldSpan3(String labelText, JComponent field) {
        panel.add(new Label(labelText).fieldLabel(), LABEL_CONSTRAINT);
        panel.add(field, FIELD_SPAN3);
        return this;
    }
    
    
    public LayoutBuilder addComponent(JComponent component, String constraint) {
        panel.add(component, constraint);
        return this;
    }
    
    
    /**
     * Returns the panel given to the constructor; no new panel is made.
     */
    public JPanel build() {
        return panel;
    }
}
