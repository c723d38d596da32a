/*
 * Paints the panel as a vertical gradient between two look-and-feel colors, then draws a faint
 * grid over it, tinted from a third theme color. The private helper gives each color a fallback
 * for when the theme lacks that key.
 */
package px.ui25.comps;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class XDesktop extends JPanel {

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        int x = getWidth();
        int y = getHeight();

        Color top = getUiColor("Panel.background", new Color(240, 240, 240));
        // Falls back to a darker shade of the top color, so the gradient stays visible when the
        // theme has no button background.
        Color bottom = getUiColor("Button.background", top.darker());

        Graphics2D gd = (Graphics2D) g;
        GradientPaint gp = new GradientPaint(0, 0, top, 0, y, bottom);
        gd.setPaint(gp);
        gd.fillRect(0, 0, x, y);

        Color gridBase = getUiColor("Label.disabledForeground", top);
        // An alpha of 28 out of 255 keeps the grid lines faint over the gradient.
        g.setColor(new Color(gridBase.getRed(), gridBase.getGreen(), gridBase.getBlue(), 28));

        // Lines start 20 pixels in and repeat every 30, so a height of 100 gives lines at 20, 50
        // and 80.
        for (int lineY = 20; lineY <= y; lineY += 30) {
            g.drawLine(0, lineY, getWidth(), lineY);
        }
        for (int lineX = 20; lineX <= x; lineX += 30) {
            g.drawLine(lineX, 0, lineX, y);
        }
    }

    private Color getUiColor(String key, Color fallback) {
        Color color = UIManager.getColor(key);
        return color != null ? color : fallback;
    }
}
