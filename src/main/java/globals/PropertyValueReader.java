/*
 * Loads a properties file and returns the value for one key. The result is null when the key is
 * absent, and an empty string, after a dialog, when the file cannot be read.
 */
package globals;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

public class PropertyValueReader {
    
  
    public String getPropertyValue(String FileName,String PropertyName){
        
        String txt= "";
        java.util.Properties prop= new Properties(); 

         try
         {
            
      //load the property file
            
       prop.load(new FileInputStream(FileName)); 
         txt =  prop.getProperty(PropertyName);
        
      }
      catch (IOException ex)
       { 
        JOptionPane.showMessageDialog(null, "Cannot read config file"+ex);
       } 

        return txt;
    }
    
}
