/*
 * Holder for an array of XUI entries, set through the constructor.
 */
package net.draravo.accountmanager.storage.loader.microsoft.model.msa.token;

public class DisplayClaims {

  public XUI[] xui;

  public DisplayClaims(XUI[] xui) {
    this.xui = xui;
  }
}
