/*
 * Holds a test timeout value and the platform's line separator string.
 */
package com.melrivel.designer.reflection;

public class Constants {
    public static final long testTimeout = 1200000;
    public static final String EOL = System.getProperty("line.separator");
}
