/*
 * Picks a reader from the file name's extension and keeps its rows as a list of Object arrays,
 * which read fills and getXLData returns. The spreadsheet readers receive the sheet index and
 * column count, and the CSV branch uses neither.
 */
package com.dordatix.desktop.utils.files;

import java.util.ArrayList;

public class Excel_Reader {
    
    
    public Excel_Reader(String fileName, int readColumn){
        this.fileName = fileName;
        this.sheetNo = 0;
        this.readColumn = readColumn;
    }
    
    public Excel_Reader(String fileName, int sheetNo, int readColumn){
        this.fileName = fileName;
        this.sheetNo = sheetNo;
        this.readColumn = readColumn;
    }
    
    public void read(){       
        
        // The .xlsx test must come first because ".xls" is also a substring of ".xlsx". The test
        // is case-sensitive and matches anywhere in the path, so "A.XLSX" reaches the unsupported
        // branch.
        if(fileName.contains(".xlsx")){                

                XlsxFileReader readr = new XlsxFileReader(fileName,sheetNo);
                 readr.setColumnCount(readColumn);
                 readr.read();
                 xlsData = readr.getXlsData();
                                
            }else if(fileName.contains(".xls")){
            
            XlsFileReader readr = new XlsFileReader(fileName,sheetNo);
            readr.setColumnCount(readColumn);
            readr.read();
            xlsData = readr.getXlsData();

            }else if(fileName.contains(".csv")){
                
                CSV_Reader readr = new CSV_Reader(fileName);
                xlsData = readr.getData();
                
            }else{
                // xlsData keeps its earlier contents, which is an empty list on a fresh instance.
                System.out.println("Format not supported");
            }
        
        
        
    }
    
    public  ArrayList<Object[]> getXLData(){
        return xlsData;
    }
    
     ArrayList<Object[]> xlsData = new ArrayList<Object[]>();
    String fileName = "";
    int sheetNo = 0;
    int readColumn = 1;
    
    
}
