/*
 * Plain holder pairing a profile id with a name, both set by the constructor.
 */
package net.draravo.accountmanager.storage.loader.microsoft.model;

public class MinecraftProfile {

  public String id;
  public String name;

  public MinecraftProfile(String id, String name) {
    this.id = id;
    this.name = name;
  }
}
