/*
 * Device id plus tokens, with lookup by relying party.
 */
package net.draravo.accountmanager.storage.loader.microsoft.model.msa.user;

public class XALUser {

  public String deviceId;
  public Token[] tokens;

  public XALUser(String deviceId, Token[] tokens) {
    this.deviceId = deviceId;
    this.tokens = tokens;
  }

  /**
   * Returns the first token matching relyingParty, or null; every scanned token needs a non-null
   * relyingParty.
   */
  public Token getTokenByRelyingParty(String relyingParty) {
    for (Token token : this.tokens) {
      if (token.relyingParty.equals(relyingParty)) {
        return token;
      }
    }
    return null;
  }
}
