/*
 * Base class for a pick list window. The constructor builds a search field and a two-column table
 * of id and name, lets the subclass set the headline and table actions, and hooks the search field
 * so that DOWN or ENTER moves focus to the table while any other key release calls loadData with
 * the current text. When the frame opens, loadData runs with an empty search and the field takes
 * focus. Subclasses fill the table through setList and read the chosen row's id through getId.
 */
package px.dordatix.ui.extr.master;

import app.ui.builder.Gbc;
import app.ui.builder.LayoutBuilder;
import app.ui.controls.TextField;
import app.ui.panels.RootPanel;
import app.ui.panels.TablePanel;
import app.ui.utils.TableColumnCtrl;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import px.dordatix.db.models.inv.InvCategory;
import px.dordatix.db.models.xtra.SundryMaster;

// Pick list of item groups, categories or brands: typing searches (loadData), the subclass acts on the chosen row's id
public abstract class GroupCategorySelector extends JInternalFrame {

    public GroupCategorySelector() {
        initComponents();
        setHeadLine();
        // setHeadLine and tableActions run after initComponents, so the root panel, table and
        // field they use already exist.
        tableActions(tblPanel.getTable(), TF_Search);
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Checked on key release, so DOWN or ENTER in the field only moves focus and never
                // starts a search.
                if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    tblPanel.getTable().grabFocus();
                } else {
                    loadData(TF_Search.getText());
                }
            }
        });
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                // The first load runs when the frame opens, after construction, so a subclass's
                // own fields are set before its loadData runs.
                loadData("");
                TF_Search.grabFocus();
            }
        });
    }

    public abstract void setHeadLine();

    public abstract void loadData(String search);

    public abstract void tableActions(JTable table, JTextField TF_Search);

    public void setTitlE(String title) {
        rootPanel.setHeaderText(title);
    }

    // Rows of groups or categories (InvCategory) or of sundry masters such as brands (SundryMaster)
    public void setList(ArrayList<?> list) {
        // Objects that are neither InvCategory nor SundryMaster add no row.
        tblPanel.getTblStyle().clearRows();
        for (Object row : list) {
            if (row instanceof InvCategory cat) {
                tblPanel.getTblModel().addRow(new Object[]{cat.getId(), cat.getCategoryName()});
            } else if (row instanceof SundryMaster master) {
                tblPanel.getTblModel().addRow(new Object[]{master.getId(), master.getMasterName()});
            }
        }
        // Preselects the first row, so the table already has a current row when focus moves to it.
        if (!list.isEmpty()) {
            tblPanel.getTable().setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Column 0 holds the id that setList put there.
     */
    public long getId() {
        return tblPanel.getTblStyle().getLong(0);
    }

    private void initComponents() {
        rootPanel = new RootPanel()
                .size(500, 600, new Gbc().get())
                .header("SELECT", true)
                .get();
        rootPanel.setCloseAction(this);

        TF_Search = new TextField().small().textType();
        ArrayList<TableColumnCtrl> cols = new ArrayList<>();
        cols.add(new TableColumnCtrl(0, "ID", "N", true, 0, 0, 0));
        cols.add(new TableColumnCtrl(1, "NAME", "Y", false, 100, -1, -1));
        tblPanel = new TablePanel().setTable("GroupCategorySelector", cols).get();

        new LayoutBuilder(rootPanel.getConentPane(), "insets 10, gap 4, wrap 2", "[100][grow]", "[][grow]")
                .addField(" Search", TF_Search)
                .addComponent(tblPanel, "grow, push, span 2");

        setContentPane(rootPanel);
        pack();
    }

    RootPanel rootPanel;
    TextField TF_Search;
    TablePanel tblPanel;

}
