package net.draravo.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.Gson;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.draravo.accountmanager.storage.loader.microsoft.model.LauncherAccount;
import net.draravo.accountmanager.storage.loader.microsoft.model.LauncherAccounts;
import net.draravo.accountmanager.storage.loader.microsoft.model.MinecraftProfile;
import net.draravo.accountmanager.storage.loader.microsoft.model.msa.MSACredentials;
import net.draravo.accountmanager.storage.loader.microsoft.model.msa.XALType;
import net.draravo.accountmanager.storage.loader.microsoft.model.msa.token.DisplayClaims;
import net.draravo.accountmanager.storage.loader.microsoft.model.msa.token.XUI;
import net.draravo.accountmanager.storage.loader.microsoft.model.msa.user.Token;
import net.draravo.accountmanager.storage.loader.microsoft.model.msa.user.XALUser;
import net.draravo.filter.Filter;
import net.draravo.filter.FilterComponent;
import net.draravo.user.emote.keys.EmoteKeyFrame;
import net.draravo.user.emote.keys.EmotePose;
import net.draravo.user.emote.keys.PoseAtTime;
import net.draravo.user.emote.keys.provider.KeyFrameStorage;
import net.draravo.user.emote.keys.provider.StoredEmote;
import net.draravo.user.group.EnumGroupDisplayType;
import net.draravo.user.group.GroupData;
import net.draravo.user.sticker.data.StickerData;
import org.junit.jupiter.api.Test;

/**
 * M14 to M16: account models, the chat filter file, stored emotes, group and sticker data.
 */
class StoredDataTest {

  private static final Gson GSON = new Gson();

  @Test
  void launcherAccountsAndMicrosoftCredentialsRoundTrip() {
    LauncherAccounts accounts = GSON.fromJson("{\"activeAccountLocalId\":\"a1\",\"accounts\":{\"a1\":{\"username\":\"mail@example.org\","
        + "\"minecraftProfile\":{\"id\":\"0123\",\"name\":\"Steve\"}}}}", LauncherAccounts.class);
    LauncherAccount account = accounts.accounts.get(accounts.activeAccountLocalId);
    assertEquals("Steve", account.minecraftProfile.name);
    account.minecraftProfile = new MinecraftProfile("0123", "Alex");
    assertEquals("Alex", GSON.fromJson(GSON.toJson(accounts), LauncherAccounts.class).accounts.get("a1").minecraftProfile.name);

    MSACredentials credentials = new MSACredentials();
    XUI xui = new XUI("Alex", "hash", "adult", "2535");
    credentials.put("2535", XALType.USER, new XALUser("device", new Token[]{
        new Token("http://xboxlive.com", "x-token", new DisplayClaims(new XUI[]{xui})),
        new Token("rp://api.minecraftservices.com/", "mc-token", null)}));
    MSACredentials stored = GSON.fromJson(GSON.toJson(credentials), MSACredentials.class);
    XALUser user = stored.get("2535", XALType.USER, XALUser.class);
    assertEquals("mc-token", user.getTokenByRelyingParty("rp://api.minecraftservices.com/").token);
    assertEquals("Alex", user.getTokenByRelyingParty("http://xboxlive.com").displayClaims.xui[0].gtg);
    assertNull(user.getTokenByRelyingParty("unknown"));
    assertNull(stored.get("2535", XALType.DEVICE_IDENTITY, XALUser.class));
    assertNull(stored.get("unknown", XALType.USER, XALUser.class));
  }

  @Test
  void filtersSavedAndReadBackAfterARestart() {
    File file = new File("LabyMod/filters.json");
    file.delete();
    Filter.init();
    // no file yet: no filters
    assertEquals(0, Filter.getFilter().getFilters().size());
    Filter.getFilter().getFilters().add(new FilterComponent("Trades", new String[]{"trade", "sell"}, true, false));
    Filter.save();

    Filter.init();
    List<FilterComponent> filters = Filter.getFilter().getFilters();
    assertEquals(1, filters.size());
    assertEquals("sell", filters.get(0).wordsContains[1]);
    file.delete();
  }

  @Test
  void storedEmoteKeyframesSplitPerBodyPartInTimeOrder() {
    KeyFrameStorage storage = new KeyFrameStorage(new EmoteKeyFrame[]{
        new EmoteKeyFrame(0, new EmotePose[]{new EmotePose(0, 0, 0, 0), new EmotePose(3, 10, 0, 0)}),
        new EmoteKeyFrame(250, new EmotePose[]{new EmotePose(3, 20, 0, 0)}),
        new EmoteKeyFrame(500, new EmotePose[]{new EmotePose(0, 5, 0, 0), new EmotePose(3, 30, 0, 0)})});
    StoredEmote emote = new StoredEmote(storage);

    List<String> arm = new ArrayList<>();
    while (emote.hasNext(3)) {
      PoseAtTime pose = emote.next(3);
      arm.add(pose.getOffset() + ":" + pose.getPose().getX());
    }
    assertEquals(java.util.Arrays.asList("0:10.0", "250:20.0", "500:30.0"), arm);
    assertEquals(0L, emote.next(0).getOffset());
    assertFalse(emote.hasNext(6));
    emote.clear();
    assertFalse(emote.hasNext(0));
  }

  @Test
  void groupAndStickerDataFromJson() {
    GroupData groups = GSON.fromJson("{\"groups\":[{\"id\":1,\"name\":\"admin\",\"display_type\":\"BESIDE_NAME\"}]}", GroupData.class);
    assertEquals("admin", groups.getGroups()[0].getName());
    assertEquals(EnumGroupDisplayType.BESIDE_NAME, groups.getGroups()[0].getDisplayType());
    StickerData stickers = GSON.fromJson("{\"packs\":[{\"id\":3,\"name\":\"Cats\",\"stickers\":[{\"id\":31,\"name\":\"Happy\"}]}]}",
        StickerData.class);
    assertEquals("Happy", stickers.getPacks()[0].getStickers()[0].getName());
    assertEquals(3, stickers.getPacks()[0].getId());
  }
}
