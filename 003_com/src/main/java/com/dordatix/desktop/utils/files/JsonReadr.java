package com.dordatix.desktop.utils.files;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

// Reads a JSON file; an empty object when the file is missing or unreadable
public class JsonReadr {

    public JsonReadr(String fileName) {
        this.fileName = fileName;
    }

    public JSONObject getJObject() {
        File f = new File(fileName);
        if (!f.exists()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(FileUtils.readFileToString(f, "UTF-8"));
        } catch (IOException | JSONException ex) {
            System.out.println("Error: " + ex.toString());
            return new JSONObject();
        }
    }

    String fileName = "";
}
