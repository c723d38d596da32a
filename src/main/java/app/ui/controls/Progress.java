/*
 * Progress bar with chaining setters that each return this.
 */
package app.ui.controls;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Fluent progress bar of the app.ui screens.
 *
 * Inherits: javax.swing.JProgressBar.
 */
public class Progress extends JProgressBar {

    public Progress() {
    }

    public Progress horizontal() {
        setOrientation(SwingConstants.HORIZONTAL);
        return this;
    }

    public Progress small() {
        // Keeps the current preferred width and sets the height to 4 pixels; the minimum is 10 by
        // 4.
        setPreferredSize(new Dimension(getPreferredSize().width, 4));
        setMinimumSize(new Dimension(10, 4));
        return this;
    }

    public Progress round() {
        // This replaces the whole FlatLaf.style property, so any style set on it earlier is lost.
        putClientProperty("FlatLaf.style", "arc: 999");
        return this;
    }

    public Progress progress(Color color) {
        // The foreground is the colour of the filled part.
        setForeground(color);
        return this;
    }

    public Progress visible(boolean visible) {
        setVisible(visible);
        return this;
    }
}
