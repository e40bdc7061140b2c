/*
 * Parses a query reply's space-separated key=value tokens into Argument objects. Each object keeps
 * the raw value string and converts it to int or boolean on request. Listeners call getArguments
 * on one '|'-separated entry of a reply to pull a fixed set of keys.
 */
package net.draravo.teamspeak.backend.listener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Argument {

    private String key;
    private String value;

    public Argument(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int parseInt() {
        return Integer.parseInt(this.value);
    }

    public boolean parseBoolean() {
        // Only an integer value of 1 is true; a non-numeric value throws NumberFormatException
        // from parseInt.
        return this.parseInt() == 1;
    }

    /**
     * Returns the single match, or null when the key is absent.
     */
    public static Argument getArgument(String message, String key) {
        Map<String, Argument> arguments = getArguments(message, key);
        return arguments != null ? arguments.values().iterator().next() : null;
    }

    /**
     * Each token must start with "key=", so key "cid" matches "cid=5" but not "cid2=5". The split
     * is at the first '=', so a value may contain '='. With one key the first match is returned at
     * once. With several keys a later duplicate overwrites an earlier one, and insertion order is
     * kept. When nothing matches the result is null, not an empty map.
     */
    public static Map<String, Argument> getArguments(String message, String... key) {
        if(key.length == 0) { throw new IllegalArgumentException("Keys' length cannot be zero!"); }
        Map<String, Argument> returnedArguments = new LinkedHashMap<>();

        for(String messageSplitted : message.split(" ")) {
            if(isMessage(key, messageSplitted)) {
                String[] splittedString = messageSplitted.split("=", 2);
                if(key.length == 1) {
                    return Collections.singletonMap(key[0], new Argument(splittedString[0], splittedString[1]));
                }else {
                    returnedArguments.put(splittedString[0], new Argument(splittedString[0], splittedString[1]));
                }
            }
        }

        if(returnedArguments.size() == 0) {
            return null;
        }
        return returnedArguments;
    }

    private static boolean isMessage(String[] array, String message) {
        for(String arrayElement : array) {
            if(message.startsWith(arrayElement + "=")) {
                return true;
            }
        }
        return false;
    }
}
