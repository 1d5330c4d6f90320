// Stand-in for Minecraft's SimpleJsonResourceReloadListener: applies one pack directory's JSON files.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private final String directory;
    /**
     * Gson is ignored here, unlike Minecraft, which parses with it.
     */
    public SimpleJsonResourceReloadListener(Gson gson, String directory) { this.directory = directory; }
    public void onReload(ResourceManager rm) { apply(rm.listJson(directory), rm, null); }
}
