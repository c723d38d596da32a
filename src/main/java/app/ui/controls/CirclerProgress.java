/*
 * Draws a circular progress indicator: a full track ring, a coloured arc over it, and optional
 * centred text. In determinate mode the arc length is the share of value between minimum and
 * maximum, drawn clockwise from startAngle. In indeterminate mode a Swing Timer rotates a
 * fixed-length arc. Fluent setters change state, repaint and return this. The timer is started by
 * initComponent and indeterminate(true), and, while indeterminate, by addNotify and visible(true).
 * value(), indeterminate(false), visible(false) and removeNotify stop it.
 */
package app.ui.controls;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

public class CirclerProgress extends JComponent {

    // ===== Defaults =====
    private static int DEFAULT_SIZE = 36;

    // Range
    private int minimum = 0;
    private int maximum = 100;
    private int value = 0;

    // State
    private int strokeWidth = 4;
    /**
     * Angles use Java2D arc degrees: 0 is 3 o'clock and positive values turn counter-clockwise, so
     * 90 is the top.
     */
    private int startAngle = 90;     // 12 o'clock
    private int arcLength = 280;     // indeterminate arc length
    private int animationAngle = 0;
    private boolean indeterminate = true;
    private boolean stringPainted = false;
    private String string;

    // Theme
    private Color trackColor = new Color(230, 235, 235);  // background ring
    private Color progressColor = new Color(0, 102, 102);      // accent ring
    private Color textColor = new Color(31, 41, 55);       // text

    /**
     * Created lazily by startTimer and then reused; its only work is to step animationAngle and
     * repaint.
     */
    private Timer timer;

    // ======================
    // Constructors
    // ======================

    public CirclerProgress() {
        initComponent();
    }

    public CirclerProgress(int value) {
        this.value = value;
        this.indeterminate = false;
        initComponent();
    }

    public CirclerProgress(int min, int max) {
        this.minimum = min;
        this.maximum = max;
        this.indeterminate = false;
        initComponent();
    }

    // ======================
    // Init
    // ======================

    private void initComponent() {
        setOpaque(false);
        setForeground(progressColor);
        setBackground(trackColor);
        size(DEFAULT_SIZE);
        startTimer();
    }

    // ======================
    // Defaults
    // ======================

    public static void defaultSize(int size) {
        // Read by initComponent, so only components created afterwards get the new size; zero or
        // negative sizes are ignored.
        if (size > 0) DEFAULT_SIZE = size;
    }

    // ======================
    // Core Control
    // ======================

    public CirclerProgress value(int value) {
        // Setting a value switches to determinate mode and halts the spinner animation.
        this.value = value;
        this.indeterminate = false;
        stopTimer();
        repaint();
        return this;
    }

    public int getValue() {
        return value;
    }

    /**
     * Nothing checks that min is below max; when max is not greater than min, the arc length and
     * the percentage are both 0.
     */
    public CirclerProgress range(int min, int max) {
        this.minimum = min;
        this.maximum = max;
        repaint();
        return this;
    }

    public CirclerProgress minimum(int min) {
        this.minimum = min;
        repaint();
        return this;
    }

    public CirclerProgress maximum(int max) {
        this.maximum = max;
        repaint();
        return this;
    }

    public CirclerProgress indeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (indeterminate) startTimer();
        else stopTimer();
        repaint();
        return this;
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    // ======================
    // Size & Geometry
    // ======================

    public CirclerProgress stroke(int width) {
        if (width > 0) {
            this.strokeWidth = width;
            repaint();
        }
        return this;
    }

    public CirclerProgress thickness(int width) {
        return stroke(width);
    }

    public CirclerProgress arc(int degrees) {
        // Clamped to 1..360 degrees, so arc(500) gives a full ring and arc(0) a 1-degree arc; the
        // value is used only in indeterminate mode.
        this.arcLength = Math.max(1, Math.min(360, degrees));
        repaint();
        return this;
    }

    public CirclerProgress startAngle(int degrees) {
        this.startAngle = degrees;
        repaint();
        return this;
    }

    // ======================
    // Colors
    // ======================

    public CirclerProgress track(Color color) {
        if (color != null) {
            this.trackColor = color;
            // Mirrored into the component background so getBackground reports it; painting itself
            // reads trackColor.
            setBackground(color);
            repaint();
        }
        return this;
    }

    public CirclerProgress progress(Color color) {
        if (color != null) {
            this.progressColor = color;
            setForeground(color);
            repaint();
        }
        return this;
    }

    public CirclerProgress color(Color color) {
        return progress(color);
    }

    public CirclerProgress foreground(Color color) {
        return progress(color);
    }

    public CirclerProgress background(Color color) {
        return track(color);
    }

    public CirclerProgress textColor(Color color) {
        if (color != null) {
            this.textColor = color;
            repaint();
        }
        return this;
    }

    // ======================
    // Text
    // ======================

    public CirclerProgress text(String text) {
        this.string = text;
        this.stringPainted = true;
        repaint();
        return this;
    }

    /**
     * A null string tells paintString to show the rounded percentage instead of fixed text.
     */
    public CirclerProgress percent() {
        this.string = null;
        this.stringPainted = true;
        repaint();
        return this;
    }

    public CirclerProgress noText() {
        this.stringPainted = false;
        repaint();
        return this;
    }

    // ======================
    // Size Helpers
    // ======================

    public CirclerProgress small() {
        return size(24);
    }

    public CirclerProgress medium() {
        return size(36);
    }

    public CirclerProgress large() {
        return size(52);
    }

    /**
     * Preferred, minimum and current size are all set to one square, and revalidate lets the
     * parent layout pick up the change.
     */
    public CirclerProgress size(int size) {
        Dimension d = new Dimension(size, size);
        setPreferredSize(d);
        setMinimumSize(d);
        setSize(d);
        revalidate();
        repaint();
        return this;
    }

