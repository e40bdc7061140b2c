/*
 * Checks that stored user data survives a save and a reload. Account tokens are written to JSON
 * with Gson and read back, then looked up by relying party. The chat filter file is changed on
 * disk and in memory, and Filter.init is called after each change so the test sees what getFilters
 * then holds. Stored emote keyframes are walked body part by body part to count the poses each
 * part yields.
 */
package net.draravo.user;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.Gson;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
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
import net.draravo.user.emote.keys.provider.KeyFrameStorage;
import net.draravo.user.emote.keys.provider.StoredEmote;
import org.junit.jupiter.api.Test;

/**
 * Account models, the chat filter file and stored emotes.
 */
class StoredDataTest {

  private static final Gson GSON = new Gson();

  @Test
  void microsoftCredentialsRoundTrip() {
    MSACredentials credentials = new MSACredentials();
    // Tokens are parsed from JSON rather than constructed; display claims are then set on the Xbox
    // token only.
    Token xbox = GSON.fromJson("{\"relyingParty\":\"http://xboxlive.com\",\"token\":\"x-token\"}", Token.class);
    xbox.displayClaims = new DisplayClaims(new XUI[]{new XUI("Alex", "hash", "adult", "2535")});
    Token minecraft = GSON.fromJson("{\"relyingParty\":\"rp://api.minecraftservices.com/\",\"token\":\"mc-token\"}", Token.class);
    // "2535" is both the storage key and the XUI's last value; the lookups below use this key with
    // USER, so another type or an unknown key must give null.
    credentials.put("2535", XALType.USER, new XALUser("device", new Token[]{xbox, minecraft}));
    // Writing to JSON and parsing it again checks that the nested tokens and claims survive Gson,
    // and not just the map in memory.
    MSACredentials stored = GSON.fromJson(GSON.toJson(credentials), MSACredentials.class);
    XALUser user = stored.get("2535", XALType.USER, XALUser.class);
    assertEquals("mc-token", user.getTokenByRelyingParty("rp://api.minecraftservices.com/").token);
    assertEquals("Alex", user.getTokenByRelyingParty("http://xboxlive.com").displayClaims.xui[0].gtg);
    assertNull(user.getTokenByRelyingParty("unknown"));
    assertNull(stored.get("2535", XALType.DEVICE_IDENTITY, XALUser.class));
    assertNull(stored.get("unknown", XALType.USER, XALUser.class));
  }

  @Test
  void filtersSavedAndReadBackAfterARestart() throws IOException {
    File file = new File("LabyMod/filters.json");
    // Deleting first removes a file left by an earlier run, so the first init starts with no
    // filters.
    file.delete();
    Filter.init();
    // no file yet: no filters
    assertEquals(0, Filter.getFilter().getFilters().size());
    // Files.write does not create missing parent folders, so the relative LabyMod folder is made
    // first.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), "{\"filters\":[{\"filterName\":\"Trades\",\"wordsContains\":[\"trade\",\"sell\"]}]}"
        .getBytes(StandardCharsets.UTF_8));
    Filter.init();
    // Changes "sell" to "buy" in memory; save and a fresh init must carry this change through the
    // file.
    Filter.getFilter().getFilters().get(0).wordsContains[1] = "buy";
    Filter.save();

    Filter.init();
    List<FilterComponent> filters = Filter.getFilter().getFilters();
    assertEquals(1, filters.size());
    assertEquals("buy", filters.get(0).wordsContains[1]);
    file.delete();
  }

  @Test
  void storedEmoteKeyframesSplitPerBodyPart() {
    // Body part 0 has poses at 0 and 500 ms, and part 3 has poses at 0, 250 and 500 ms, so the
    // counts expected below are 2 and 3, with zeros elsewhere.
    KeyFrameStorage storage = new KeyFrameStorage(new EmoteKeyFrame[]{
        new EmoteKeyFrame(0, new EmotePose[]{new EmotePose(0, 0, 0, 0), new EmotePose(3, 10, 0, 0)}),
        new EmoteKeyFrame(250, new EmotePose[]{new EmotePose(3, 20, 0, 0)}),
        new EmoteKeyFrame(500, new EmotePose[]{new EmotePose(0, 5, 0, 0), new EmotePose(3, 30, 0, 0)})});
    StoredEmote emote = new StoredEmote(storage);

    int[] poses = new int[7];
    // Calling next until hasNext is false counts the poses of each of the seven parts, 0 to 6.
    for (int bodyPart = 0; bodyPart < 7; bodyPart++) {
      while (emote.hasNext(bodyPart)) {
        emote.next(bodyPart);
        poses[bodyPart]++;
      }
    }
    assertArrayEquals(new int[]{2, 0, 0, 3, 0, 0, 0}, poses);
    // A new StoredEmote is needed because the loop used up every pose of the first one; clear must
    // then empty part 0, which held two poses.
    emote = new StoredEmote(storage);
    emote.clear();
    assertFalse(emote.hasNext(0));
  }
}
