/*
 * Fluent wrapper around one GridBagConstraints: the constructor resets it to cell (0,0), no fill,
 * centred anchor, zero insets and zero weights. Each setter changes one or two fields and returns
 * this for chaining, and get() hands the object to a GridBagLayout container.
 */
package app.ui.builder;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class Gbc {

    GridBagConstraints gbc = new GridBagConstraints();

    public Gbc(){
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(0,0,0,0);
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
    }

    public Gbc cell(int x, int y){
        gbc.gridx = x;
        gbc.gridy = y;
        return this;
    }

    public Gbc hFill(){
        gbc.fill = GridBagConstraints.VERTICAL ;
        gbc.weighty = 1.0;
        return this;
    }
    public Gbc wFill(){
        gbc.fill = GridBagConstraints.HORIZONTAL ;
        gbc.weightx = 1.0;
        return this;
    }

    public Gbc bothFill(){
        gbc.fill = GridBagConstraints.BOTH ;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        return this;
    }

    public Gbc fill(){
        gbc.fill = GridBagConstraints.BOTH ;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        return this;
    }

    public Gbc top(){
        gbc.anchor = GridBagConstraints.NORTH;
        return this;
    }
    public Gbc bottom(){
        gbc.anchor = GridBagConstraints.SOUTH;
        return this;
    }

    public Gbc margin(int margin){
        gbc.insets = new Insets(margin, margin, margin, margin);
        return this;
    }

    /**
     * tb sets top and bottom, lr sets left and right, so margin(4, 8) gives insets 4,8,4,8.
     */
    public Gbc margin(int tb, int lr){
        gbc.insets = new Insets(tb, lr, tb, lr);
        return this;
    }

    public Gbc margin(int t, int l, int b, int r){
        gbc.insets = new Insets(t, l, b, r);
        return this;
    }

    /**
     * Returns the held object itself, so calls made on this builder afterwards change that same
     * instance.
     */
    public GridBagConstraints get() {
        return gbc;
    }
}
