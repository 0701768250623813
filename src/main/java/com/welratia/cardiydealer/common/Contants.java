/*
 * Holds app-wide constants: a debug switch and the package name.
 */
package com.welratia.cardiydealer.common;

public class Contants {
	
	public static final boolean DEBUG = true;
	
	public static final String PACKAGE_NAME = "com.welratia.cardiydealer";
}