    // ======================
    // Font
    // ======================

    public CirclerProgress font(Font font) {
        setFont(font);
        repaint();
        return this;
    }

    public CirclerProgress bold() {
        Font f = getFont();
        if (f != null) setFont(f.deriveFont(Font.BOLD));
        return this;
    }

    public CirclerProgress fontSize(float size) {
        Font f = getFont();
        if (f != null) setFont(f.deriveFont(size));
        return this;
    }

    // ======================
    // State
    // ======================

    public CirclerProgress visible(boolean visible) {
        setVisible(visible);
        // Becoming visible restarts the animation only in indeterminate mode; hiding always stops
        // it, so a hidden spinner does not keep repainting.
        if (visible && indeterminate) startTimer();
        else if (!visible) stopTimer();
        return this;
    }

    public CirclerProgress enabled(boolean enabled) {
        setEnabled(enabled);
        repaint();
        return this;
    }

    // ======================
    // Lifecycle
    // ======================

    @Override
    public void addNotify() {
        super.addNotify();
        // Resumes the animation when the component joins a displayable hierarchy; removeNotify
        // stops it again, so a detached component's timer does not keep firing.
        if (indeterminate) startTimer();
    }

    @Override
    public void removeNotify() {
        stopTimer();
        super.removeNotify();
    }

    // ======================
    // Painting
    // ======================

    @Override
    protected void paintComponent(Graphics g) {

        // Works on a copy of the Graphics so the antialiasing hint and stroke do not leak into
        // other painting; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON
        );

        int size = Math.min(getWidth(), getHeight());
        int pad = Math.max(strokeWidth, 2);
        // For a 36x36 component with stroke 4, pad is 4, diameter 28 and the origin (4,4). Half
        // the stroke lies outside the oval, so the padding keeps the ring inside the bounds. With
        // non-square bounds the circle is centred along the longer side.
        int diameter = Math.max(0, size - pad * 2);
        int x = (getWidth() - diameter) / 2;
        int y = (getHeight() - diameter) / 2;

        Stroke stroke = new BasicStroke(strokeWidth,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);
        g2.setStroke(stroke);

        // Track ring
        g2.setColor(isEnabled() ? trackColor : disabled(trackColor));
        g2.drawOval(x, y, diameter, diameter);

        int angle = indeterminate ? animationAngle : startAngle;
        int length = indeterminate ? arcLength : progressArc();

        // Progress arc
        g2.setColor(isEnabled() ? progressColor : disabled(progressColor));
        // A negative extent draws clockwise from angle, so with the default start of 90 the arc
        // grows from the top towards 3 o'clock.
        g2.drawArc(x, y, diameter, diameter, angle, -length);

        if (stringPainted) {
            paintString(g2);
        }

        g2.dispose();
    }

    private int progressArc() {
        if (maximum <= minimum) return 0;
        // With range 0..200 and value 50 the fraction is 0.25, giving a 90-degree arc; values
        // outside the range clamp to an empty or full ring.
        double percent = (double) (value - minimum) / (double) (maximum - minimum);
        percent = Math.max(0.0, Math.min(1.0, percent));
        return (int) Math.round(360.0 * percent);
    }

    private void paintString(Graphics2D g2) {

        String text = string;

        // Uses the same fraction as the arc: 0.254 rounds to 25 and is shown as 25%.
        if (text == null) {
            double percent = getPercentComplete();
            long rounded = Math.round(percent * 100.0);
            text = rounded + "%";
        }

        FontMetrics fm = g2.getFontMetrics();

        int textWidth = fm.stringWidth(text);
        int textHeight = fm.getHeight();

        int x = (getWidth() - textWidth) / 2;
        // Centres the text box vertically; adding the ascent turns the box's top into the baseline
        // that drawString expects.
        int y = (getHeight() - textHeight) / 2 + fm.getAscent();

        g2.setColor(isEnabled() ? textColor : disabled(textColor));
        g2.drawString(text, x, y);
    }

    /**
     * Gives the same clamped fraction as progressArc, between 0.0 and 1.0, and 0.0 when the range
     * is empty or inverted.
     */
    public double getPercentComplete() {
        if (maximum <= minimum) return 0.0;
        double percent = (double) (value - minimum) / (double) (maximum - minimum);
        return Math.max(0.0, Math.min(1.0, percent));
    }

    // ======================
    // Animation
    // ======================

    private void startTimer() {
        if (timer == null) {
            // A 16 ms tick with 6 degrees per tick turns the arc once every 60 ticks, about 0.96
            // s.
            timer = new Timer(16, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Java's remainder keeps the sign, so the angle runs 0, -6, ... -354 and then
                    // back to 0; the falling angle turns the arc clockwise.
                    animationAngle = (animationAngle - 6) % 360;
                    repaint();
                }
            });
        }
        // Never starts while hidden; visible(true) calls this method again once the component is
        // shown.
        if (!timer.isRunning() && isVisible()) {
            timer.start();
        }
    }

    private void stopTimer() {
        // Does nothing if the timer was never created or is already stopped.
        if (timer != null && timer.isRunning()) {
            timer.stop();
        }
    }

    // ===== Disabled color helper =====
    private static Color disabled(Color c) {
        if (c == null) return null;
        // Averages each channel with 190 and keeps alpha, so the default accent (0,102,102)
        // becomes (95,146,146).
        int r = (c.getRed() + 190) / 2;      // lighten
        int g = (c.getGreen() + 190) / 2;
        int b = (c.getBlue() + 190) / 2;
        return new Color(r, g, b, c.getAlpha());
    }
}
