// Stand-in for Minecraft's Language: en_us translations of the loaded roots.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.Reader;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class Language {
    private static final Map<String, String> TABLE = new HashMap<>();
    /**
     * Only en_us files are read, with no selected language, unlike Minecraft.
     */
    public static void load(List<Path> roots) {
        TABLE.clear();
        for (Path root : roots) {
            try (Stream<Path> ns = list((Files.isRegularFile(root) ? FileSystems.newFileSystem(root).getPath("/") : root).resolve("assets"))) {
                for (Path p : ns.map(n -> n.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
                    try (Reader r = Files.newBufferedReader(p)) {
                        JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> TABLE.put(e.getKey(), e.getValue().getAsString()));
                    }
            } catch (Exception e) { org.slf4j.LoggerFactory.getLogger(Language.class).error("Bad language files in {}", root, e); }
        }
    }
    private static Stream<Path> list(Path dir) throws java.io.IOException { return Files.isDirectory(dir) ? Files.list(dir).sorted() : Stream.empty(); }
    public static String getOrDefault(String key) { return TABLE.getOrDefault(key, key); }
}
