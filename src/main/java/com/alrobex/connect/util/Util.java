package com.alrobex.connect.util;

import com.google.gson.Gson;

/**
 * Shared helpers of the library.
 */
public class Util {

    private static final Gson GSON = new Gson();

    /**
     * Writes the public fields of the object as JSON, nested objects and arrays included; field
     * names are the keys.
     */
    public static String toJSONString(Object object) {
        // Gson leaves out null fields by default, and a null object gives "null".
        return GSON.toJson(object);
    }
}
