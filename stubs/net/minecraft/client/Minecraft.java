package net.minecraft.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.io.File;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.LoadingGui;
import net.minecraft.client.gui.ResourceLoadProgressGui;
import net.minecraft.client.gui.fonts.FontResourceManager;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.profiler.IProfiler;
import net.minecraft.profiler.Profiler;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Hand;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import org.lwjgl.opengl.GL11;
import standin.Recorder;

/**
 * Minecraft stand-in: the client, with a game loop that runs a given number of ticks, each followed
 * by a given number of frames, and the tasks handed to execute and runAsync in between. Frames are
 * drawn into a real hidden window and recorded by {@link Recorder}.
 */
public class Minecraft {

  private static Minecraft instance;

  public final File gameDir;
  public final GameSettings gameSettings;
  public final FontRenderer fontRenderer = new FontRenderer();
  public final IngameGui ingameGUI;
  public ClientWorld world;
  public ClientPlayerEntity player;
  public Screen currentScreen;
  public RayTraceResult objectMouseOver;
  public Entity pointedEntity;
  public final GameRenderer gameRenderer;
  public final WorldRenderer worldRenderer = new WorldRenderer();
  public final KeyboardListener keyboardListener = new KeyboardListener(this);
  public final MouseHelper mouseHelper = new MouseHelper(this);

  private final String username;
  private final Thread gameThread = Thread.currentThread();
  private final MainWindow mainWindow;
  private final TextureManager textureManager = new TextureManager();
  private final ItemRenderer itemRenderer = new ItemRenderer();
  private final EntityRendererManager renderManager = new EntityRendererManager();
  private final SoundHandler soundHandler = new SoundHandler();
  private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
  private float renderPartialTicks;
  private ClientPlayNetHandler connection;
  private final Profiler profiler = new Profiler();
  private final FontResourceManager fontResourceMananger = new FontResourceManager();
  private LoadingGui loadingGui;
  private ServerData currentServerData;

  public Minecraft(File gameDir, String username) {
    instance = this;
    this.gameDir = gameDir;
    this.username = username;
    this.gameSettings = new GameSettings(gameDir);
    this.mainWindow = new MainWindow(854, 480, this.gameSettings.guiScale);
    this.ingameGUI = new IngameGui(this);
    this.gameRenderer = new GameRenderer(this);
    this.reloadResources();
    this.keyboardListener.setupCallbacks(this.mainWindow.getHandle());
    this.mouseHelper.registerCallbacks(this.mainWindow.getHandle());
  }

  public static Minecraft getInstance() {
    return instance;
  }

  /** Runs the game: each tick is followed by framesPerTick frames. */
  public void run(int ticks, int framesPerTick) {
    for (int tick = 0; tick < ticks; tick++) {
      this.runTick();
      for (int frame = 0; frame < framesPerTick; frame++) {
        // Partial ticks step evenly by frame count, e.g. 4 frames give 0, 0.25, 0.5 and 0.75, not
        // by elapsed time as Minecraft's timer does.
        this.renderFrame((float) frame / framesPerTick);
      }
    }
  }

  public void runTick() {
    this.drainTasks();
    if (this.loadingGui instanceof ResourceLoadProgressGui && ((ResourceLoadProgressGui) this.loadingGui).tick()) {
      this.loadingGui = null;
    }
    this.textureManager.tick();
    if (this.currentScreen != null) {
      this.currentScreen.tick();
    }
    if (this.world != null) {
      this.gameRenderer.tick();
      this.world.tick();
    }
    this.ingameGUI.tick();
  }

  private void renderFrame(float partialTicks) {
    this.renderPartialTicks = partialTicks;
    this.drainTasks();
    Recorder.beginFrame();
    GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    MatrixStack matrixStack = new MatrixStack();
    if (this.player != null) {
      this.gameRenderer.getMouseOver(partialTicks);
      this.renderManager.cacheActiveRenderInfo(this.player);
      this.gameRenderer.renderWorld(partialTicks, new MatrixStack());
      this.ingameGUI.renderIngameGui(matrixStack, partialTicks);
    }
    if (this.currentScreen != null) {
      double scale = this.mainWindow.getGuiScaleFactor();
      this.currentScreen.render(matrixStack, (int) (this.mouseHelper.getMouseX() / scale),
          (int) (this.mouseHelper.getMouseY() / scale), partialTicks);
    }
    if (this.loadingGui != null) {
      this.loadingGui.render(matrixStack, 0, 0, partialTicks);
    }
    this.mainWindow.flipFrame();
    Recorder.endFrame();
  }

