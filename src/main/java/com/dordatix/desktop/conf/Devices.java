/*
 * Ensures the program has a device number. It reads a saved number from a file into
 * Application.DEVICE_ID and, if that number is zero, draws a random one and writes it back.
 */
package com.dordatix.desktop.conf;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class Devices {

    public void loadDeviceNo() {
        int deviceId = readDeviceId();
        if (deviceId == 0) {
            getANumber();
        }
    }

    private void getANumber() {
        // nextInt(9999) yields 0 to 9998, so the id falls between 1111 and 11109.
        int myDevice = new Random().nextInt(9999) + 1111;
        Application.DEVICE_ID = myDevice;
        writeToFile("" + Application.DEVICE_ID);
    }

    private int readDeviceId() {
        File file = new File(FILE_NAME);
        int deviceId = 0;
        try {
            // A missing file is created holding "0", which makes loadDeviceNo pick a new number.
            if (!file.exists()) {
                file.createNewFile();
                FileUtils.writeStringToFile(file, "0");
                Application.DEVICE_ID = 0;
            }
            String content = FileUtils.readFileToString(file);
            deviceId = Integer.parseInt(content);
            Application.DEVICE_ID = deviceId;
        } catch (IOException e) {
            System.out.println("" + e.toString());
        }
        return deviceId;
    }

    /**
     * Replaces the whole file content, so only the latest id is kept.
     */
    public void writeToFile(String content) {

        try {
            File file = new File(FILE_NAME);
            FileUtils.writeStringToFile(file, content);

        } catch (IOException ex) {
            Logger.getLogger(Devices.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    String FILE_NAME = "info/files/device.data";
}
