/*
 * Shows a small always-on-top borderless window near the top centre of the screen, with a bold
 * white message on a teal background, and can dispose of it after a delay. Callers must call build
 * before any show or hide, because those use the window and label that build creates. Each show
 * variant makes the window visible, may replace the text, and may schedule closeWin on the shared
 * closer thread.
 */
package globals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class Toast {

    JWindow window;
    JPanel panel;
    JLabel label;
    String message = "PLEASE WAIT";
    int xpoint = 0;
    int ypoint = 30;
    int width = 300;
    int height = 50;
    boolean visibility = false;

    public boolean getVisibility() {
        return visibility;
    }

    /**
     * Changes the label only if called before build, because initComponent reads message once when
     * it creates the label.
     */
    public Toast setDisplayString(String message) {
        this.message = message;
        return this;
    }

    public Toast build() {

        window = new JWindow();
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize(); // gets screen size
        // Centres the 300-pixel-wide window by taking half its width off the screen centre, so a
        // 1920-wide screen gives 960 - 150 = 810.
        xpoint = (size.width / 2) - (150);

        window.setSize(width, height);
        window.setLocation(xpoint, ypoint);
        window.setBounds(xpoint, ypoint, width, height);
        window.setAlwaysOnTop(true);
        window.getContentPane().setBackground(new Color(0,102,102));

        initComponent();

        return this;
    }

    /**
     * A close of zero or less leaves the window open until hide is called.
     */
    public void show(int close) {

        window.setVisible(true);
        if (close > 0) {
            closer.schedule(closeWin, close, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * When true, the window is disposed of after a fixed 6000 ms.
     */
    public void show(boolean autoClose) {

        window.setVisible(true);

        if (autoClose) {
            closer.schedule(closeWin, 6000, TimeUnit.MILLISECONDS);
        }

    }

    public void show(String message, boolean autoClose) {
       
        this.message = message;
        // The label must be updated as well, since it copied message only once, in build.
        label.setText(message);
        window.setVisible(true);
        
        if (autoClose) {
            closer.schedule(closeWin, 6000, TimeUnit.MILLISECONDS);
        }

    }
   
    public void show(String message, int close) {
       
        this.message = message;
        label.setText(message);        
        window.setVisible(true);
        
        if (close > 0) {
            closer.schedule(closeWin, close, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * Any close already scheduled still runs later and disposes of the window again.
     */
    public void hide() {
        window.dispose();
    }

    private void initComponent() {

        panel = new JPanel();
        panel.setBorder(new LineBorder(new Color(240, 240, 240), 1, false));

        GridBagConstraints g = new GridBagConstraints();
        GridBagLayout gl = new GridBagLayout();
        // The panel fills the window inside 5-pixel insets, and the label then stretches only
        // horizontally.
        window.setLayout(gl);
        g.gridx = 0;
        g.gridy = 0;
        g.fill = GridBagConstraints.BOTH;
        g.anchor = GridBagConstraints.CENTER;
        g.insets = new Insets(5, 5, 5, 5);
        g.weightx = 1.0d;
        g.weighty = 1.0d;
        window.add(panel, g);

        panel.setLayout(gl);
        panel.setBackground(new Color(0,102,102));

        label = new JLabel(message);
        label.setFont(new Font("Tahoma", Font.BOLD, 18));
        label.setForeground(Color.white); // sets color of the text
        label.setHorizontalAlignment(SwingConstants.CENTER);

        g.weightx = 1.0d;
        g.weighty = 0.0d;
        g.ipadx = 5;
        g.ipady = 5;
        g.fill = GridBagConstraints.HORIZONTAL;
        panel.add(label, g);

    }

    // one daemon thread closes every toast, so toasts neither pile up threads nor keep the program from exiting
    static final ScheduledExecutorService closer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "toast-closer");
        t.setDaemon(true);
        return t;
    });

    /**
     * Runs on the closer thread, not the Swing event thread.
     */
    Runnable closeWin = new Runnable() {
        @Override
        public void run() {

            window.dispose();

        }
    };

}
