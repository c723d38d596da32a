/*
 * Reports the operating system name and the local host name, both trimmed and upper-cased; the
 * host name falls back to "Unknown" when it cannot be resolved.
 */
package com.dordatix.desktop.utils.xtra;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SystemInfo {
    public static String getOS() {
        return System.getProperty("os.name").trim().toUpperCase();
    }

    public static String getSysName() {
        String systemName = "Unknown";
        try {
            systemName = InetAddress.getLocalHost().getHostName().toUpperCase().trim();
        } catch (UnknownHostException ex) {
            System.out.println("System Name not found");
        }
        return systemName;
    }
}