  private void drainTasks() {
    Runnable task;
    while ((task = this.tasks.poll()) != null) {
      task.run();
    }
  }

  public void execute(Runnable task) {
    if (Thread.currentThread() == this.gameThread) {
      task.run();
    } else {
      this.tasks.add(task);
    }
  }

  public CompletableFuture<Void> runAsync(Runnable task) {
    CompletableFuture<Void> future = new CompletableFuture<>();
    // A task that throws leaves this future incomplete, while Minecraft's runAsync completes it
    // exceptionally.
    this.tasks.add(() -> {
      task.run();
      future.complete(null);
    });
    return future;
  }

  /** Stops the game: closes the window and ends the process. */
  public void shutdownMinecraftApplet() {
    try {
      this.mainWindow.close();
    } finally {
      System.exit(0);
    }
  }

  /** Joins the world as this client's player; a null world leaves it and its server. */
  public void loadWorld(ClientWorld world) {
    if (world == null) {
      this.currentServerData = null;
    }
    this.connection = world == null ? null : new ClientPlayNetHandler(this);
    this.world = world;
    // Creates the player here, whereas Minecraft's player comes from the server's join packet.
    this.player = world == null ? null : new ClientPlayerEntity(this, world, this.username);
    if (world != null) {
      world.addEntity(this.player);
    }
  }

  /** The attack button: swings the arm and attacks the entity under the crosshair. */
  public void clickMouse() {
    this.player.swingArm(Hand.MAIN_HAND);
    if (this.objectMouseOver instanceof EntityRayTraceResult) {
      this.player.attackTargetEntityWithCurrentItem(((EntityRayTraceResult) this.objectMouseOver).getEntity());
    }
  }

  /** The use button: starts using the first hand's item that has a use. */
  public void rightClickMouse() {
    // Only starts using an item with a use duration; Minecraft's also tries the entity or block
    // under the crosshair first.
    for (Hand hand : Hand.values()) {
      ItemStack stack = this.player.getHeldItem(hand);
      if (stack.getUseDuration() > 0) {
        this.player.setActiveHand(hand);
        return;
      }
    }
  }

  /** Reloads the game's textures over the following ticks, showing the loading overlay meanwhile. */
  public void reloadResources() {
    // Loads a fixed list of eight textures and returns nothing; Minecraft's reloads all resource
    // packs and returns a future.
    java.util.List<ResourceLocation> resources = new java.util.ArrayList<>();
    for (String texture : new String[]{"gui/widgets.png", "gui/icons.png", "gui/bars.png", "gui/options_background.png",
        "gui/container/inventory.png", "gui/title/background/panorama_overlay.png", "font/ascii.png", "environment/sun.png"}) {
      resources.add(new ResourceLocation("textures/" + texture));
    }
    this.loadingGui = new ResourceLoadProgressGui(this, resources);
  }

  public LoadingGui getLoadingGui() {
    return this.loadingGui;
  }

  public FontResourceManager getFontResourceMananger() {
    return this.fontResourceMananger;
  }

  public void displayGuiScreen(Screen screen) {
    // Minecraft also opens the death screen for a dead player, calls onClose on the old screen and
    // grabs or frees the mouse; this stub does none of those.
    if (screen == null && this.world == null) {
      screen = new MainMenuScreen();
    }
    this.currentScreen = screen;
    if (screen != null) {
      screen.init(this, this.mainWindow.getScaledWidth(), this.mainWindow.getScaledHeight());
    }
  }

  public ClientPlayNetHandler getConnection() {
    return this.connection;
  }

  public void setServerData(ServerData serverDataIn) {
    this.currentServerData = serverDataIn;
  }

  public ServerData getCurrentServerData() {
    return this.currentServerData;
  }

  public float getRenderPartialTicks() {
    return this.renderPartialTicks;
  }

  public FirstPersonRenderer getFirstPersonRenderer() {
    return this.gameRenderer.getFirstPersonRenderer();
  }

  public IProfiler getProfiler() {
    return this.profiler;
  }

  public MainWindow getMainWindow() {
    return this.mainWindow;
  }

  public TextureManager getTextureManager() {
    return this.textureManager;
  }

  public ItemRenderer getItemRenderer() {
    return this.itemRenderer;
  }

  public EntityRendererManager getRenderManager() {
    return this.renderManager;
  }

  public SoundHandler getSoundHandler() {
    return this.soundHandler;
  }
}
