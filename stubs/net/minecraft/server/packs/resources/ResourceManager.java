// Stand-in for Minecraft's ResourceManager: the JSON files of the loaded packs.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Map<ResourceLocation, JsonElement> listJson(String directory);
}
