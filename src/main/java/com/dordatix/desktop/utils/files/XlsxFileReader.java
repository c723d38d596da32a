/*
 * Reads one sheet of an .xlsx workbook into a list of rows. Each row is an Object array holding
 * the first columnCount cells of that row. Call setColumnCount before read, because read sizes
 * every row array by it. getXlsData then returns the gathered rows, and a second read appends to
 * the same list. Cell values come out as text, or as Boolean for boolean cells.
 */
package com.dordatix.desktop.utils.files;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

// The .xlsx (XSSF) twin of XlsFileReader
public class XlsxFileReader {

	/**
	 * Number of leading cells taken from each row; the default of 1 reads only the first column.
	 */
	int columnCount = 1;
	ArrayList<Object[]> xlsData = new ArrayList<>();
	int sheetNo = 0;
	FormulaEvaluator formulaEvaluator;
	String fileName = "";

	public XlsxFileReader(String fileName, int sheetNo) {
		this.fileName = fileName;
		this.sheetNo = sheetNo;
	}

	public void read() {
		try (FileInputStream fis = new FileInputStream(fileName); XSSFWorkbook book = new XSSFWorkbook(fis)) {
			XSSFSheet sheet = book.getSheetAt(sheetNo);
			// The evaluator is kept in a field so that getCellData can use it for every cell
			// during this read.
			formulaEvaluator = book.getCreationHelper().createFormulaEvaluator();
			for (Row row : sheet) {
				Object[] xlRow = new Object[columnCount];
				for (int i = 0; i < columnCount; i++) {
					// getCell returns null for a missing cell, which becomes an empty string, so
					// every row array has exactly columnCount entries.
					xlRow[i] = getCellData(row.getCell(i));
				}
				xlsData.add(xlRow);
			}
		} catch (IOException ex) {
			// An IOException is only logged, and any rows already added stay in the list.
			Logger.getLogger(XlsxFileReader.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private Object getCellData(Cell cell) {
		if (cell == null) {
			return "";
		}
		// evaluateInCell replaces a formula with its result, so the switch sees the result's type;
		// error and blank cells fall to the default and give an empty string.
		switch (formulaEvaluator.evaluateInCell(cell).getCellType()) {
		case STRING:
			return cell.getStringCellValue();
		case NUMERIC:
			// A number becomes text the way Excel shows it, so 5.0 gives 5 rather than 5.0.
			return NumberToTextConverter.toText(cell.getNumericCellValue());
		case BOOLEAN:
			return cell.getBooleanCellValue();
		default:
			return "";
		}
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public ArrayList<Object[]> getXlsData() {
		return xlsData;
	}

}
