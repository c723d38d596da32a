package uistyle.dialog.ui;

import javax.swing.JPanel;

/**
 * Layer that shows a message over a window.
 */
public class InfoLayer extends JPanel {
}
