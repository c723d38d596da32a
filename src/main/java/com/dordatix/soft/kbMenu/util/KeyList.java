/*
 * Shared constants for keyboard menus: the arrow, Enter and Escape keystrokes, the input-map
 * condition to register them under, and the action-map key names that pair each keystroke with its
 * action. MoveSelection implements the interface so it can use all of them unqualified.
 */
package com.dordatix.soft.kbMenu.util;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public interface KeyList {

    public KeyStroke KEY_UP = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false);
    public KeyStroke KEY_DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);
    public KeyStroke KEY_LEFT = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0, false);
    public KeyStroke KEY_RIGHT = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0, false);
    public KeyStroke KEY_ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
    public KeyStroke KEY_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

    /**
     * Bindings registered under this condition fire whenever the frame or any component inside it
     * has focus.
     */
    public int WHEN_IN_FOCUS = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;

    public String str_esc = "Escape";
    public String str_enter = "Enter";
    public String str_up = "Up";
    public String str_down = "Down";
    public String str_left = "Left";
    public String str_right = "Right";
}
