/*
 * Reads a whole CSV file with opencsv, decoding its bytes as ISO-8859-1, and returns each parsed
 * record as an array of field strings. getCSVData and getData run the same loop and differ only in
 * the element type of the list they fill, and each appends to a list held by the instance.
 */
package com.dordatix.desktop.utils.files;

import au.com.bytecode.opencsv.CSVReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSV_Reader {
    
    
    public CSV_Reader(String file){
    
        this.file = file;
        
    }
    
    
    String file = "";
    
    /**
     * Both lists live as long as the instance and are never cleared, so calling the same getter
     * twice returns the file's rows followed by a second copy of them.
     */
    ArrayList<String[]> arrList = new ArrayList<>();
    ArrayList<Object[]> objList = new ArrayList<>();
   
    public ArrayList<String[]> getCSVData(){
            
            
            try {
                
                CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(file),"ISO-8859-1"));
                String [] nextLine;
                int rowNumber = 1;
                while ((nextLine = reader.readNext()) != null) {
                    
                    int col = nextLine.length;
                    arrList.add(nextLine);
                    
                    rowNumber++;
                }
                
                
                
            } catch (IOException ex) {
                // The error is logged and the method falls through, returning the rows read before
                // the failure, or an empty list if the file could not be opened.
                Logger.getLogger(CSV_Reader.class.getName()).log(Level.SEVERE, null, ex);
            }
            return arrList;
    }
        
    public ArrayList<Object[]> getData(){            
            try {
                CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(file),"ISO-8859-1"));
                String [] nextLine;
                int rowNumber = 1;       
                
                while ((nextLine = reader.readNext()) != null) {                    
                    int col = nextLine.length;
                    // A String[] is stored as an Object[] through array covariance, so
                    // Excel_Reader can return CSV rows in the same list type as spreadsheet rows.
                    objList.add(nextLine);                    
                    rowNumber++;
                } 
                
            } catch (IOException ex) {
                Logger.getLogger(CSV_Reader.class.getName()).log(Level.SEVERE, null, ex);
            }
            return objList;            
    }
    
}
