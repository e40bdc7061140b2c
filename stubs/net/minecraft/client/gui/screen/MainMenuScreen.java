package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.realmsclient.gui.screens.RealmsNotificationsScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Minecraft stand-in: the title screen with its panorama, buttons, splash text and the Realms
 * notifications.
 */
public class MainMenuScreen extends Screen {

  private static final ResourceLocation PANORAMA_OVERLAY_TEXTURES = new ResourceLocation("textures/gui/title/background/panorama_overlay.png");

  /**
   * A fixed splash text, where Minecraft picks one from its splash list.
   */
  private String splashText = "Also try Terraria!";
  private final RealmsNotificationsScreen realmsNotification = new RealmsNotificationsScreen();
  private boolean realmsOpened;

  public MainMenuScreen() {
    super(new TranslationTextComponent("narrator.screen.title"));
  }

  @Override
  protected void init() {
    int y = this.height / 4 + 48;
    // The singleplayer and multiplayer buttons do nothing, and the Realms button only sets a flag,
    // unlike Minecraft, where they open the world, multiplayer and Realms screens.
    this.addButton(new Button(this.width / 2 - 100, y, 200, 20, new TranslationTextComponent("menu.singleplayer"), button -> { }));
    this.addButton(new Button(this.width / 2 - 100, y + 24, 200, 20, new TranslationTextComponent("menu.multiplayer"), button -> { }));
    this.addButton(new Button(this.width / 2 - 100, y + 48, 200, 20, new TranslationTextComponent("menu.online"), button -> this.switchToRealms()));
    this.realmsNotification.init(this.minecraft, this.width, this.height);
  }

  private void switchToRealms() {
    this.realmsOpened = true;
  }

  /** Whether the Realms screen was asked for. */
  public boolean isRealmsOpened() {
    return this.realmsOpened;
  }

  @Override
  public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    this.minecraft.getTextureManager().bindTexture(PANORAMA_OVERLAY_TEXTURES);
    blit(matrixStack, 0, 0, 0.0F, 0.0F, this.width, this.height, 16, 128);
    if (this.splashText != null) {
      drawCenteredString(matrixStack, this.font, this.splashText, this.width / 2 + 90, 70, 0xFFFF00);
    }
    drawString(matrixStack, this.font, "Minecraft 1.16.5", 2, this.height - 10, 0xFFFFFF);
    super.render(matrixStack, mouseX, mouseY, partialTicks);
    this.realmsNotification.render(matrixStack, mouseX, mouseY, partialTicks);
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    return super.mouseClicked(mouseX, mouseY, button);
  }
}
