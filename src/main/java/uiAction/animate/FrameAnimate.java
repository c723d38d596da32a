/*
 * A Swing Timer interpolates each bound linearly between from and to on every tick, then sets
 * exactly to on the last tick.
 */
package uiAction.animate;

import java.awt.Rectangle;

import javax.swing.JInternalFrame;
import javax.swing.Timer;

/**
 * Moves and resizes an internal frame from one bounds to another in a few steps.
 */
public class FrameAnimate {

    /**
     * Ten ticks 15 ms apart give a move of about 150 ms.
     */
    private static final int STEPS = 10;
    private static final int DELAY = 15;

    JInternalFrame frame;
    Rectangle from, to;
    int step = 0;

    public FrameAnimate(JInternalFrame frame, Rectangle from, Rectangle to) {
        this.frame = frame;
        this.from = from;
        this.to = to;
    }

    public void start() {
        Timer timer = new Timer(DELAY, null);
        timer.addActionListener(e -> {
            step++;
            if (step >= STEPS) {
                timer.stop();
                frame.setBounds(to);
                frame.revalidate();
                return;
            }
            // This is the fraction of the move done: at step 3, f is 0.3, so x moving from 0 to
            // 200 is placed at 60.
            float f = (float) step / STEPS;
            frame.setBounds(from.x + Math.round((to.x - from.x) * f), from.y + Math.round((to.y - from.y) * f),
                    from.width + Math.round((to.width - from.width) * f), from.height + Math.round((to.height - from.height) * f));
        });
        timer.start();
    }
}
