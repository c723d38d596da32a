/*
 * Helpers for a registration form: one reports whether an internet connection is available by
 * rewriting a status label, and the other chains a fixed sequence of text fields so each one's
 * action hands on to the next, ending at the register button. The two methods share no state and
 * can be called in any order.
 */
package com.dordatix.desktop.company.utils;

import globals.CheckInternet;
import globals.MoveFocus;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Hack__Register {

    /**
     * The check runs on a new thread, so the caller returns at once. The label changes only after
     * CheckInternet.Available() finishes: teal text on success, red otherwise.
     */
    public void CheckInternet(JLabel label) {
        Thread T = new Thread(new Runnable() {
            @Override
            public void run() {
                CheckInternet ci = new CheckInternet();
                if (ci.Available()) {
                    label.setForeground(new Color(0, 102, 102));
                    label.setText("Internet detected. Ready to register.");
                } else {
                    label.setForeground(Color.red);
                    label.setText("You are not connected to internet..");
                }
            }
        });

        T.start();
    }

    public void MoveFocus(
            JTextField T_CompanyName,
            JTextField T_Tagline,
            JTextField T_Address,
            JTextField T_City,
            JTextField T_State,
            JTextField T_Country,
            JTextField T_Zip,
            JTextField T_Phone,
            JTextField T_GSTN,
            JTextField T_Email,
            JButton Btn_Register) {

        // A JTextField fires its action when Enter is pressed, and each listener gets the current
        // field and the next one in form order.
        T_CompanyName.addActionListener(new MoveFocus(T_CompanyName, T_Tagline));
        T_Tagline.addActionListener(new MoveFocus(T_Tagline, T_Address));
        T_Address.addActionListener(new MoveFocus(T_Address, T_City));
        T_City.addActionListener(new MoveFocus(T_City, T_State));
        T_State.addActionListener(new MoveFocus(T_State, T_Country));
        T_Country.addActionListener(new MoveFocus(T_Country, T_Zip));
        T_Zip.addActionListener(new MoveFocus(T_Zip, T_Phone));
        T_Phone.addActionListener(new MoveFocus(T_Phone, T_GSTN));
        T_GSTN.addActionListener(new MoveFocus(T_GSTN, T_Email));
        T_Email.addActionListener(new MoveFocus(T_Email, Btn_Register));

    }
}
