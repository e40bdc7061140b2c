package standin;

import java.util.HashMap;
import java.util.Map;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Stand-in for the host's global property store that Mixin keeps its shared state in.
 */
public class StandInGlobalProperties implements IGlobalPropertyService {

  /**
   * Properties live only in this instance's map, unlike a launcher-backed store such as
   * LaunchWrapper's shared blackboard.
   */
  private final Map<String, Object> properties = new HashMap<>();

  static class Key implements IPropertyKey {
    final String name;

    Key(String name) {
      this.name = name;
    }
  }

  @Override
  public IPropertyKey resolveKey(String name) {
    return new Key(name);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getProperty(IPropertyKey key) {
    return (T) this.properties.get(((Key) key).name);
  }

  @Override
  public void setProperty(IPropertyKey key, Object value) {
    this.properties.put(((Key) key).name, value);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getProperty(IPropertyKey key, T defaultValue) {
    return (T) this.properties.getOrDefault(((Key) key).name, defaultValue);
  }

  @Override
  public String getPropertyString(IPropertyKey key, String defaultValue) {
    Object value = this.properties.get(((Key) key).name);
    return value != null ? value.toString() : defaultValue;
  }
}
