package net.draravo.accountmanager.storage.loader.microsoft.model.msa;

/**
 * The kinds of entry that the Microsoft credential store keeps for a user, by their key there.
 */
public enum XALType {
  DEFAULT("XAL_DEFAULT"),
  DEVICE_IDENTITY("XAL_DEVICE_IDENTITY"),
  USER("XAL_USER");

  /**
   * This is the name in the credential store; the constant's name is not used there.
   */
  private final String key;

  XALType(String key) {
    this.key = key;
  }

  public String getKey() {
    return this.key;
  }
}
