/*
 * Loads the states.txt resource stored next to this class into the shared static list, one entry
 * per line. If reading fails, the error is printed and the list keeps its earlier contents.
 */
package app.places.db;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class PlaceLoader {

    // "<GST state code> - <state name>", read once at start
    public static ArrayList<String> stateList = new ArrayList<>();

    public static void loadStateList() {
        try (InputStream in = PlaceLoader.class.getResourceAsStream("states.txt")) {
            stateList = new ArrayList<>(IOUtils.readLines(in, StandardCharsets.UTF_8));
        } catch (IOException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

}
