/*
 * Turns a text field into a key-driven switch between two fixed words. Each method adds a key
 * listener that acts on key release, after the typed character has already gone into the field, so
 * setText then replaces the whole text. For example, with "YES" shown, releasing N makes the field
 * read "NO". Calling several methods on one field stacks their listeners.
 */
package uiAction.tfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class TextToogle {

    private JTextField tField;

    public TextToogle(JTextField tField) {
        this.tField = tField;
    }

    /**
     * Only Y and N change the text; any other typed character stays in the field as typed.
     */
    public void yesNo() {
        tField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_Y) {
                    tField.setText("YES");
                }
                if (e.getKeyCode() == KeyEvent.VK_N) {
                    tField.setText("NO");
                }
            }
        });
    }
    
     /**
      * Enter, Escape and modifier keys are ignored. Every other key, including digits, arrows and
      * Backspace, counts as yes and sets "YES". The callback runs after the text changes.
      */
     public void yesNo(OnTFieldKey onKey){
        tField.addKeyListener(new KeyAdapter() {
                                @Override
                                public void keyReleased(KeyEvent e) {
                                    switch(e.getKeyCode()){
                                        case KeyEvent.VK_Y : tField.setText("YES");onKey.run();break;
                                        case KeyEvent.VK_N : tField.setText("NO");onKey.run();break;
                                        case KeyEvent.VK_ENTER : break;
                                        case KeyEvent.VK_ESCAPE    : break;
                                        // A released Shift, Ctrl, Alt, AltGr or Meta key leaves
                                        // the text alone, so holding Shift while typing N still
                                        // ends on "NO".
                                        case KeyEvent.VK_SHIFT : case KeyEvent.VK_CONTROL : case KeyEvent.VK_ALT : case KeyEvent.VK_ALT_GRAPH : case KeyEvent.VK_META : break;
                                        default : tField.setText("YES");onKey.run();break;
                                    }
                                }
                            });
    }

    /**
     * C sets "Cr" and D sets "Dr"; other keys leave the field as typed.
     */
    public void crDr() {
        tField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_C) {
                    tField.setText("Cr");
                }
                if (e.getKeyCode() == KeyEvent.VK_D) {
                    tField.setText("Dr");
                }
            }
        });
    }
    
    /**
     * Single-letter form of the switch, with no callback: every key other than N, Enter, Escape
     * and the modifiers sets "Y".
     */
    public void YN() {
        tField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                switch(e.getKeyCode()){
                    case KeyEvent.VK_Y : tField.setText("Y");break;
                    case KeyEvent.VK_N : tField.setText("N");break;
                    case KeyEvent.VK_ENTER : break;
                    case KeyEvent.VK_ESCAPE    : break;
                    case KeyEvent.VK_SHIFT : case KeyEvent.VK_CONTROL : case KeyEvent.VK_ALT : case KeyEvent.VK_ALT_GRAPH : case KeyEvent.VK_META : break;
                    default : tField.setText("Y");break;
                }
            }
        });
    }
    
    /**
     * Same key rules as YN(), with the callback run after Y, after N, or after any other key that
     * sets "Y".
     */
    public void YN(OnTFieldKey onKey){
        tField.addKeyListener(new KeyAdapter() {
                                @Override
                                public void keyReleased(KeyEvent e) {
                                    switch(e.getKeyCode()){
                                        case KeyEvent.VK_Y : tField.setText("Y");onKey.run();break;
                                        case KeyEvent.VK_N : tField.setText("N");onKey.run();break;
                                        case KeyEvent.VK_ENTER : break;
                                        case KeyEvent.VK_ESCAPE    : break;
                                        case KeyEvent.VK_SHIFT : case KeyEvent.VK_CONTROL : case KeyEvent.VK_ALT : case KeyEvent.VK_ALT_GRAPH : case KeyEvent.VK_META : break;
                                        default : tField.setText("Y");onKey.run();break;
                                    }
                                }
                            });
    }

    /**
     * Y and any unlisted key set "YES" and run yes. N sets "NO" and runs no. Enter, Escape and the
     * modifier keys run neither.
     */
    public void yesNo(Runnable yes, Runnable no) {

        tField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_Y:
                        tField.setText("YES");
                        yes.run();
                        break;
                    case KeyEvent.VK_N:
                        tField.setText("NO");
                        no.run();
                        break;
                    case KeyEvent.VK_ENTER:
                        break;
                    case KeyEvent.VK_ESCAPE:
                        break;
                    case KeyEvent.VK_SHIFT:
                    case KeyEvent.VK_CONTROL:
                    case KeyEvent.VK_ALT:
                    case KeyEvent.VK_ALT_GRAPH:
                    case KeyEvent.VK_META:
                        break;
                    default:
                        tField.setText("YES");
                        yes.run();
                        break;
                }
            }
        });
    }

}
