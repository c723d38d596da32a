/*
 * Builds a date-range form: a headline, "Date from" and "Date to" labels beside two dd-MM-yyyy
 * date pickers, and a View button. These sit in a light inner panel framed by a teal content panel
 * inside a transparent outer panel. Components are created with the object, and createGlass
 * styles, wires and assembles them. Callers read the pickers and attach behaviour to the button
 * through the getters, since this class gives the button no action. Enter in the first picker
 * moves focus to the second, and Enter there moves it to the button.
 */
package globals;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXDatePicker;

public class DateSelector{
    private JPanel container = new JPanel();
    private JPanel content = new JPanel();
    private JPanel inner = new JPanel();
    
    private JLabel headline = new JLabel("SELECT DURATION");
    private JLabel DateFrom = new JLabel(" Date from");
    private JLabel DateTo = new JLabel(" Date to");
    
    private JXDatePicker dt_f=new JXDatePicker();
    private JXDatePicker dt_t=new JXDatePicker();    
    private JButton btn= new JButton();

    public DateSelector() {
    }
    
    public JXDatePicker getFirstDate() {
        return dt_f;
    }
    
    public JXDatePicker getLastDate() {
        return dt_t;
    }
    public JButton getButton() {
        return btn;
    }

    /**
     * One GridBagLayout serves all three panels, since it stores constraints per component. One
     * constraints object is reused, so values not reset carry over from block to block.
     */
    public JPanel createGlass() 
    {
    //setting label's attributes
        headline.setFont(new Font("Tahoma", Font.PLAIN, 22));
        headline.setForeground(new Color(0, 102, 102));
        headline.setHorizontalAlignment(JLabel.CENTER);
        
        DateFrom.setOpaque(true);
        DateFrom.setFont(new Font("Tahoma", Font.PLAIN, 14));
        DateFrom.setBackground(new Color(204, 204, 204));
        
        DateTo.setOpaque(true);
        DateTo.setFont(new Font("Tahoma", Font.PLAIN, 14));
        DateTo.setBackground(new Color(204, 204, 204));
        
        dt_f.setFont(new Font("Tahoma", Font.PLAIN, 14));
        dt_t.setFont(new Font("Tahoma", Font.PLAIN, 14));
        
        // The same pattern is used to show dates and to parse typed text.
        dt_f.setFormats(new String[] {"dd-MM-yyyy"});
        dt_t.setFormats(new String[] {"dd-MM-yyyy"});
        
        btn.setText("View");
        btn.setFont(new Font("Tahoma", Font.PLAIN, 12));
        
         // The listener goes on the picker's editor because that text field, not the picker,
         // receives the typed keys.
         dt_f.getEditor().addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent evt)
            {
                //for enter key
                if(evt.getKeyCode()==KeyEvent.VK_ENTER)
                {
                    dt_t.grabFocus();
                }
            }

       });
         
        dt_t.getEditor().addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent evt)
            {
                //for enter key
                if(evt.getKeyCode()==KeyEvent.VK_ENTER)
                {
                    btn.grabFocus();
                }
            }

       });
        
        // layout and design
        
        GridBagConstraints g = new GridBagConstraints();
        GridBagLayout gl = new GridBagLayout();
        
        //inner contains all the components
        inner.setBackground(new Color(240, 240, 240));
        inner.setLayout(gl);
        {
            // Row 0: the headline spans all four columns, with 5 pixels of internal padding and
            // 10-pixel margins.
            g.gridx = 0;
            g.gridy = 0;
            g.gridwidth=4;
            g.fill=GridBagConstraints.HORIZONTAL;
            g.ipadx=5;
            g.ipady=5;
            g.weightx=1;
            g.insets=new Insets(10,10,10,10);
            inner.add(headline,g);
            
            // Row 1 runs label, picker, label, picker in columns 0 to 3. Labels keep weightx 0 and
            // their natural width, while the two pickers with weightx 1 split the extra width
            // equally. One-pixel inner insets keep each label close to its picker.
            g.gridy=1;
            g.gridwidth=1;
            g.fill=GridBagConstraints.BOTH;
            g.weightx=0;
            g.insets=new Insets(10,10,10,1);
            inner.add(DateFrom,g);
            
            g.gridx=2;
            g.gridy=1;
            g.fill=GridBagConstraints.BOTH;
            g.weightx=0;
            g.insets=new Insets(10,1,10,1);
            inner.add(DateTo,g);
            
            g.gridx=1;
            g.gridy=1;
            g.fill=GridBagConstraints.BOTH;
            g.weightx=1;
            g.insets=new Insets(10,1,10,1);
            inner.add(dt_f,g);
            
            g.gridx=3;
            g.gridy=1;
            g.fill=GridBagConstraints.BOTH;
            g.weightx=1;
            g.insets=new Insets(10,1,10,10);
            inner.add(dt_t,g);
                    
            // Row 2: the button spans all four columns, and its 60-pixel side insets make it
            // narrower than the row. ipad is reset so it does not inherit the 5-pixel padding.
            g.gridx=0;
            g.gridy=2;
            g.ipadx=0;
            g.ipady=0;
            g.gridwidth=4;
            g.fill=GridBagConstraints.BOTH;
            g.anchor=GridBagConstraints.CENTER;
            g.weightx=1;
            g.insets=new Insets(10,60,30,60);
            inner.add(btn,g);
        }
        //container contains inner
        content.setLayout(gl);
        content.setSize(400, 250);
        content.setBackground(new java.awt.Color(0, 102, 102));
        {
            // gridwidth must drop back from the button's 4 to 1, and ipad to 0. The 15-pixel
            // insets leave a teal band of content visible around inner as a frame.
            g.gridx = 0;
            g.gridy = 0;
            g.gridwidth=1;
            g.fill=GridBagConstraints.BOTH;
            g.ipadx=0;
            g.ipady=0;
            g.weightx=1;
            g.weighty=1;
            g.insets=new Insets(15,15,15,15);
            content.add(inner,g);
        }
        //glass contains container
        container.setOpaque(false);
        container.setLayout(gl);
        {
            // Fill NONE keeps content at its preferred size. Anchor NORTH with weights 1 pins it
            // at the top centre, 40 pixels below the container's top edge.
            g.fill=GridBagConstraints.NONE;
            g.anchor=GridBagConstraints.NORTH;
            g.insets=new Insets(40,40,40,40);
            g.weightx=1;
            g.weighty=1;
            container.add(content,g);
        }
        return container;
    }

}
