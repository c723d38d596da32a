/*
 * Reads one sheet of an .xls workbook into a list of rows, each an Object array of fixed width. A
 * caller builds it with a file name and zero-based sheet index, may call setColumnCount, calls
 * read, then takes getXlsData; the column count must be set before read because it fixes each
 * row's width. Cells go through formula evaluation and then getCellData, and absent cells become
 * empty strings.
 */
package com.dordatix.desktop.utils.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.NumberToTextConverter;

public class XlsFileReader {

	/**
	 * Defaults to 1, so without setColumnCount only the first column of each row is read.
	 */
	int columnCount = 1;
	/**
	 * Never cleared, so calling read twice appends the sheet's rows a second time.
	 */
	ArrayList<Object[]> xlsData = new ArrayList<>();
	Object[] xlRow;
	int sheetNo = 0;
	HSSFWorkbook xlsxWBook;
	HSSFSheet xlsxSheet;
	FormulaEvaluator formulaEvaluator;
	String fileName = "";

	public XlsFileReader(String fileName, int sheetNo) {
		this.fileName = fileName;
		this.sheetNo = sheetNo;
	}

	public void read() {
		// report.xls is read, while report.xlsx and report.csv only print a message and leave the
		// list empty.
		if (fileName.contains(".xls") && !fileName.endsWith(".xlsx")) {
			readXlsx();
		}else {
			System.out.println("Format not supported");
		}
	}

	private void readXlsx() {

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(fileName));
			xlsxWBook = new HSSFWorkbook((fis));
			
			xlsxSheet = xlsxWBook.getSheetAt(sheetNo); // Sheet by index
			formulaEvaluator = xlsxWBook.getCreationHelper().createFormulaEvaluator();
			// Iterating the sheet visits only rows that exist in it, so fully absent rows are
			// skipped and list positions need not match sheet row numbers.
			for (Row row : xlsxSheet) {
				xlRow = new Object[columnCount];
				for (int i = 0; i < columnCount; i++) { // Loop for each Column
					Cell cell = row.getCell(i);
					if (cell == null) {
						xlRow[i] = "";
					} else {
						xlRow[i] = getCellData(cell);
						System.out.println("Cell Data : " + xlRow[i]);
					}
				}
				xlsData.add(xlRow);
			}
		} catch (FileNotFoundException ex) {
			Logger.getLogger(XlsFileReader.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(XlsFileReader.class.getName()).log(Level.SEVERE, null, ex);
		}finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException ex) {
				Logger.getLogger(XlsFileReader.class.getName()).log(Level.SEVERE, null, ex);
			}
		}

	}

	private Object getCellData(Cell cell) {
		Object obj = null;
		if (cell == null) {
			return "";
		}
		// evaluateInCell replaces a formula with its computed value, so the switch sees the type
		// of the result.
		CellType type = formulaEvaluator.evaluateInCell(cell).getCellType();

		switch (type) {

		case STRING:
			obj = cell.getStringCellValue();
			break;
		case NUMERIC:
			// Converts the number as Excel would display it, so 5.0 becomes "5" rather than "5.0".
			obj = NumberToTextConverter
                    .toText(cell.getNumericCellValue());
			break;
		case BOOLEAN:
			obj = cell.getBooleanCellValue();
			break;
		case BLANK:
			obj = "";
			break;
		case ERROR:
			obj = "";
			break;
		case FORMULA:
			obj = "";
			break;
		// Any other type leaves obj as null in the row.
		default:
			break;
		}

		return obj;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public ArrayList<Object[]> getXlsData() {
		return xlsData;
	}

}
