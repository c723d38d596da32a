/*
 * Sets up a Swing main window and its logo label, and loads the application name. setConfig first
 * applies the bundled 64-pixel logo to both the frame icon and the label. It then replaces both
 * with a __logo.png file from the working directory, if one exists. setAppName stores text read
 * from app_name.txt in Application.APP_NAME for other code to use.
 */
package com.dordatix.upd.utils;

import com.dordatix.desktop.utils.files.FileRW;

import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Utils_MainWin {

    public JFrame frame;

    public Utils_MainWin(JFrame frame) {
        this.frame = frame;
    }

    public void setConfig(JLabel logo) {
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setIconImage(new ImageIcon(getClass().getResource("/com/dordatix/upd/img/logo_64.png")).getImage());

        logo.setIcon(new ImageIcon(getClass().getResource("/com/dordatix/upd/img/logo_64.png")));

        // The path is resolved against the process working directory, so whether the override
        // applies depends on where the program is launched.
        String userDir = System.getProperty("user.dir");
        String iconFile = userDir + File.separator + "__logo.png";
        File file = new File(iconFile);

        if (file.exists()) {

            String fname = file.getAbsolutePath();

            // The frame icon gets the file at its original size; only the label's copy below is
            // rescaled.
            frame.setIconImage(new ImageIcon(fname).getImage());
            ImageIcon imageIcon = new ImageIcon(fname);

            Image image = imageIcon.getImage();

            // The image is forced to 100x100 whatever its original proportions, so a non-square
            // file is stretched.
            Image newimg = image.getScaledInstance(100, 100, java.awt.Image.SCALE_SMOOTH);
            imageIcon = new ImageIcon(newimg);

            logo.setIcon(imageIcon);

        }

    }

    public void setAppName() {

        String appName = new FileRW("app_name.txt").read();
        System.out.println(appName);
        // Code that reads APP_NAME before this call sees the earlier value.
        Application.APP_NAME = appName;
    }

}
