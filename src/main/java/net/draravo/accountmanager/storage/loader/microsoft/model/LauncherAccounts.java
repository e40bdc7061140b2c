/*
 * Data holder for a string-keyed account map, an active account id and a client token.
 */
package net.draravo.accountmanager.storage.loader.microsoft.model;

import java.util.HashMap;
import java.util.Map;

public class LauncherAccounts {

  public Map<String, LauncherAccount> accounts = new HashMap<>();

  public String activeAccountLocalId;

  public String mojangClientToken;

}
