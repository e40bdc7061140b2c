/*
 * Answers each of the core's name lookups with an array of strings. Every getter returns a new
 * array on each call, so a caller may change its copy without affecting later calls. Only
 * getDefaultInputFieldTextMappings returns any entries; all the others are empty.
 */
package net.draravo.core_implementation.mc116;

public class MappingAdapter implements net.draravo.core.MappingAdapter {

  /**
   * An empty array is returned rather than null, so callers can loop over the result with no null
   * check. The same holds for every empty getter below.
   */
  public String[] getRenderManagerRenderMappings() {
    return new String[]{};
  }

  public String[] getEntityRenderMapMappings() {
    return new String[]{};
  }

  public String[] getSkinMapMappings() {
    return new String[]{};
  }

  public String[] getSoundRegistryInSoundHandlerMappings() {
    return new String[]{};
  }

  public String[] getSoundRegistryInSoundRegistryMappings() {
    return new String[]{};
  }

  public String[] getServerListServerDataMappings() {
    return new String[]{};
  }

  public String[] getEntityRendererItemRendererMappings() {
    return new String[]{};
  }

  public String[] getItemRendererMappings() {
    return new String[]{};
  }

  public String[] getEntityRendererMappings() {
    return new String[]{};
  }

  public String[] getMapSpecialRenderersMappings() {
    return new String[]{};
  }

  public String[] getServerListSelectorMappings() {
    return new String[]{};
  }

  public String[] getSavedServerListMappings() {
    return new String[]{};
  }

  public String[] getRenderManagerMappings() {
    return new String[]{};
  }

  public String[] getRenderGlobalRenderManagerMappings() {
    return new String[]{};
  }

  public String[] getItemRendererRenderManagerMappings() {
    return new String[]{};
  }

  public String[] getSessionMappings() {
    return new String[]{};
  }

  public String[] getServerDataPingedMappings() {
    return new String[]{};
  }

  public String[] getServerListServersMappings() {
    return new String[]{};
  }

  public String[] getServerListEntryListMappings() {
    return new String[]{};
  }

  public String[] getCurBlockDamageMpMappings() {
    return new String[]{};
  }

  public String[] getBlockHitDelayMappings() {
    return new String[]{};
  }

  /**
   * This is the only getter with a non-empty result. It returns two entries in a fixed order,
   * "defaultInputFieldText" first and "p" second, so a caller that tries them in sequence meets
   * the long name before the short one.
   */
  public String[] getDefaultInputFieldTextMappings() {
    return new String[]{"defaultInputFieldText", "p"};
  }

  public String[] getLightValueMappings() {
    return new String[]{};
  }

  public String[] getUpperChestInventoryMappings() {
    return new String[]{};
  }

  public String[] getLowerChestInventoryMappings() {
    return new String[]{};
  }

  public String[] getLeftClickCounterMappings() {
    return new String[]{};
  }

  public String[] getShaderResourceLocationsMappings() {
    return new String[]{};
  }

  public String[] getUseShaderMappings() {
    return new String[]{};
  }

  public String[] getLoadShaderMappings() {
    return new String[]{};
  }

  public String[] getChannelMappings() {
    return new String[]{};
  }

  public String[] getAddPlayerDataProfileMappings() {
    return new String[]{};
  }

  public String[] getPressTimeMappings() {
    return new String[]{};
  }

  public String[] getMapTextureObjects() {
    return new String[]{};
  }

  /**
   * new String[0] builds the same zero-length array as the String[]{} literal used above, so this
   * getter behaves exactly like the other empty ones.
   */
  public String[] getFieldPlayerInfoMap() {
    return new String[0];
  }
}
