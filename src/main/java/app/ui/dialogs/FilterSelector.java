/*
 * Shows a modal table of FilterKey entries, one checkbox per row, plus a Select All box, and hands
 * the same list back with each active flag updated when FILTER is pressed. Table row i mirrors
 * list element i because rows are added in list order. Checkbox edits, row clicks and Select All
 * each write both the model and the list, then re-evaluate Select All. Escape closes without
 * calling the listener.
 */
package app.ui.dialogs;

import app.ui.builder.LayoutBuilder;
import app.ui.controls.Button;
import app.ui.controls.Card;
import app.ui.controls.CheckBox;
import app.ui.controls.Tables;
import app.ui.panels.RootPanel;

import com.dordatix.desktop.utils.xtra.FilterKey;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

public class FilterSelector extends JDialog {

	JScrollPane scrollbar;
	JXTable table;
	Tables tstyle;
	DefaultTableModel tModel;
	CheckBox cbSelectAll;
	Button btnSelect;
	List<FilterKey> list;
	Dialogs.OnFilterSelect listener;

	public FilterSelector(Window parent, List<FilterKey> list, Dialogs.OnFilterSelect listener) {
		super(parent);
		this.listener = listener;
		this.list = list;

		initComponent();
	}

	private void initComponent() {
		// Has to precede pack(), which makes the dialog displayable and fixes its decoration.
		setUndecorated(true);
		RootPanel root = new RootPanel().size(350, 500).header("FILTER").withFooter().get();
		Card container = root.getConentPane();
		Card footer = root.getFooterPane();

		buildTable();
		buildFooter(footer);

		new LayoutBuilder(container, "insets 12, gap 12", "[grow]", "[][grow]")
				.addComponent(cbSelectAll, "growx, wrap").addComponent(scrollbar, "grow, push");

		getContentPane().setLayout(new GridBagLayout());
		getContentPane().add(root, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		pack();
		setLocationRelativeTo(getParent());
		setModal(true);
		closeOnEscape();
	}

	private void buildFooter(Card footer) {
		btnSelect = new Button("FILTER").bordered();

		new LayoutBuilder(footer, "insets 6 12 6 12", "[grow]", "[]").addComponent(btnSelect, "growx");
		btnSelect.addActionListener(e -> {

			// Commits any checkbox still being edited, so that toggle is counted before the list
			// reaches the listener.
			syncListFromTable();
			// The listener must be non-null; it receives the list instance given to the
			// constructor.
			listener.onFilterSelect(list);
			dispose();
		});
	}

	private void closeOnEscape() {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_ESCAPE, "KEY_ESCAPE");
		getRootPane().getActionMap().put("KEY_ESCAPE", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
	}

	private void buildTable() {

		if (list != null && list.isEmpty()) {

		}

		tModel = new DefaultTableModel(new Object[][] {},
				new String[] { "ID", "#", "FILTER NAME" }) {
			@Override
			public Class<?> getColumnClass(int columnIndex) {
				// Declaring column 1 as Boolean makes the table draw and edit it as a checkbox,
				// and it is the only editable column.
				return columnIndex == 1 ? Boolean.class : String.class;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}
		};

		tstyle = new Tables().build(tModel);

		// Needs a non-null list; each row holds key, active flag and display value, in that order.
		for (FilterKey k : list) {
			tstyle.getTableModel().addRow(new Object[] { k.getKey(), k.isActive(), k.getVal() });
		}

		table = tstyle.get();
		// the ID column is kept in the model but hidden
		tstyle.setColumnWidth(0, 0, 0, 0);
		tstyle.setColumnWidth(1, 30, 30, 30);
		tstyle.setColumnWidth(2, 150, -1, -1);

		scrollbar = new JScrollPane();
		scrollbar.setViewportView(table);
		table.setAutoCreateRowSorter(false);
		// Starts checked only when the list is non-empty and every entry is active.
		cbSelectAll = new CheckBox("Select All", areAllActive()).bold().size14();
		addActions();
	}

	private void addActions() {
		cbSelectAll.addActionListener(
				e -> setAllActive(cbSelectAll.isSelected()));

		table.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				int col = table.columnAtPoint(e.getPoint());

				// Clicks on column 1 are left to the checkbox editor so that one click does not
				// toggle twice; a click outside any row gives -1.
				if (!(row >= 0) || col == 1) {
					return;
				}

				boolean active = !Boolean.TRUE.equals(tModel.getValueAt(row, 1));
				setRowActive(row, active);

			}

		});

		tModel.addTableModelListener(e -> {
			if (e.getColumn() != 1 || e.getFirstRow() < 0) {
				return;
			}

			int row = e.getFirstRow();
			if (row < list.size()) {
				list.get(row).setActive(Boolean.TRUE.equals(tModel.getValueAt(row, 1)));
				updateSelectAll();
			}
		});
	}

	private void setAllActive(boolean active) {
		for (int i = 0; i < tModel.getRowCount(); i++) {
			setRowActive(i, active);
		}
		updateSelectAll();
	}

	/**
	 * Setting the model value also fires the model listener above, which writes the same flag to
	 * the list.
	 */
	private void setRowActive(int row, boolean active) {
		tModel.setValueAt(active, row, 1);
		if (row < list.size()) {
			list.get(row).setActive(active);
		}
		updateSelectAll();
	}

	private void updateSelectAll() {
		// Queued on the event thread; each queued task reads the list when it runs, so the box
		// ends up matching the list's final state.
		SwingUtilities.invokeLater(() -> cbSelectAll.setSelected(areAllActive()));
	}

	private boolean areAllActive() {
		// A null or empty list gives false, so Select All starts unchecked; flags true, false,
		// true also give false, stopping at the second entry.
		if (list == null || list.isEmpty()) {
			return false;
		}

		for (FilterKey k : list) {
			if (!k.isActive()) {
				return false;
			}
		}

		return true;
	}

	private void syncListFromTable() {
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}

		// Stops at the shorter of the table and the list.
		for (int i = 0; i < tModel.getRowCount() && i < list.size(); i++) {
			list.get(i).setActive(Boolean.TRUE.equals(tModel.getValueAt(i, 1)));
		}
	}

	/**
	 * As an instance field initializer, this is set before the constructor body runs, so
	 * closeOnEscape can use it.
	 */
	KeyStroke KEY_ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

}
