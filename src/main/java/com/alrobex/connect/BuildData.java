/*
 * Holds the library version string as a compile-time constant.
 */
package com.alrobex.connect;

public class BuildData {

    public static final String VERSION = "0.3.6";

}
