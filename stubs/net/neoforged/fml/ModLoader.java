// Stand-in for FML's mod loading (host): finds the mods on the classpath, constructs them and wires their listeners.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.lang.reflect.Constructor;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.*;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModLoader {
    private static final String TOML = "META-INF/neoforge.mods.toml";
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static List<Path> roots;
    private static Path gameDir;

    public static List<Path> modRoots() { return roots; }

    public static Path gameDir() { return gameDir; }

    public static synchronized void load(Dist dist, Path dir) {
        if (roots != null) return;
        roots = new ArrayList<>();
        gameDir = dir;
        FMLEnvironment.dist = dist;
        ClassLoader cl = ModLoader.class.getClassLoader();
        Map<Class<?>, String> found = new LinkedHashMap<>(); // annotated class -> first mod id of its root
        try {
            for (URL u : Collections.list(cl.getResources(TOML))) {
                URI uri = u.toURI();
                if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) {}
                Path root = Path.of(uri).getParent().getParent();
                roots.add(root);
                String first = null;
                try (var r = Files.newBufferedReader(root.resolve(TOML))) {
                    for (Config m : new TomlParser().parse(r).<List<Config>>get("mods")) {
                        String id = m.get("modId");
                        MODS.put(id, new ModContainer(id));
                        ModList.get().ids.add(id);
                        if (first == null) first = id;
                    }
                }
                try (Stream<Path> s = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        // only classes naming an annotation of fml.common are loaded
                        if (!new String(Files.readAllBytes(p), "ISO-8859-1").contains("Lnet/neoforged/fml/common/")) continue;
                        String rel = root.relativize(p).toString().replace('\\', '/');
                        Class<?> c = Class.forName(rel.substring(0, rel.length() - 6).replace('/', '.'), false, cl);
                        found.put(c, first);
                    }
                }
            }
            Language.load(roots);
            for (Class<?> c : found.keySet()) {
                if (!c.isAnnotationPresent(Mod.class)) continue;
                ModContainer mc = mod(c.getAnnotation(Mod.class).value());
                Constructor<?> k = c.getConstructors()[0];
                k.newInstance(Arrays.stream(k.getParameterTypes())
                        .map(t -> t == IEventBus.class ? mc.bus : t == ModContainer.class ? mc : t == Dist.class ? dist : null).toArray());
            }
            found.forEach((c, first) -> {
                EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
                if (s != null && Arrays.asList(s.value()).contains(dist))
                    (s.bus() == EventBusSubscriber.Bus.MOD ? mod(s.modid().isEmpty() ? first : s.modid()).bus : NeoForge.EVENT_BUS).register(c);
            });
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        // Deferred entries are resolved directly here, instead of during a RegisterEvent on each
        // mod bus as in NeoForge.
        DeferredRegister.resolveAll();
        // Only these mod-bus events are posted; real loading also posts registry events and setup
        // events such as FMLCommonSetupEvent.
        for (ModContainer mc : MODS.values()) {
            mc.bus.post(new RegisterPayloadHandlersEvent());
            if (dist.isClient()) {
                mc.bus.post(new RegisterGuiLayersEvent(Minecraft.getInstance().layers));
                mc.bus.post(new RegisterClientReloadListenersEvent(Minecraft.getInstance().reloadListeners));
            }
        }
    }

    private static ModContainer mod(String id) { return Objects.requireNonNull(MODS.get(id), () -> "No mod " + id + " in " + TOML); }
}
