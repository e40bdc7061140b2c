package net.draravo.accountmanager.storage.loader.microsoft.model.msa.user;

import net.draravo.accountmanager.storage.loader.microsoft.model.msa.token.DisplayClaims;

/**
 * A token of a Microsoft user, for the service (relying party) it was issued for.
 */
public class Token {

  /**
   * relyingParty tells which service this token belongs to when a user has several tokens.
   */
  public String relyingParty;
  public String token;
  public DisplayClaims displayClaims;
}
