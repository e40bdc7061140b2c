package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;

/**
 * Minecraft stand-in: the chat, newest line first, each line with an id (0 for none).
 */
public class NewChatGui extends AbstractGui {

  private final Minecraft mc;
  private final List<ITextComponent> chatLines = new ArrayList<>();
  private final List<Integer> chatLineIds = new ArrayList<>();

  public NewChatGui(Minecraft mcIn) {
    this.mc = mcIn;
  }

  public void printChatMessage(ITextComponent chatComponent) {
    this.printChatMessageWithOptionalDeletion(chatComponent, 0);
  }

  public void printChatMessageWithOptionalDeletion(ITextComponent chatComponent, int chatLineId) {
    if (chatLineId != 0) {
      this.deleteChatLine(chatLineId);
    }
    // Unlike Minecraft, which wraps long messages to the chat width and keeps at most 100 lines,
    // this stub stores each message whole and never drops old lines.
    this.chatLines.add(0, chatComponent);
    this.chatLineIds.add(0, chatLineId);
  }

  protected void deleteChatLine(int id) {
    for (int i = this.chatLineIds.size() - 1; i >= 0; i--) {
      if (this.chatLineIds.get(i) == id) {
        this.chatLineIds.remove(i);
        this.chatLines.remove(i);
      }
    }
  }

  public List<ITextComponent> getChatLines() {
    return this.chatLines;
  }

  public void func_238492_a_(MatrixStack matrixStack, int updateCounter) {
    int y = this.mc.getMainWindow().getScaledHeight() - 48;
    for (int i = 0; i < Math.min(10, this.chatLines.size()); i++) {
      this.mc.fontRenderer.drawStringWithShadow(matrixStack, this.chatLines.get(i).getString(), 2, y - i * 9, 0xFFFFFF);
    }
  }
}
