/*
 * Wraps a JInternalFrame so it can be given the application's transparent background and an
 * optional Escape-to-close binding, registered through WinKeys.
 */
package com.dordatix.soft.kbMenu.util;

import com.dordatix.desktop.conf.Application;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

import uiAction.win.WinKeys;

public class Main__Win {

    JInternalFrame frame;

    public Main__Win(JInternalFrame frame) {
        this.frame = frame;
    }

    public void initGui() {
        frame.setBackground(Application.FRAME_TRANSPARENT);
    }

    /**
     * Escape is bound either way; when remove is false the action does nothing, and when true it
     * runs the frame's default close operation.
     */
    public void removeEscape(boolean remove) {
        new WinKeys(frame)
                .setKey(KeyEvent.VK_ESCAPE, "ESC")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        if (remove) {
                            frame.doDefaultCloseAction();
                        }
                    }
                });
    }
}
