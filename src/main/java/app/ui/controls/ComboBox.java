/*
 * A JComboBox with fluent setters that return this. At construction it gets a default font size, a
 * fixed height and a focus effect that darkens the background. Every constructor runs
 * initComponent after the superclass has set up its model. On focus gain the current background is
 * saved and a copy darkened by the factor is shown; on focus loss the saved colour comes back. The
 * bg and background setters update that saved colour too.
 */
package app.ui.controls;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

public class ComboBox<E> extends JComboBox<E> {

    // ---- defaults ----
    private static float DEFAULT_FONT_SIZE = 16f;
    private static int DEFAULT_HEIGHT = 32;

    // ---- focus effect ----
    private static final float FOCUS_DARKEN_FACTOR = 0.95f;
    private Color originalBackground;

    public ComboBox() {
        super();
        initComponent();
    }

    public ComboBox(E[] items) {
        super(items);
        initComponent();
    }

    public ComboBox(Vector<E> items) {
        super(items);
        initComponent();
    }

    public ComboBox(ComboBoxModel<E> model) {
        super(model);
        initComponent();
    }

    private void initComponent() {
        applyDefaultTypographyAndSize();
        initFocusBehavior();
    }

    // ------------------------------------------------------
    // Defaults
    // ------------------------------------------------------
    private void applyDefaultTypographyAndSize() {
        Font f = getFont();
        if (f != null) {
            // Keeps the current font's family and style and replaces only its size; the SansSerif
            // fallback covers a null font.
            setFont(f.deriveFont(f.getStyle(), DEFAULT_FONT_SIZE));
        } else {
            setFont(new Font("SansSerif", Font.PLAIN, Math.round(DEFAULT_FONT_SIZE)));
        }
        height(DEFAULT_HEIGHT);
    }

    public static void defaultFontSize(float size) {
        // The static defaults are read only while a combo box is being constructed, so changing
        // them affects boxes created later, not existing ones; non-positive values are ignored.
        if (size > 0) DEFAULT_FONT_SIZE = size;
    }

    public static void defaultHeight(int height) {
        if (height > 0) DEFAULT_HEIGHT = height;
    }

    // ------------------------------------------------------
    // Focus UX
    // ------------------------------------------------------
    private void initFocusBehavior() {
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                originalBackground = getBackground();
                // The colour seen at focus time is what focusLost restores, so a background
                // changed elsewhere while the box was unfocused is kept.
                setBackground(darken(originalBackground, FOCUS_DARKEN_FACTOR));
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (originalBackground != null) {
                    setBackground(originalBackground);
                }
            }
        });
    }

    private static Color darken(Color c, float factor) {
        if (c == null) return null;
        // Each channel is scaled and clamped to 0..255 with alpha unchanged; with 0.95, a channel
        // of 255 becomes 242.
        int r = Math.max(0, Math.min(255, Math.round(c.getRed() * factor)));
        int g = Math.max(0, Math.min(255, Math.round(c.getGreen() * factor)));
        int b = Math.max(0, Math.min(255, Math.round(c.getBlue() * factor)));
        return new Color(r, g, b, c.getAlpha());
    }

    // ------------------------------------------------------
    // Size & height
    // ------------------------------------------------------
    private ComboBox<E> height(int height) {
        Dimension pref = getPreferredSize();
        // Once setPreferredSize has run, getPreferredSize returns that stored size. Later height
        // calls therefore keep the width from the first call instead of recomputing it from the
        // items; 180 is used only when no positive width is known.
        int width = (pref != null && pref.width > 0) ? pref.width : 180;
        setPreferredSize(new Dimension(width, height));
        // The minimum width is always 80, whatever the preferred width is.
        setMinimumSize(new Dimension(80, height));
        return this;
    }

    // ------------------------------------------------------
    // Items & selection
    // ------------------------------------------------------
    @SafeVarargs
    public final ComboBox<E> items(E... items) {
        // Replaces the whole list, and a null array simply empties it. removeAllItems and addItem
        // need a MutableComboBoxModel, so a model that is not one makes this throw.
        removeAllItems();
        if (items != null) {
            for (E item : items) {
                addItem(item);
            }
        }
        return this;
    }

    public ComboBox<E> add(E item) {
        addItem(item);
        return this;
    }

    public ComboBox<E> remove(E item) {
        removeItem(item);
        return this;
    }

    public ComboBox<E> selectedItem(E item) {
        setSelectedItem(item);
        return this;
    }

    public ComboBox<E> selectedIndex(int index) {
        setSelectedIndex(index);
        return this;
    }

    @SuppressWarnings("unchecked")
    public E selected() {
        // Unchecked cast of whatever the model reports as selected, or null if nothing is
        // selected.
        return (E) getSelectedItem();
    }

    // ------------------------------------------------------
    // Size helpers
    // ------------------------------------------------------
    public ComboBox<E> input() {
        return height(36);
    }

    public ComboBox<E> small() {
        // 32 matches the initial DEFAULT_HEIGHT only while that default is unchanged.
        return height(32);
    }

    public ComboBox<E> medium() {
        return height(42);
    }

    public ComboBox<E> large() {
        return height(46);
    }

    // Has no effect; returns this component unchanged
    public ComboBox<E> mandatory(boolean mandatory) {
        return this;
    }

    // ------------------------------------------------------
    // Color helpers
    // ------------------------------------------------------
    public ComboBox<E> bg(Color c) {
        setBackground(c);
        // Also recorded as the colour to restore on focus loss, so a colour set while the box is
        // focused survives leaving focus.
        originalBackground = c;
        return this;
    }

    public ComboBox<E> background(Color c) {
        setBackground(c);
        originalBackground = c;
        return this;
    }

    public ComboBox<E> foreground(Color c) {
        setForeground(c);
        return this;
    }

    public ComboBox<E> color(Color c) {
        setForeground(c);
        return this;
    }

    // ------------------------------------------------------
    // Typography helpers
    // ------------------------------------------------------
    public ComboBox<E> bold() {
        Font f = getFont();
        if (f != null) setFont(f.deriveFont(Font.BOLD));
        return this;
    }

    public ComboBox<E> plain() {
        Font f = getFont();
        if (f != null) setFont(f.deriveFont(Font.PLAIN));
        return this;
    }

    /**
     * Changes only the font size; the component height set by the size helpers stays as it is.
     */
    public ComboBox<E> size(float size) {
        Font f = getFont();
        if (f != null) setFont(f.deriveFont(size));
        return this;
    }

    // ------------------------------------------------------
    // Behaviour
    // ------------------------------------------------------
    public ComboBox<E> editable(boolean editable) {
        setEditable(editable);
        return this;
    }

    public ComboBox<E> renderer(ListCellRenderer<? super E> renderer) {
        setRenderer(renderer);
        return this;
    }

    public ComboBox<E> visible(boolean visible) {
        setVisible(visible);
        return this;
    }

    public ComboBox<E> enabled(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    public ComboBox<E> readOnly() {
        // Only turns off text editing; the user can still pick another item from the list.
        setEditable(false);
        return this;
    }
}
