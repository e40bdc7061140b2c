package net.draravo.api.protocol.shadow;

/**
 * The shadow protocol of older versions, which 1.16 does not implement.
 */
public class ShadowProtocol {
}
