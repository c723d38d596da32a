/*
 * Paints a very light cyan vertical gradient and draws a nearly transparent teal grid over it,
 * with lines every 30 pixels starting at 20.
 */
package styles;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class Panel_Gradient extends JPanel {

    @Override
    public void  paintComponent(Graphics g){
        
        int x = this.getWidth();
        int y = this.getHeight();
        
        Color c = new Color(235,255,255);
        // brighter divides each channel by 0.7 and caps it at 255. Here 235 becomes 335 and is
        // capped, so the colour is white and the fill fades from light cyan at the top to white at
        // the bottom.
        Color c2 = c.brighter();
        
        Graphics2D gd = (Graphics2D) g;
        
        GradientPaint gp = new GradientPaint(0, 0, c, 0, y, c2);
        gd.setPaint(gp);
        gd.fillRect(0, 0, x, y);
        
        // An alpha of 10 makes the grid barely visible, fainter than the alpha 40 used in
        // FencyPanel.
        g.setColor(new Color(0, 102, 102, 10));
        
        for (int pos = 20; pos <= y; pos = pos + 30) {
            g.drawLine(0, pos, this.getWidth(), pos);
        }
        for (int pos = 20; pos <= x; pos = pos + 30) {
            g.drawLine(pos, 0, pos, y);
        }
    }
}
