package net.draravo.accountmanager.storage.loader.microsoft.model;

/**
 * One account of the launcher's account file.
 */
public class LauncherAccount {

  /**
   * The field names are the keys of the account file, so renaming one breaks reading it.
   */
  public String accessToken;
  public String localId;
  public String remoteId;
  public String type;
  public String username;
  public MinecraftProfile minecraftProfile;
}
