package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.Collection;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.overlay.BossOverlayGui;
import net.minecraft.client.gui.overlay.PlayerTabOverlayGui;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.util.FoodStats;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

/**
 * Minecraft stand-in: the in-game overlay drawn over the world each frame: boss bars, crosshair,
 * potion icons, hotbar with the offhand slot, hearts, armor, food and air, the sidebar, the player
 * list while tab is held, and the chat.
 */
public class IngameGui extends AbstractGui {

  protected final Minecraft mc;
  private final NewChatGui persistantChatGUI;
  protected final PlayerTabOverlayGui overlayPlayerList;
  private final BossOverlayGui overlayBoss;
  protected int scaledWidth;
  protected int scaledHeight;
  protected int ticks;
  private int lastPlayerHealth;
  private long healthUpdateCounter;

  public IngameGui(Minecraft mcIn) {
    this.mc = mcIn;
    this.persistantChatGUI = new NewChatGui(mcIn);
    this.overlayPlayerList = new PlayerTabOverlayGui(mcIn, this);
    this.overlayBoss = new BossOverlayGui(mcIn);
  }

  public void renderIngameGui(MatrixStack matrixStack, float partialTicks) {
    this.scaledWidth = this.mc.getMainWindow().getScaledWidth();
    this.scaledHeight = this.mc.getMainWindow().getScaledHeight();
    // Writes the helmet's name as text; Minecraft instead draws a blur over the screen only for a
    // carved pumpkin helmet.
    ItemStack helmet = this.mc.player.inventory.armorItemInSlot(3);
    if (!helmet.isEmpty()) {
      this.mc.fontRenderer.drawString(matrixStack, "wearing " + helmet.getItem(), 2, 2, 0xFFFFFF);
    }
    this.overlayBoss.func_238484_a_(matrixStack);
    this.func_238456_d_(matrixStack);
    this.renderPotionIcons(matrixStack);
    this.renderHotbar(partialTicks, matrixStack);
    this.func_238457_e_(matrixStack);
    ScoreObjective objective = this.mc.world.getScoreboard().getObjectiveInDisplaySlot(1);
    if (objective != null) {
      this.func_238447_a_(matrixStack, objective);
    }
    if (this.overlayPlayerList.isVisible()) {
      this.overlayPlayerList.func_238523_a_(matrixStack, this.scaledWidth);
    }
    this.persistantChatGUI.func_238492_a_(matrixStack, this.ticks);
  }

  /** Draws the crosshair. */
  private void func_238456_d_(MatrixStack matrixStack) {
    this.mc.getTextureManager().bindTexture(GUI_ICONS_LOCATION);
    this.blit(matrixStack, (this.scaledWidth - 15) / 2, (this.scaledHeight - 15) / 2, 0, 0, 15, 15);
  }

  protected void renderPotionIcons(MatrixStack matrixStack) {
    // Lists every effect as text on one row; Minecraft draws icons, with harmful effects 26 pixels
    // below beneficial ones.
    int x = this.scaledWidth;
    for (EffectInstance effect : this.mc.player.getActivePotionEffects()) {
      x -= 25;
      this.mc.fontRenderer.drawString(matrixStack, "effect " + effect.getPotion().getDisplayName().getString(), x, 1, 0xFFFFFF);
    }
  }

  protected void renderHotbar(float partialTicks, MatrixStack matrixStack) {
    PlayerEntity player = this.mc.player;
    ItemStack offhand = player.getHeldItemOffhand();
    HandSide side = player.getPrimaryHand().opposite();
    int center = this.scaledWidth / 2;
    this.mc.getTextureManager().bindTexture(Widget.WIDGETS_LOCATION);
    this.blit(matrixStack, center - 91, this.scaledHeight - 22, 0, 0, 182, 22);
    // Always highlights the first slot; Minecraft moves the highlight 20 pixels per selected slot.
    this.blit(matrixStack, center - 91 - 1, this.scaledHeight - 22 - 1, 0, 22, 24, 22);
    if (!offhand.isEmpty()) {
      int x = side == HandSide.LEFT ? center - 91 - 29 : center + 91;
      this.blit(matrixStack, x, this.scaledHeight - 23, side == HandSide.LEFT ? 24 : 53, 22, 29, 24);
    }
    // Draws just the main-hand item in the first slot, where Minecraft draws all nine hotbar
    // slots.
    this.renderHotbarItem(center - 88, this.scaledHeight - 19, partialTicks, player, player.getHeldItemMainhand());
    if (!offhand.isEmpty()) {
      int x = side == HandSide.LEFT ? center - 91 - 26 : center + 91 + 10;
      this.renderHotbarItem(x, this.scaledHeight - 19, partialTicks, player, offhand);
    }
  }

  private void renderHotbarItem(int x, int y, float partialTicks, PlayerEntity player, ItemStack stack) {
    this.mc.getItemRenderer().renderItemIntoGUI(stack, x, y);
  }

