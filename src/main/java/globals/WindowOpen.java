/*
 * Adds JInternalFrame windows to a desktop pane and lays them over the whole pane, with the title
 * bar removed through Hide_Title. The frame is placed 30 pixels above the pane's top edge and made
 * 30 pixels taller, so its top strip sits outside the visible area. The open methods only add a
 * frame that is not yet visible. A frame that is already showing is just raised, and then its
 * bounds are set or animated through FrameAnimate. DisposeWindow closes a frame later on a
 * scheduler shared by every instance.
 */
package globals;

import java.awt.Rectangle;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import styles.DesktopPane;

import uiAction.animate.FrameAnimate;
import uiAction.win.Hide_Title;
import uiAction.win.MouseMotion;

public class WindowOpen {

    public void open(JInternalFrame nw, JDesktopPane desk) {

        // pack runs before the visibility check, so the frame is laid out even when it is only
        // being raised.
        nw.pack();
        if (nw.isVisible()) {
            
            nw.moveToFront();
            
        } else {
            
            desk.add(nw);
            new Hide_Title(nw).remove();
            // Height 1 puts the frame on the pane in a collapsed state. The full bounds are
            // applied in the try block below.
            nw.setBounds(0, 0, desk.getWidth(), 1);
            nw.setVisible(true);
            nw.moveToFront();
            MouseMotion mMotion =new MouseMotion(nw);
            nw.addMouseListener(mMotion);
        }
        try {
            // For an 800 by 600 pane this gives bounds (0, -30, 800, 630).
            nw.setBounds(0, -30, desk.getWidth(), desk.getHeight() + 30);
        } catch (Exception ex) {
            // Failures are only printed and the method returns normally.
            System.out.println("Error in opening...: " + ex.toString());
        }

    }

    public void openNew(JInternalFrame nw, JDesktopPane desk) {

        nw.pack();
        // Unlike open, a frame that is already visible is not moved to the front here. It only has
        // its bounds set again.
        if (!nw.isVisible()) {

            desk.add(nw);
            new Hide_Title(nw).remove();
            nw.setBounds(0, 0, desk.getWidth(), 1);
            nw.setVisible(true);
            nw.moveToFront();
               MouseMotion mMotion =new MouseMotion(nw);
            nw.addMouseListener(mMotion);
        }
        try {
            nw.setBounds(0, -30, desk.getWidth(), desk.getHeight() + 30);
        } catch (Exception e) {
        }

    }

    public void openDown(JInternalFrame nw, JDesktopPane desk) {

        nw.pack();
        if (nw.isVisible()) {
            nw.moveToFront();
        } else {
            desk.add(nw);
            new Hide_Title(nw).remove();
            nw.setBounds(0, -30, desk.getWidth(), 1);
            nw.setVisible(true);
            nw.moveToFront();
               MouseMotion mMotion =new MouseMotion(nw);
            nw.addMouseListener(mMotion);
        }
        try {
            // The animation grows the frame from height 1 to full height, with the top edge kept
            // at -30.
            Rectangle rfrom = new Rectangle(0, -30, desk.getWidth(), 1);
            Rectangle rto = new Rectangle(0, -30, desk.getWidth(), desk.getHeight() + 30);

            FrameAnimate animat = new FrameAnimate(nw, rfrom, rto);
            animat.start();

            
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Unknown error while opeing window.");
        }

    }
    public void openFromRight(JInternalFrame nw, JDesktopPane desk) {

        nw.pack();
        if (nw.isVisible()) {
            nw.moveToFront();
        } else {
            // No MouseMotion listener is added on this path, unlike the other open methods.
            desk.add(nw);
            new Hide_Title(nw).remove();
            // Starts with zero width at the pane's right edge. The animation below widens it to
            // cover the full pane from x = 0.
            nw.setBounds(desk.getWidth(), -30, 0, desk.getHeight() + 30);
            nw.setVisible(true);
            nw.moveToFront();
        }
        try {
            Rectangle rfrom = new Rectangle(desk.getWidth(), -30,  0, desk.getHeight() + 30);
            Rectangle rto = new Rectangle(0, -30, desk.getWidth(), desk.getHeight() + 30);

            FrameAnimate animat = new FrameAnimate(nw, rfrom, rto);
            animat.start();

 
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Unknown error while opeing window.");
        }

    }

    /**
     * Only shrinks the frame back to height 1 by animation. The frame stays on the desktop and is
     * not closed.
     */
    public void closeDown(JInternalFrame nw) {
        // getDesktopPane gives the pane the frame sits in. The frame must already be on a desktop.
        JDesktopPane desk = nw.getDesktopPane();
        try {

            Rectangle rfrom = new Rectangle(0, -30, desk.getWidth(), desk.getHeight() + 30);
            Rectangle rto = new Rectangle(0, -30, desk.getWidth(), 1);

            FrameAnimate animat = new FrameAnimate(nw, rfrom, rto);
            animat.start();

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Unknown error while closing window.");
        }

    }

    /**
     * Static, so every WindowOpen instance queues its delayed closes on this one background
     * thread.
     */
    private static final ScheduledExecutorService work = Executors.newSingleThreadScheduledExecutor();

    public void DisposeWindow(JInternalFrame f) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                close(f);
            }
        };
        // The frame is closed five seconds after this call. What closing does depends on the
        // frame's own default close operation.
        work.schedule(r, 5, TimeUnit.SECONDS);
    }

    public void close(JInternalFrame f) {
        f.doDefaultCloseAction();
    }
}
