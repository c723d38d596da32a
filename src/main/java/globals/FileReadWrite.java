/*
 * Writes a string to a named file and reads back its first line. Both methods report I/O problems
 * in a Swing message dialog instead of throwing, and close their stream in finally.
 */
package globals;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;

public class FileReadWrite
{
    public void write(String text,String filename)
    {  
        BufferedWriter writer = null;
        try {
            // FileWriter without the append flag truncates any existing file before writing.
            writer = new BufferedWriter( new FileWriter(filename));
            writer.write( text);

        }catch ( IOException e)
        {
            JOptionPane.showMessageDialog(null, "Error............" + e);
        }
        finally 
        {
            try {
                if ( writer != null)
                writer.close( );
            }catch ( IOException e)
            {
                JOptionPane.showMessageDialog(null, "Error............" + e);
            }
        }
    }

    /**
     * Returns the file's first line, null for an empty file, or null after the error dialog. The
     * second readLine only chooses which return runs; a file holding "abc" then "xyz" yields "abc"
     * either way.
     */
    public String readFromFile(String filename) 
    {
        String text = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(filename));
            text = br.readLine();
            if (br.readLine() != null) 
                return text;
        } catch (Exception e) 
        {
            JOptionPane.showMessageDialog(null, "Error............" + e);
        } 
        finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
            }
        }
        return text;
    }

}
