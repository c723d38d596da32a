/*
 * Small internal frame that reads a day number from a text field and, when the button is clicked,
 * passes it to the OnDaySet callback before closing itself.
 */
package px.ui25.dialogs;

import javax.swing.JInternalFrame;

import px.ui25.comps.Button;
import px.ui25.comps.Card;
import px.ui25.comps.RootPanel;
import px.ui25.comps.TextField;
import px.ui25.panels.LayoutBuilder;

import uistyle.glass.util.OnDaySet;

public class DaySetter extends JInternalFrame {

    TextField tfDay;
    Button btnSet;
    RootPanel root;
    Card container;
    OnDaySet settr;

    public DaySetter(OnDaySet settr) {
        this.settr = settr;
        initComponents();
    }

    private void initComponents() {
        root = new RootPanel().size(350, 250).header("SELECT DAY").get();
        container = root.getConentPane();
        tfDay = new TextField().small().alignCenter().integer();
        btnSet = new Button("SET DAY").outlined().small();
        // One column with two rows: the field above the button, both stretched to the column
        // width.
        new LayoutBuilder(container,
                "insets 12, gap 2, align center center",
                "[]",
                "[][]")
                .addComponent(tfDay, "growx")
                .addComponent(btnSet, "growx")
                .build();
        btnSet.addActionListener(e -> {
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text, so in
            // that case neither the callback nor the close below runs.
            settr.onSet(Integer.parseInt(tfDay.getText()));
            doDefaultCloseAction();
        });
        getContentPane().add(root);
        pack();
    }
}
