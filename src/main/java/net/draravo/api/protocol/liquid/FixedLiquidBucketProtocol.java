package net.draravo.api.protocol.liquid;

/**
 * The improved lava bucket handling, which the server allows or forbids.
 */
public class FixedLiquidBucketProtocol {

  /**
   * Allowed until the server sends a permission update saying otherwise.
   */
  private static boolean allowed = true;

  public static void onPermissionUpdate(boolean allowed) {
    FixedLiquidBucketProtocol.allowed = allowed;
  }
}
