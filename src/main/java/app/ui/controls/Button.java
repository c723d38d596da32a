/*
 * The overrides return this typed as app.ui.controls.Button, so chains keep this class's extra
 * methods. bordered() adds to any FlatLaf style already set instead of replacing it.
 */
package app.ui.controls;

import java.awt.Font;

/**
 * Fluent button of the app.ui screens: the px.ui25 button, with chains typed as
 * app.ui.controls.Button.
 *
 * Inherits: px.ui25.comps.Button.
 */
public class Button extends px.ui25.comps.Button {

    private static final float DEFAULT_FONT_SIZE = 14f;

    public Button() {
    }

    public Button(String text) {
        super(text);
    }

    @Override
    public Button text(String text) {
        super.text(text);
        return this;
    }

    @Override
    public Button enabled(boolean enabled) {
        super.enabled(enabled);
        return this;
    }

    public Button bordered() {
        Object style = getClientProperty("FlatLaf.style");
        // e.g. an existing "arc:12" becomes "arc:12; borderWidth:1"; each call appends again.
        flatStyle(style == null ? "borderWidth:1" : style + "; borderWidth:1");
        return this;
    }

    /**
     * Makes the font bold at 14 points; a null font is left as it is.
     */
    public Button font() {
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(Font.BOLD, DEFAULT_FONT_SIZE));
        }
        return this;
    }
}
