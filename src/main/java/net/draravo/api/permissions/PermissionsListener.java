/*
 * Applies a PERMISSIONS server message to the client's permission map. Each key of the JSON object
 * is looked up as a permission, and only a known permission with a boolean value is stored,
 * overwriting any earlier value; anything else is logged and skipped. An IMPROVED_LAVA value is
 * also handed to the liquid bucket protocol.
 */
package net.draravo.api.permissions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.network.ServerMessageEvent;
import net.draravo.api.protocol.liquid.FixedLiquidBucketProtocol;
import net.draravo.main.LabyMod;
import net.draravo.support.util.Debug;

public class PermissionsListener {

    @Subscribe
    public void onServerMessage(ServerMessageEvent event) {
        String messageKey = event.getMessageKey();
        JsonElement serverMessage = event.getServerMessage();

        if (messageKey.equals("PERMISSIONS") && serverMessage.isJsonObject()) {
            JsonObject permissionsObject = serverMessage.getAsJsonObject();
            for (Map.Entry<String, JsonElement> jsonEntry : permissionsObject.entrySet()) {
                Permissions.Permission permission = Permissions.Permission.getPermissionByName(jsonEntry.getKey());
                JsonPrimitive primitive = jsonEntry.getValue().isJsonPrimitive() ? jsonEntry.getValue().getAsJsonPrimitive() : null;

                // Unknown names, objects, arrays, JSON null, and strings or numbers such as "true"
                // or 1 all land here.
                if (permission == null || primitive == null || !primitive.isBoolean()) {
                    Debug.log(Debug.EnumDebugMode.PLUGINMESSAGE, "Permission " + jsonEntry.getKey() + " is not supported!");
                    continue;
                }

                LabyMod.getInstance().getServerManager().getPermissionMap().put(permission, primitive.getAsBoolean());

                if (permission == Permissions.Permission.IMPROVED_LAVA) {
                    FixedLiquidBucketProtocol.onPermissionUpdate(primitive.getAsBoolean());
                }
            }
        }
    }

}
