/*
 * Holds the application's display name in a static field that any class can read or reassign at
 * run time.
 */
package com.dordatix.upd.utils;

public class Application {

    public static String APP_NAME = "";

}
