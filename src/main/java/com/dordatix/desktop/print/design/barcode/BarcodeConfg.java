/*
 * Loads the barcode label layout as a JSONObject from a fixed relative path, creating a new reader
 * on every call.
 */
package com.dordatix.desktop.print.design.barcode;

import com.dordatix.desktop.utils.files.JsonReadr;

import org.json.JSONObject;

public class BarcodeConfg {

    public JSONObject getBarcodeConfig() {
        JsonReadr jreadr = new JsonReadr("info/files/barcode-label.json");
        return jreadr.getJObject();
    }
}
