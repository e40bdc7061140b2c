package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/**
 * Minecraft stand-in: packet data over a netty buffer, with the protocol's VarInt-prefixed UTF-8
 * strings.
 */
public class PacketBuffer {

  private final ByteBuf buf;

  public PacketBuffer(ByteBuf wrapped) {
    this.buf = wrapped;
  }

  public int readVarInt() {
    int value = 0;
    int shift = 0;
    byte read;
    do {
      read = this.buf.readByte();
      value |= (read & 0x7F) << shift;
      shift += 7;
      if (shift > 35) {
        throw new RuntimeException("VarInt too big");
      }
    } while ((read & 0x80) != 0);
    return value;
  }

  public PacketBuffer writeVarInt(int value) {
    while ((value & -128) != 0) {
      this.buf.writeByte(value & 0x7F | 0x80);
      value >>>= 7;
    }
    this.buf.writeByte(value);
    return this;
  }

  public String readString() {
    return this.readString(32767);
  }

  public String readString(int maxLength) {
    int length = this.readVarInt();
    if (length > maxLength * 4 || length < 0) {
      throw new IllegalStateException("String of " + length + " bytes is longer than " + maxLength * 4);
    }
    // This stub checks only the byte count, unlike Minecraft, which also rejects a decoded string
    // longer than maxLength characters.
    String text = this.buf.toString(this.buf.readerIndex(), length, StandardCharsets.UTF_8);
    this.buf.skipBytes(length);
    return text;
  }

  public PacketBuffer writeString(String text) {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    // Any length is written here, unlike Minecraft, which rejects a string over 32767 bytes.
    this.writeVarInt(bytes.length);
    this.buf.writeBytes(bytes);
    return this;
  }

  public int readInt() {
    return this.buf.readInt();
  }

  public PacketBuffer writeInt(int value) {
    this.buf.writeInt(value);
    return this;
  }

  public PacketBuffer readBytes(byte[] destination) {
    this.buf.readBytes(destination);
    return this;
  }

  public PacketBuffer writeBytes(byte[] source) {
    this.buf.writeBytes(source);
    return this;
  }

  public byte readByte() {
    return this.buf.readByte();
  }

  public PacketBuffer writeByte(int value) {
    this.buf.writeByte(value);
    return this;
  }

  public int readableBytes() {
    return this.buf.readableBytes();
  }

  public PacketBuffer copy() {
    return new PacketBuffer(this.buf.copy());
  }
}
