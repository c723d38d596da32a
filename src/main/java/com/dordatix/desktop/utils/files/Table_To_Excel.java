/*
 * Copies chosen columns of a JTable into an .xls workbook built with Apache POI's HSSF classes,
 * with an optional bold header row. export creates the sheet, the bold style, the header and the
 * data rows in that order, auto-sizes each exported column and writes the workbook to the file
 * name. The table, column indexes and header names come from the constructors or the chainable
 * setters.
 */
package com.dordatix.desktop.utils.files;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class Table_To_Excel {


	public Table_To_Excel() {

	}

	public Table_To_Excel(JTable table, int[] tableColumn) {
		this.table = table;
		this.tableColumn = tableColumn;
	}

	public Table_To_Excel(JTable table, int[] tableColumn, String[] colNames) {
		this.table = table;
		this.tableColumn = tableColumn;
		this.columnNames = colNames;
	}

	/**
	 * setFileName must be called first, because this overload writes to the FileName field, which
	 * has no default.
	 */
	public void export() {

		export(FileName);

	}

	public void export(String FileName) {

		try {

			sheet = workBook.createSheet("sheet");
			createStyles(workBook);
			createColumnHeader();
			createRows();

			// Sheet column i holds table column tableColumn[i], so the first tableColumn.length
			// sheet columns are the ones sized.
			for (int i = 0; i < tableColumn.length; i++) {
				sheet.autoSizeColumn(i);
			}

			FileOutputStream out = new FileOutputStream(FileName);

			workBook.write(out);
			out.close();

		} catch (IOException ex) {
			System.out.println("Error in exporting: " + ex.toString());
		}
	}

	private boolean isNumber(String str) {

		return str != null && str.matches("[-+]?\\d*\\.?\\d+");

	}

	/**
	 * Empty text gives a blank cell, and text matching the decimal pattern, such as "42", "-3.5"
	 * or ".5", gives a numeric cell. Anything else, such as "1,000" or "1e5", stays text.
	 */
	private CellType getCellTipe(String str) {
		if (str.isEmpty()) {
			return CellType.BLANK;
		}

		if (str.matches("[-+]?\\d*\\.?\\d+")) {
			return CellType.NUMERIC;
		}

		if (str.matches("[-+]?\\d+")) {
			return CellType.NUMERIC;
		}
		return CellType.STRING;

	}

	private void setCellValue(Cell cl, String value) {

		// The branch follows the type getCellTipe chose when the cell was created, so a numeric
		// cell receives the parsed double and "42" is stored as 42.0.
		switch (cl.getCellType()) {
		case BLANK:
			cl.setCellValue("");
			break;
		case NUMERIC:
			if (value.matches("[-+]?\\d*\\.?\\d+")) {
				cl.setCellValue(Double.parseDouble(value));
			} else {
				cl.setCellValue(Long.parseLong(value));
			}
			break;
		case STRING:
			cl.setCellValue(value);
			break;
		}

	}

	private void createRows() {

		for (int i = 0; i < table.getRowCount(); i++) {

			// leave the first row for the header when column names are set
			row = (columnNames.length == 0) ? sheet.createRow(i) : sheet.createRow(i + 1);

			for (int j = 0; j < tableColumn.length; j++) {

				String str = (table.getValueAt(i, tableColumn[j]) == null) ? ""
						: table.getValueAt(i, tableColumn[j]).toString();

				// getValueAt takes the JTable's view row and column indexes, and a null value is
				// written as a blank cell.
				cell = row.createCell(j, getCellTipe(str));
				setCellValue(cell, str);

			}

		}

	}

	private void createColumnHeader() {

		if (columnNames.length == 0) {
			return;
		}
		row = sheet.createRow(0);
		for (int i = 0; i < columnNames.length; i++) {
			cell = row.createCell(i, CellType.STRING);
			cell.setCellStyle(getBoldStyle());
			cell.setCellValue(columnNames[i]);
		}

	}

	private CellStyle getBoldStyle() {
		return styleBold;
	}

	private void createStyles(Workbook workBook) {
		this.styleBold = workBook.createCellStyle();
		Font f = workBook.createFont();
		f.setBold(true);
		this.styleBold.setFont(f);

	}

	public Table_To_Excel setTable(JTable table) {
		this.table = table;
		return this;
	}

	public Table_To_Excel setColumns(int[] columns) {

		this.tableColumn = columns;
		return this;
	}

	public Table_To_Excel setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
		return this;
	}

	public Table_To_Excel setFileName(String FileName) {
		this.FileName = FileName + ".xls";
		return this;
	}

	/**
	 * Each instance has one workbook, and every export call adds a sheet named sheet to it.
	 */
	Workbook workBook = new HSSFWorkbook();
	Sheet sheet;
	Row row = null;
	Cell cell = null;
	CellStyle styleBold;
	JTable table;
	/**
	 * By default the first two table columns are exported. An empty columnNames means no header
	 * row, and the data then starts at row 0.
	 */
	int[] tableColumn = { 0, 1 };
	String[] columnNames = {};
	String FileName;

}
