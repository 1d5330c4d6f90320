// Stand-in for the game's pack resource manager (host): reads <root>/<type>/<ns>/<dir>/**.json, later roots win.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import com.google.gson.stream.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.LoggerFactory;

public class PathResourceManager implements ResourceManager {
    private final String type;
    private final List<Path> roots;
    public PathResourceManager(String type, List<Path> roots) { this.type = type; this.roots = roots; }
    /**
     * Minecraft's resource manager lists resources rather than parsed JSON; here each root's files
     * are parsed directly, a later root replacing an earlier one's entry and a failed parse
     * dropping the id.
     */
    public Map<ResourceLocation, JsonElement> listJson(String directory) {
        Map<ResourceLocation, JsonElement> out = new LinkedHashMap<>();
        for (Path root : roots) {
            Path base = root.resolve(type);
            if (Files.isDirectory(base)) try (Stream<Path> nss = Files.list(base)) {
                for (Path ns : nss.sorted().toList()) {
                    Path dir = ns.resolve(directory);
                    if (Files.isDirectory(dir)) try (Stream<Path> files = Files.walk(dir)) {
                        for (Path f : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                            String rel = dir.relativize(f).toString();
                            ResourceLocation id = ResourceLocation.tryParse(ns.getFileName() + ":" + rel.substring(0, rel.length() - 5));
                            if (id != null) try (JsonReader r = new JsonReader(Files.newBufferedReader(f))) {
                                out.put(id, new Gson().getAdapter(JsonElement.class).read(r));
                                if (r.peek() != JsonToken.END_DOCUMENT) throw new JsonSyntaxException("trailing data");
                            } catch (Exception e) {
                                out.remove(id);
                                LoggerFactory.getLogger(PathResourceManager.class).error("Couldn't parse data file {} from {}: {}", id, f, e.toString());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("Couldn't list " + base, e);
            }
        }
        return out;
    }
}
