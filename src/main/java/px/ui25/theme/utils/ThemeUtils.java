package px.ui25.theme.utils;

import com.dordatix.desktop.conf.Application;

import javax.swing.JInternalFrame;

/**
 * Theme helpers for the internal frames.
 */
public final class ThemeUtils {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ThemeUtils() {
    }

    /** Gives the frame the translucent background the windows show over the desktop. */
    public static void translucentBg(JInternalFrame frame) {
        // The colour is set as it stands; the frame's opacity is left unchanged.
        frame.setBackground(Application.FRAME_TRANSPARENT);
    }
}
