package net.draravo.accountmanager.storage.loader.microsoft.model.msa.token;

/**
 * Field names match the JSON keys of one xui claim entry, so renaming them breaks Gson mapping.
 */
public class XUI {

  /**
   * gtg = Gamertag of the player
   */
  public String gtg;

  /**
   * uhs = User Hash
   */
  public String uhs;

  public String agg;

  public String xid;

  public XUI(String gtg, String uhs, String agg, String xid) {
    this.gtg = gtg;
    this.uhs = uhs;
    this.agg = agg;
    this.xid = xid;
  }

}
