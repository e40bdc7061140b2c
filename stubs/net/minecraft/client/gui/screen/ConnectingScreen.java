package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Minecraft stand-in: connects to a server's address (host, port 25565 unless given). When the
 * server answers the client joins its world; otherwise the disconnect screen says why.
 */
public class ConnectingScreen extends Screen {

  private final Screen previousGuiScreen;
  private final ServerData serverData;
  private String status = "Connecting to the server...";

  public ConnectingScreen(Screen parent, Minecraft minecraft, ServerData serverData) {
    super(StringTextComponent.EMPTY);
    this.minecraft = minecraft;
    this.previousGuiScreen = parent;
    this.serverData = serverData;
    minecraft.setServerData(serverData);
    String[] address = serverData.serverIP.split(":");
    this.connect(address[0], address.length > 1 ? Integer.parseInt(address[1]) : 25565);
  }

  private void connect(String host, int port) {
    Thread connector = new Thread(() -> {
      try (Socket socket = new Socket()) {
        // Minecraft goes on to a handshake and login over this connection; this stub only opens a
        // TCP socket, and a connect within 2000 ms counts as joined and loads a new world.
        socket.connect(new InetSocketAddress(host, port), 2000);
        this.minecraft.execute(() -> {
          this.minecraft.loadWorld(new ClientWorld());
          this.minecraft.gameSettings.lastServer = this.serverData.serverIP;
          this.minecraft.displayGuiScreen(null);
        });
      } catch (IOException exception) {
        this.minecraft.execute(() -> this.minecraft.displayGuiScreen(new DisconnectedScreen(this.previousGuiScreen,
            new TranslationTextComponent("connect.failed"), new StringTextComponent(exception.getMessage()))));
      }
    }, "Server Connector");
    connector.setDaemon(true);
    connector.start();
  }

  @Override
  public void render(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    this.renderBackground(matrixStack);
    drawCenteredString(matrixStack, this.font, this.status, this.width / 2, this.height / 2 - 50, 0xFFFFFF);
    super.render(matrixStack, mouseX, mouseY, partialTicks);
  }
}
