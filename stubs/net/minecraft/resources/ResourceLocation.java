// Stand-in for Minecraft's ResourceLocation: a checked namespace:path id.
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace, path;
    private ResourceLocation(String ns, String p) {
        // Bad ids throw IllegalArgumentException here, where Minecraft throws its own
        // ResourceLocationException.
        if (!ns.matches("[a-z0-9_.-]+") || !p.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Bad resource location " + ns + ":" + p);
        namespace = ns; path = p;
    }
    public static ResourceLocation fromNamespaceAndPath(String ns, String p) { return new ResourceLocation(ns, p); }
    public static ResourceLocation parse(String s) {
        int i = s.indexOf(':');
        return new ResourceLocation(i < 1 ? "minecraft" : s.substring(0, i), s.substring(i + 1));
    }
    public static ResourceLocation tryParse(String s) { try { return parse(s); } catch (IllegalArgumentException e) { return null; } }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public String toString() { return namespace + ":" + path; }
    public boolean equals(Object o) { return o instanceof ResourceLocation r && r.toString().equals(toString()); }
    public int hashCode() { return toString().hashCode(); }
}
