package net.minecraft.util;

/**
 * Minecraft stand-in: a namespaced resource name, "minecraft" when no namespace is given.
 */
public class ResourceLocation {

  private final String namespace;
  private final String path;

  public ResourceLocation(String location) {
    int colon = location.indexOf(':');
    // A leading colon leaves an empty namespace here, which fails the check and throws; Minecraft
    // falls back to minecraft instead.
    this.namespace = colon < 0 ? "minecraft" : location.substring(0, colon);
    this.path = location.substring(colon + 1);
    if (!this.path.matches("[a-z0-9/._-]*") || !this.namespace.matches("[a-z0-9_.-]+")) {
      // Minecraft throws ResourceLocationException here.
      throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + location);
    }
  }

  public ResourceLocation(String namespace, String path) {
    this(namespace + ":" + path);
  }

  public String getNamespace() {
    return this.namespace;
  }

  public String getPath() {
    return this.path;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ResourceLocation && other.toString().equals(this.toString());
  }

  @Override
  public int hashCode() {
    return this.toString().hashCode();
  }

  @Override
  public String toString() {
    return this.namespace + ":" + this.path;
  }
}
