package net.minecraft.util.text;

/**
 * Minecraft stand-in: literal text.
 */
public class StringTextComponent implements ITextComponent {

  public static final ITextComponent EMPTY = new StringTextComponent("");

  private final String text;

  public StringTextComponent(String text) {
    this.text = text;
  }

  @Override
  public String getString() {
    return this.text;
  }

  @Override
  public String toString() {
    // Plain text here; Minecraft's toString also lists siblings and style.
    return this.text;
  }
}
