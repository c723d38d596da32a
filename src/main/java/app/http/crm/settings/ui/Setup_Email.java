/*
 * Internal frame that edits the SMTP settings. The constructor builds the form, then load() fills
 * it from the JSON file, and SAVE writes every field back as one object with the keys host, port,
 * email and password. The components are final fields initialised before the constructor body
 * runs, which is why initComponents() can already use them.
 */
package app.http.crm.settings.ui;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.utils.files.FileRW;
import com.dordatix.desktop.utils.files.JsonReadr;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import org.json.JSONObject;

/**
 * E-mail account the documents are shared from, kept in Application.FILE_EMAIL_SETUP.
 */
public class Setup_Email extends JInternalFrame {

    public Setup_Email() {
        // The frame has a title, is closable, and cannot be resized, maximised or iconified.
        super("EMAIL SETUP", false, true, false, false);
        initComponents();
        load();
    }

    private void initComponents() {
        // Two columns that wrap after each pair: labels are right-aligned, and fields take a fixed
        // 300-pixel column.
        setLayout(new MigLayout("wrap 2, insets 16, align center top", "[right][300!]"));
        l_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        l_Close.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Clicking [X] runs the same default close action as the frame's own close button.
                doDefaultCloseAction();
            }
        });
        // split 2 puts the title and the [X] label in the same first row.
        add(new JLabel("EMAIL SETUP"), "split 2, span 2, growx, gapbottom 12");
        add(l_Close, "right, gapbottom 12");
        add(new JLabel("SMTP Server"));
        add(tf_Host, "growx");
        add(new JLabel("Port"));
        add(tf_Port, "growx");
        add(new JLabel("Email"));
        add(tf_Email, "growx");
        add(new JLabel("Password"));
        add(tf_Password, "growx");
        add(l_Message, "span 2, growx");
        add(btn_Save, "span 2, right");
        btn_Save.addActionListener(e -> save());
        pack();
    }

    private void load() {
        JSONObject json = new JsonReadr(Application.FILE_EMAIL_SETUP).getJObject();
        tf_Host.setText(json.optString("host"));
        // A missing port defaults to "587", while the other missing keys give empty fields.
        tf_Port.setText(json.optString("port", "587"));
        tf_Email.setText(json.optString("email"));
        tf_Password.setText(json.optString("password"));
    }

    private void save() {
        JSONObject json = new JSONObject();
        json.put("host", tf_Host.getText().trim());
        json.put("port", tf_Port.getText().trim());
        json.put("email", tf_Email.getText().trim());
        // getPassword() returns a char array, so it is turned into a String here, and unlike the
        // other fields it is not trimmed: leading and trailing spaces are kept.
        json.put("password", new String(tf_Password.getPassword()));
        // Creates any missing parent folders so that the write has a directory to go into.
        new File(Application.FILE_EMAIL_SETUP).getParentFile().mkdirs();
        new FileRW(Application.FILE_EMAIL_SETUP).write(json.toString());
        l_Message.setText("Email setup saved.");
    }

    private final JTextField tf_Host = new JTextField();
    private final JTextField tf_Port = new JTextField();
    private final JTextField tf_Email = new JTextField();
    private final JPasswordField tf_Password = new JPasswordField();
    private final JLabel l_Message = new JLabel(" ");
    private final JLabel l_Close = new JLabel("[X]");
    private final JButton btn_Save = new JButton("SAVE");
}
