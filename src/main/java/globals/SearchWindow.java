/*
 * Builds a search form with a headline that has no text until a caller sets it through
 * getHeadLine. Below it are a "Search By" label with a combo box and a "Value" label with a text
 * field, in two columns on a light panel. That panel sits in a teal content panel inside a
 * transparent outer panel. Callers fill the combo and read the field through the getters. Enter in
 * the combo's editor moves focus to the value field. A single GridBagLayout and one reused
 * constraints object lay out all three panels, so each block inherits the values it does not
 * reset.
 */
package globals;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class SearchWindow  {
    
   final private JPanel container = new JPanel();
    final private JPanel content = new JPanel();
   final private JPanel inner = new JPanel();
    
   final private JLabel headline = new JLabel();
   final private JLabel searchBy = new JLabel(" Search By");
   final private JLabel value = new JLabel(" Value");
      
   final private JTextField VAL=new JTextField();
    
   final private JComboBox COMBO= new JComboBox();

    public SearchWindow() {
       
    }

   
    
    /**
     * Applies SwingX autocompletion to the combo each time it is called, then returns the same
     * combo.
     */
    public JComboBox getCombo()
    {
        AutoCompleteDecorator.decorate(COMBO); 
        return COMBO; 
    }
    
  
       public JTextField getTF()
    {
        return VAL; 
    }
       
       public JLabel getHeadLine()
       {
           return headline;
       }

    public JPanel createGlass() 
    {
    //setting label's attributes
        headline.setFont(new Font("Tahoma", Font.PLAIN, 22));
        headline.setForeground(new Color(0, 102, 102));
        headline.setHorizontalAlignment(JLabel.CENTER);
        
        
        value.setOpaque(true);
        value.setFont(new Font("Tahoma", Font.PLAIN, 14));
        value.setBackground(new Color(204, 204, 204));
        
        searchBy.setOpaque(true);
        searchBy.setFont(new Font("Tahoma", Font.PLAIN, 14));
        searchBy.setBackground(new Color(204, 204, 204));
        
        COMBO.setFont(new Font("Tahoma", Font.PLAIN, 14));
      
        VAL.setFont(new Font("Tahoma", Font.PLAIN, 14));
        
         // The listener sits on the editor component, which receives typed keys when the combo is
         // editable.
         COMBO.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent evt)
            {
                //for enter key
                if(evt.getKeyCode()==KeyEvent.VK_ENTER)
                {
                    VAL.grabFocus();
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
            // Row 0: the headline spans both columns with 10-pixel margins.
            g.gridx = 0;
            g.gridy = 0;
            g.gridwidth=2;
            g.fill=GridBagConstraints.HORIZONTAL;
            g.ipadx=5;
            g.ipady=5;
            g.weightx=1;
            g.insets=new Insets(10,10,10,10);
            inner.add(headline,g);
            
            // Labels take column 0 with weightx 0, and fields take column 1 with weightx 1 to
            // absorb extra width. One-pixel insets between the label and field columns and between
            // rows 1 and 2 keep the four cells together as a block with 10-pixel outer edges.
            g.gridy=1;
            g.gridwidth=1;
            g.fill=GridBagConstraints.BOTH;
            g.weightx=0;
            g.insets=new Insets(10,10,1,1);
            inner.add(searchBy,g);
            
            g.gridy=2;
            g.fill=GridBagConstraints.BOTH;
            g.weightx=0;
            g.insets=new Insets(1,10,10,1);
            inner.add(value,g);
            
            g.gridx=1;
            g.gridy=1;
            g.fill=GridBagConstraints.BOTH;
            g.weightx=1;
            g.insets=new Insets(10,1,1,10);
            inner.add(COMBO,g);
            
            g.gridy=2;
            g.fill=GridBagConstraints.BOTH;
            g.weightx=1;
            g.insets=new Insets(1,1,10,10);
            inner.add(VAL,g);
        }
        //container contains inner
        content.setLayout(gl);
        content.setSize(400, 250);
        content.setBackground(new java.awt.Color(0, 102, 102));
        {
            // ipad is reset from the headline's 5 to 0 so inner gets no padding. The 15-pixel
            // insets leave a teal frame around inner.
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
            // Fill NONE keeps content at its preferred size. Anchor NORTH with weights 1 puts it
            // at the top centre, 40 pixels in.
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
