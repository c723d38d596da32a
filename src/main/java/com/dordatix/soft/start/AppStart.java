/*
 * Starts the desktop application. On the Swing event thread it applies the system look and feel
 * and a few UI defaults, then opens the startup configuration window.
 */
package com.dordatix.soft.start;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.ColorUIResource;

public class AppStart {

    /**
     * The look and feel must be set before any window is built so new components pick it up. The
     * UIManager.put calls sit after setLookAndFeel inside the try, so if that call fails none of
     * the overrides apply; the error is printed and startup continues.
     */
    private void setLF() {
        try {
            javax.swing.UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            UIManager.put("OptionPane.background", new ColorUIResource(240, 240, 240));
            UIManager.put("OptionPane.messageFont", new Font("Tahoma", Font.PLAIN, 16));
            UIManager.put("Panel.background", new ColorUIResource(240, 240, 240));
            UIManager.put("ScrollBar.width", 10);
            UIManager.put("ProgressBar.foreground", new Color(0, 102, 102));
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            System.out.println("Error: Error in loading UI-Manager");
            System.err.println(ex.toString());
        }
    }

    public void ShowGui() {
        SoftConfig cp = new SoftConfig();
        cp.setVisible(true);
    }

    public static void main(String[] args) {
        // invokeLater runs all UI creation on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                AppStart P = new AppStart();
                P.setLF();
                P.ShowGui();
            }
        });
    }
}
