/*
 * Gson target whose single id field reads the JSON property "Id".
 */
package net.draravo.accountmanager.storage.loader.microsoft.model.msa.misc;

import com.google.gson.annotations.SerializedName;

public class DeviceIdentity {

  @SerializedName("Id")
  public String id;

}
