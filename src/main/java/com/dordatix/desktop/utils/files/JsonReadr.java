package com.dordatix.desktop.utils.files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one JSON object file; getJObject never returns null.
 */
public class JsonReadr {

	public JsonReadr(String fileName) {

		this.fileName = fileName;
	}

	/** The JSON object held in the file; empty when the file is missing or not JSON. */
	public JSONObject getJObject() {
		File f = new File(fileName);
		if (!f.exists()) {
			return new JSONObject();
		}
		try {
			return new JSONObject(FileUtils.readFileToString(f, StandardCharsets.UTF_8));
		} catch (IOException | JSONException ex) {
			// Errors go to standard output and the caller gets an empty object.
			System.out.println("Error in reading " + fileName + ": " + ex.toString());
			return new JSONObject();
		}
	}

	String fileName = "";
}
