package net.draravo.spotify;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the helper's JSON answers.
 */
public class JsonParse {

	public static JsonObject parse(String json) {
		return JsonParser.parseString(json).getAsJsonObject();
	}

	/** The value at the path of keys as text, or null when a key is missing. */
	public static String parse(String json, String... path) {
		JsonElement element = parse(json);
		for (String key : path) {
			// Stops at a missing key or a non-object on the way: path a, b on {"a": 1} gives null.
			if (!element.isJsonObject() || !element.getAsJsonObject().has(key)) {
				return null;
			}
			element = element.getAsJsonObject().get(key);
		}
		// A string or number comes back as its text, an object or array as its JSON.
		return element.isJsonPrimitive() ? element.getAsString() : element.toString();
	}
}
