/*
 * Draws, fills, scrolls and clears a second chat window, and finds the chat component under a
 * given mouse position.
 */
package net.draravo.core;

/**
 * The mod's second chat window.
 */
public interface GuiExtraChatAdapter {

  void drawChat(int updateCounter);

  void clearChatMessages();

  void setChatLine(Object chatComponent, int chatLineId, int updateCounter, boolean p_146234_4_, boolean p4);

  void refreshChat();

  void scroll(int amount);

  Object getChatComponent(int mouseX, int mouseY);
}