  /** Draws armor, hearts (flickering after a change), food, and air under water. */
  private void func_238457_e_(MatrixStack matrixStack) {
    PlayerEntity player = this.mc.player;
    int health = MathHelper.ceil(player.getHealth());
    boolean flicker = this.healthUpdateCounter > this.ticks && (this.healthUpdateCounter - this.ticks) / 3L % 2L == 1L;
    // Flicker starts only on a loss; Minecraft also flickers 10 ticks on a gain, both only during
    // hurt resistance.
    if (health < this.lastPlayerHealth) {
      this.healthUpdateCounter = this.ticks + 20;
    }
    int lastHealth = this.lastPlayerHealth;
    this.lastPlayerHealth = health;
    FoodStats foodStats = player.getFoodStats();
    int food = foodStats.getFoodLevel();
    int left = this.scaledWidth / 2 - 91;
    int right = this.scaledWidth / 2 + 91;
    int top = this.scaledHeight - 39;
    int rows = MathHelper.ceil(player.getMaxHealth() / 2.0F / 10.0F);
    int rowHeight = Math.max(10 - (rows - 2), 3);
    int armorY = top - (rows - 1) * rowHeight - 10;
    int armor = player.getTotalArmorValue();
    this.mc.getTextureManager().bindTexture(GUI_ICONS_LOCATION);
    this.mc.getProfiler().startSection("armor");
    for (int i = 0; i < 10 && armor > 0; i++) {
      if (i * 2 + 1 < armor) {
        this.blit(matrixStack, left + i * 8, armorY, 34, 9, 9, 9);
      }
      if (i * 2 + 1 == armor) {
        this.blit(matrixStack, left + i * 8, armorY, 25, 9, 9, 9);
      }
      if (i * 2 + 1 > armor) {
        this.blit(matrixStack, left + i * 8, armorY, 16, 9, 9, 9);
      }
    }
    this.mc.getProfiler().endStartSection("health");
    for (int i = MathHelper.ceil(player.getMaxHealth() / 2.0F) - 1; i >= 0; i--) {
      int x = left + i % 10 * 8;
      int y = top - i / 10 * rowHeight;
      this.blit(matrixStack, x, y, flicker ? 25 : 16, 0, 9, 9);
      if (flicker) {
        if (i * 2 + 1 == lastHealth) {
          this.blit(matrixStack, x, y, 79, 0, 9, 9);
        }
        if (i * 2 + 1 < lastHealth) {
          this.blit(matrixStack, x, y, 70, 0, 9, 9);
        }
      }
      if (i * 2 + 1 < health) {
        this.blit(matrixStack, x, y, 52, 0, 9, 9);
      }
      if (i * 2 + 1 == health) {
        this.blit(matrixStack, x, y, 61, 0, 9, 9);
      }
    }
    int airY = top - 10;
    this.mc.getProfiler().endStartSection("food");
    for (int i = 0; i < 10; i++) {
      int x = right - i * 8 - 9;
      this.blit(matrixStack, x, top, 16, 27, 9, 9);
      if (i * 2 + 1 < food) {
        this.blit(matrixStack, x, top, 52, 27, 9, 9);
      }
      if (i * 2 + 1 == food) {
        this.blit(matrixStack, x, top, 61, 27, 9, 9);
      }
    }
    this.mc.getProfiler().endStartSection("air");
    int air = player.getAir();
    // Only full bubbles are drawn; Minecraft also draws popping ones and shows the row while eyes
    // are in water.
    if (air < 300) {
      int full = MathHelper.ceil((double) (air - 2) * 10.0D / 300.0D);
      for (int i = 0; i < full; i++) {
        this.blit(matrixStack, right - i * 8 - 9, airY, 16, 18, 9, 9);
      }
    }
    this.mc.getProfiler().endSection();
  }

  protected int getRenderMountHealth(LivingEntity entity) {
    return 0;
  }

  protected LivingEntity getMountEntity() {
    return null;
  }

  /** Draws the sidebar: the objective's title and the scores, highest first (lowest at the bottom). */
  private void func_238447_a_(MatrixStack matrixStack, ScoreObjective objective) {
    // Lists every score; Minecraft leaves out names starting with # and keeps only the top 15.
    Collection<Score> scores = this.mc.world.getScoreboard().getSortedScores(objective);
    int y = this.scaledHeight / 2 - scores.size() * 9 / 2;
    int x = this.scaledWidth - 80;
    this.mc.fontRenderer.drawString(matrixStack, objective.getDisplayName().getString(), x, y - 9, 0xFFFFFF);
    y += scores.size() * 9;
    for (Score score : scores) {
      y -= 9;
      this.mc.fontRenderer.drawString(matrixStack, score.getPlayerName() + " " + score.getScorePoints(), x, y, 0xFFFFFF);
    }
  }

  public void tick() {
    this.ticks++;
  }

  public NewChatGui getChatGUI() {
    return this.persistantChatGUI;
  }

  public PlayerTabOverlayGui getTabList() {
    return this.overlayPlayerList;
  }

  public BossOverlayGui getBossOverlay() {
    return this.overlayBoss;
  }
}
