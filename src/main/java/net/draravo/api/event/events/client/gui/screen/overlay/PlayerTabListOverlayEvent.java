package net.draravo.api.event.events.client.gui.screen.overlay;

import net.draravo.api.event.Event;
import net.minecraft.util.text.ITextComponent;

/**
 * Event will be called when the {@link net.minecraft.client.gui.overlay.PlayerTabOverlayGui} gets
 * drawn.
 *
 * <br>
 * Called when: The {@link net.minecraft.client.gui.overlay.PlayerTabOverlayGui} gets drawn.
 */
public class PlayerTabListOverlayEvent implements Event {

  /**
   * Tells listeners which of the two texts this event carries; the other is null when built
   * through the factory methods.
   */
  private final Type type;

  private ITextComponent header;
  private ITextComponent footer;

  /**
   * Both texts may be null; the type, not a non-null check, says which one matters.
   */
  public PlayerTabListOverlayEvent(Type type, ITextComponent header, ITextComponent footer) {
    this.type = type;
    this.header = header;
    this.footer = footer;
  }

  /**
   * Create a new {@link PlayerTabListOverlayEvent} with a custom header.
   *
   * @param header header that should be drawn
   * @return with the given header
   */
  public static PlayerTabListOverlayEvent createHeaderEvent(ITextComponent header) {
    // The footer is null here, so header listeners must not read getFooter.
    return new PlayerTabListOverlayEvent(Type.HEADER, header, null);
  }

  /**
   * Create a new {@link PlayerTabListOverlayEvent} with a custom footer.
   *
   * @param footer footer that should be drawn
   * @return with the given footer
   */
  public static PlayerTabListOverlayEvent createFooterEvent(ITextComponent footer) {
    // The header is null here, so footer listeners must not read getHeader.
    return new PlayerTabListOverlayEvent(Type.FOOTER, null, footer);
  }

  /**
   * Get the {@link Type}.
   *
   * @return event type
   */
  public Type getType() {
    return type;
  }

  /**
   * Get the header that should be drawn.
   *
   * @return header component that should be drawn
   */
  public ITextComponent getHeader() {
    return this.header;
  }

  /**
   * Set the header that should be drawn.
   *
   * @param header header component that should be drawn
   */
  public void setHeader(ITextComponent header) {
    // Replaces what is drawn; setting null leaves the event with no header.
    this.header = header;
  }

  /**
   * Get the footer that should be drawn.
   *
   * @return footer component that should be drawn
   */
  public ITextComponent getFooter() {
    return footer;
  }

  /**
   * Set the footer that should be drawn.
   *
   * @param footer footer component that should be drawn
   */
  public void setFooter(ITextComponent footer) {
    this.footer = footer;
  }

  public enum Type {
    HEADER, FOOTER
  }

}
