package tooltip.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import net.java.balloontip.BalloonTip;

/**
 * Simple utility class that provides fade-in/out interpolators for BalloonTips.
 * <p>Example:</p>
 * <code>
 * <pre>
 *  BalloonTip tip = new BalloonTip(...);
 *  FadingUtils.fadeInBalloon(tip, onStop, 1000, 24);
 * </pre>
 * </code>
 *
 */
public final class FadingUtils {

    /**
     * The hidden private constructor.
     */
    private FadingUtils() {
    }

    /**
     * Defines a fading-in interpolator for the balloon's opacity from 0.0 to
     * 1.0.
     * @param balloon The balloon to which the fading-in interpolator will be
     * attached.
     * @param onStop An ActionListener which will be fired when the fading
     * completes.
     * @param time The time in milliseconds in which the fading will complete.
     * @param refreshRate The number of opacity updates per second.
     */
    public static void fadeInBalloon(final BalloonTip balloon, final ActionListener onStop, final int time, int refreshRate) {
        // Opacity is zeroed before the balloon is shown, so it never appears at full opacity
        // first.
        balloon.setOpacity(0.0f);
        balloon.setVisible(true);

        // Integer division: a refresh rate of 24 gives 41 ms steps, one above 1000 gives 0, and 0
        // throws ArithmeticException.
        final int timeDelta = 1000 / refreshRate;

        Timer timer = new Timer(timeDelta, new ActionListener() {
            int curTime = 0;

            public void actionPerformed(ActionEvent e) {
                this.curTime += timeDelta;
                // Opacity grows linearly; with time 1000 and 41 ms steps, tick 24 gives 0.984 and
                // tick 25 ends the fade.
                float newOpacity = (float) this.curTime / (float) time;
                // A time of 0 makes the ratio infinite, or NaN when the step is also 0; both end
                // the fade on the first tick.
                if (newOpacity >= 0.9999999f || Float.isNaN(newOpacity)) {
                    ((Timer) e.getSource()).stop();
                    // The fade ends at 0.9999999 instead of 1.0, the same value fadeOutBalloon
                    // starts from.
                    balloon.setOpacity(0.9999999f);

                    // The timer is stopped before onStop runs, so onStop fires once.
                    onStop.actionPerformed(e);
                } else {
                    balloon.setOpacity(newOpacity);
                }
            }
        });

        timer.setRepeats(true);
        timer.start();
    }

    /**
     * Defines a fading-out interpolator for the balloon's opacity from 1.0
     * to 0.0.
     * @param balloon The balloon to which the fading-out interpolator will be
     * attached.
     * @param onStop An ActionListener which will be fired when the fading
     * completes.
     * @param time The time in milliseconds in which the fading will complete.
     * @param refreshRate The number of opacity updates per second.
     */
    public static void fadeOutBalloon(final BalloonTip balloon, final ActionListener onStop, final int time, int refreshRate) {
        balloon.setOpacity(0.9999999f);
        balloon.setVisible(true);

        final int timeDelta = 1000 / refreshRate;

        final Timer timer = new Timer(timeDelta, new ActionListener() {
            int curTime = 0;

            public void actionPerformed(ActionEvent e) {
                this.curTime += timeDelta;
                // Opacity is 1 − elapsed/time; with time 500 and 50 ms steps it drops by about 0.1
                // per tick.
                float newOpacity = -(1.0f / (float) time) * (float) this.curTime + 1.0f;
                // Any value at or below 0, or NaN from a zero time and zero step, ends the fade.
                if (newOpacity <= 0.0f || Float.isNaN(newOpacity)) {
                    ((Timer) e.getSource()).stop();
                    balloon.setOpacity(0.0f);

                    onStop.actionPerformed(e);
                } else {
                    balloon.setOpacity(newOpacity);
                }
            }
        });

        timer.setRepeats(true);
        timer.start();
    }
}
