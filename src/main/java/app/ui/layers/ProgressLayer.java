/*
 * Declares a JPanel subtype with no members or behaviour of its own.
 */
package app.ui.layers;

import javax.swing.JPanel;

public class ProgressLayer extends JPanel {

}
