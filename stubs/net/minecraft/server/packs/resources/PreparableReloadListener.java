// Stand-in for Minecraft's PreparableReloadListener: reloaded from packs.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void onReload(ResourceManager rm);
}
