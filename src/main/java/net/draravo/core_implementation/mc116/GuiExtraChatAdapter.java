/*
 * Implements the extra chat interface with no behaviour: every method returns immediately without
 * touching any state. getChatComponent always answers null, so any caller looking up a component
 * under the mouse must expect null.
 */
package net.draravo.core_implementation.mc116;

public class GuiExtraChatAdapter implements net.draravo.core.GuiExtraChatAdapter {

  @Override
  public void drawChat(int updateCounter) {
  }

  @Override
  public void clearChatMessages() {
  }

  /**
   * None of the five arguments is read, including p_146234_4_ and p4.
   */
  @Override
  public void setChatLine(Object chatComponent, int chatLineId, int updateCounter, boolean p_146234_4_,
      boolean p4) {
  }

  @Override
  public void refreshChat() {
  }

  @Override
  public void scroll(int amount) {
  }

  @Override
  public Object getChatComponent(int mouseX, int mouseY) {
    return null;
  }
}
