/*
 * Keeps credential entries as JSON strings per user id and entry key, converting them to and from
 * objects through one shared Gson; the XALType overloads forward to the string-key versions via
 * getKey().
 */
package net.draravo.accountmanager.storage.loader.microsoft.model.msa;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.Map;

public class MSACredentials {

  public static final Gson GSON = new Gson();

  public String activeUserXuid;
  public Map<String, LinkedTreeMap<String, String>> credentials = new HashMap<>();

  public MSACredentials() {

  }

  public <T> T get(String xuid, XALType type, Class<T> clazz) {
    return this.get(xuid, type.getKey(), clazz);
  }

  /**
   * Returns null when the user or the key is absent; otherwise parses the stored JSON into clazz.
   */
  public <T> T get(String xuid, String key, Class<T> clazz) {
    LinkedTreeMap<String, String> userCredentials = this.credentials.get(xuid);

    if (userCredentials == null) {
      return null;
    }

    String json = userCredentials.get(key);

    if (json == null) {
      return null;
    }

    return GSON.fromJson(json, clazz);
  }

  public <T> void put(String xuid, XALType type, T object) {
    this.put(xuid, type.getKey(), object);
  }

  public <T> void put(String xuid,  String key, T object) {
    LinkedTreeMap<String, String> userCredentials = this.credentials.get(xuid);

    if (userCredentials == null) {
      // Creates the user's inner map on first put, so later puts for the same id share it; an
      // existing key is overwritten.
      this.credentials.put(xuid, userCredentials = new LinkedTreeMap<>());
    }

    userCredentials.put(key, GSON.toJson(object));
  }

}
