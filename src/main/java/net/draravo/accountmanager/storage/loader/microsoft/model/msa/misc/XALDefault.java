/*
 * Gson-mapped holder whose id field is written and read as the JSON property "default".
 */
package net.draravo.accountmanager.storage.loader.microsoft.model.msa.misc;

import com.google.gson.annotations.SerializedName;

public class XALDefault {

  @SerializedName("default")
  public String id;

  public XALDefault(String id) {
    this.id = id;
  }
}
