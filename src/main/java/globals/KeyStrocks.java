/*
 * Binds one bare key, fired on press, on a component to an action that runs whenever focus is
 * inside that component. Three bindings are offered: opening an internal frame on a desktop
 * through WindowOpen, focusing a table and selecting its first row, or an action that does
 * nothing. The five-argument constructor feeds OpenWindowOnKeyHit, and the table constructor feeds
 * selectTableRowOnKeyHit. The name in str links the input-map entry to its action-map entry, so
 * binding again with the same name replaces the earlier action.
 */
package globals;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class KeyStrocks
{
    int key;
    JDesktopPane desk;
    JInternalFrame frame;
    String str;
    JComponent comp;
    JTable table;
    
    public KeyStrocks()
    {}
    
    public KeyStrocks(int key, JDesktopPane desk, JInternalFrame frame, String str, JComponent comp) {
        this.key = key;
        this.desk = desk;
        this.frame = frame;
        this.str = str;
        this.comp = comp;
    }
    
    public void OpenWindowOnKeyHit()
    { 
           // Modifiers 0 and onKeyRelease false mean the plain key on press, e.g. F2 but not
           // Shift+F2.
           final KeyStroke DownKey = KeyStroke.getKeyStroke(key, 0, false);
            
            Action action = new AbstractAction() 
            {
                @Override
                public void actionPerformed(ActionEvent e) {
                    open();
                }
            };
             
            // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the key work while comp or any of its
            // descendants has focus.
            comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DownKey, str);
            comp.getActionMap().put(str, action);
    }
    public void open()
    {
        // A fresh WindowOpen is made on each key press.
        WindowOpen w=new  WindowOpen();
        w.open(frame,desk);  
    }
    
    public KeyStrocks(int key, JTable table, String str, JComponent comp) {
        this.key = key;
        this.str = str;
        this.comp = comp;
        this.table = table;
    }

    public void  selectTableRowOnKeyHit()
    {
          final KeyStroke DownKey = KeyStroke.getKeyStroke(key, 0, false);
            
            Action action = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) 
                {
                
                    // The guard matters because setRowSelectionInterval(0,0) throws on a table
                    // with no rows.
                    if(table.getModel().getRowCount()>0)
                    {
                        table.grabFocus();
                        table.setRowSelectionInterval(0,0);
                    }
                }
            };
             
            comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DownKey, str);
            comp.getActionMap().put(str, action);
    }
    
    /**
     * Maps the key to an action whose body is empty, so a press reaching this binding triggers
     * nothing.
     */
    public void removeKeyJTable()
    {
          final KeyStroke DownKey = KeyStroke.getKeyStroke(key, 0, false);
            
            Action action = new AbstractAction() 
            {    

                @Override
                public void actionPerformed(ActionEvent e) 
                {
                }
            };
             
            comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DownKey, str);
            comp.getActionMap().put(str, action);
    }
}
