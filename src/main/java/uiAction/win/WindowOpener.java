/*
 * Opens an internal frame on a desktop pane without its title bar, filling the desk either at once
 * or animated from the top or bottom edge. Each public method stores the frame and desk in fields
 * and queues one of the Runnables on the Swing event thread. The Runnables read those fields when
 * they run, so a second open on the same instance before the first runs makes both use the latest
 * frame. The capitalised methods use the desk from the constructor, so they need a constructor
 * that sets it.
 */
package uiAction.win;

import java.awt.Rectangle;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import uiAction.animate.FrameAnimate;

/**
 * Class with multi-purpose internal frame opener
 */
public class WindowOpener {
    
    JInternalFrame frame;
    JDesktopPane desk;
    
    public WindowOpener() {
    }
    
    public WindowOpener(JDesktopPane desk) {
        this.desk = desk;
    }
    
    public WindowOpener(JInternalFrame parent) {
        this.desk = parent.getDesktopPane();
    }

    public void OpenDown(JInternalFrame frame) {
        this.openDown(desk, frame);
    } 
        
    public void OpenUp (JInternalFrame frame) {
        this.openUp(desk, frame);        
    }
    
    public void Open (JInternalFrame frame) {
        this.open(desk, frame);
    }
    
    public void OpenFixed (JInternalFrame frame) {
        this.openFixed(frame);
    }

    public void openDown(JDesktopPane desk, JInternalFrame frame) {
        this.frame = frame;
        this.desk = desk;  
        SwingUtilities.invokeLater(open_down);
    }

    public void openUp(JDesktopPane desk, JInternalFrame frame) {
        this.frame = frame;
        this.desk = desk;
        SwingUtilities.invokeLater(open_up);
    }

    public void open(JDesktopPane desk, JInternalFrame frame) {
        this.frame = frame;
        this.desk = desk;
        SwingUtilities.invokeLater(open);
    }
    
    private void  openFixed(JInternalFrame frame) {
        this.frame = frame;
        SwingUtilities.invokeLater(open_fixed);
    }
    
    protected Runnable open = new Runnable() {
        @Override
        public void run() {
                new Hide_Title(frame).remove();
                frame.pack();
                desk.add(frame);
                // The frame is raised 30 pixels above the desk and made 30 pixels taller, so its
                // top 30 pixels stay out of view; a desk of 800 by 600 gives bounds 0, -30, 800,
                // 630.
                frame.setBounds(0, -30, desk.getWidth(), desk.getHeight() + 30);
                frame.setVisible(true);
                frame.moveToFront();
                MouseMotion mMotion = new MouseMotion(frame);
                frame.addMouseListener(mMotion);
                frame.addMouseMotionListener(mMotion);
        }
    };
    
    /**
     * Same as open, but registers MouseMotion only as a mouse listener, not as a mouse motion
     * listener.
     */
    protected Runnable open_fixed = new Runnable() {
        @Override
        public void run() {
                new Hide_Title(frame).remove();
                frame.pack();
                desk.add(frame);
                frame.setBounds(0, -30, desk.getWidth(), desk.getHeight() + 30);
                frame.setVisible(true);
                frame.moveToFront();
                MouseMotion mMotion = new MouseMotion(frame);
                frame.addMouseListener(mMotion);
        }
    };
    
    protected Runnable open_down = new Runnable() {
        @Override
        public void run() {
            new Hide_Title(frame).remove();
            frame.pack();
            desk.add(frame);
            // Starts one pixel tall at the final top edge, then FrameAnimate runs from that
            // rectangle to the full-size bounds used by open.
            frame.setBounds(0, -30, desk.getWidth(), 1);
            frame.setVisible(true);
            frame.moveToFront();
            try {
            Rectangle rfrom = new Rectangle(0, -30, desk.getWidth(), 1);
            Rectangle rto = new Rectangle(0, -30, desk.getWidth(), desk.getHeight() + 30);
            new FrameAnimate(frame, rfrom, rto).start();
            MouseMotion mMotion = new MouseMotion(frame);
            frame.addMouseListener(mMotion);
            frame.addMouseMotionListener(mMotion);
            } catch (Exception ex) {
                System.out.println("Error: "+ex.toString());
            }
        }
    };

     protected Runnable open_up = new Runnable() {
        @Override
        public void run() {
            new Hide_Title(frame).remove();
            frame.pack();
            desk.add(frame);
            // Starts one pixel tall, 30 pixels below the desk's bottom edge (y 630 on a 600-high
            // desk), and grows to the same bounds as open.
            frame.setBounds(0, desk.getHeight() + 30, desk.getWidth(), 1);
            frame.setVisible(true);
            frame.moveToFront();
            try {
            Rectangle rfrom = new Rectangle(0, desk.getHeight() + 30, desk.getWidth(), 1);
            Rectangle rto = new Rectangle(0, -30, desk.getWidth(), desk.getHeight() + 30);
            new FrameAnimate(frame, rfrom, rto).start();
            MouseMotion mMotion = new MouseMotion(frame);
            frame.addMouseListener(mMotion);
            frame.addMouseMotionListener(mMotion);
            } catch (Exception ex) {
                System.out.println("Error: "+ex.toString());
            }
        }
    };
    
}
