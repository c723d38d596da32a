package uiAction.win;

import javax.swing.JDesktopPane;

/**
 * Holds the main window's desktop pane.
 */
public class WindowHolder {

    /**
     * One pane for the whole application; a later setWinHolder call replaces it. The field is
     * package-private, so only uiAction.win reads it.
     */
    static JDesktopPane desktopPane;

    public static void setWinHolder(JDesktopPane desktop) {
        desktopPane = desktop;
    }
}
