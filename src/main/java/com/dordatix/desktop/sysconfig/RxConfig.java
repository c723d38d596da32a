/*
 * Declares a configuration class that has no fields or methods.
 */
package com.dordatix.desktop.sysconfig;

public class RxConfig {

}
