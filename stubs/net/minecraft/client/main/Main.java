// Stand-in for Minecraft's client entry point: loads the mod, starts an integrated server, joins one operator and reads the player's actions from standard input.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelStorage;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class Main {
    private static final Map<String, Integer> KEYS = Map.of("enter", 257, "up", 265, "down", 264, "escape", 256,
            "backspace", 259, "space", 32, "tab", 258);
    private static MinecraftServer server;
    private static final Minecraft mc = Minecraft.getInstance();
    private static UUID id;
    private static List<String> lastFrame = List.of();

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        List<Path> roots = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
            else if (args[i].equals("--pack")) roots.add(Path.of(args[i + 1]));
        }
        ModLoader.load(Dist.CLIENT, gameDir);
        roots.addAll(0, ModLoader.modRoots());
        server = new MinecraftServer(new LevelStorage(), roots);
        server.start();
        mc.reloadResources(roots);
        id = mc.joinWorld(server, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev"), 4).getUUID();
        step(true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                act(line);
            } catch (RuntimeException ex) {
                System.out.println("! " + ex.getMessage());
            }
            step(true);
        }
        mc.leaveWorld();
        server.leave(server.getPlayer(id));
        server.stop();
    }

    private static void act(String line) {
        String[] w = line.split(" ", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "type" -> arg.chars().forEach(c -> mc.typeChar((char) c));
            case "key" -> mc.keyPress(KEYS.containsKey(arg) ? KEYS.get(arg) : Integer.parseInt(arg));
            case "click" -> { String[] xy = arg.split(" "); mc.click(Double.parseDouble(xy[0]), Double.parseDouble(xy[1])); }
            case "scroll" -> mc.scroll(Double.parseDouble(arg));
            case "hold" -> {
                String[] kf = arg.split(" ");
                int key = KEYS.containsKey(kf[0]) ? KEYS.get(kf[0]) : Integer.parseInt(kf[0]);
                mc.heldKeys.add(key);
                for (int i = Integer.parseInt(kf[1]); i > 0; i--) step(false);
                mc.heldKeys.remove(key);
            }
            case "frames" -> { for (int i = Integer.parseInt(arg) - 1; i > 0; i--) step(false); }
            case "status" -> status();
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown action: " + line);
                ServerPlayer p = server.getPlayer(id);
                server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), line);
            }
        }
    }

    /** One tick and one frame; prints the frame's strings unless they equal the last printed frame, then the messages. */
    private static void step(boolean print) {
        server.tick();
        mc.tick();
        List<String> drawn = List.copyOf(mc.frame().drawn);
        if (print && !drawn.equals(lastFrame)) {
            drawn.forEach(s -> System.out.println("  " + s));
            lastFrame = drawn;
        }
        server.messages.forEach(System.out::println);
        server.messages.clear();
    }

    private static void status() {
        ServerPlayer p = server.getPlayer(id);
        System.out.println("difficulty: " + server.getDifficulty().getKey() + (server.isDifficultyLocked() ? " (locked)" : ""));
        System.out.println("game rules: " + server.getGameRules());
        server.overworld().getDataStorage().forEach((name, data) -> System.out.println("saved data " + name + ": " + data.save(new CompoundTag(), null)));
        System.out.println("player " + p.getGameProfile().getName() + ": attachments " + p.serializeAttachments()
                + ", invulnerable " + p.isInvulnerable() + ", no gravity " + p.isNoGravity());
        for (EquipmentSlot s : EquipmentSlot.values()) if (!p.getItemBySlot(s).isEmpty()) System.out.println("  " + s.getName() + ": " + p.getItemBySlot(s));
        List<ItemStack> items = p.getInventory().items;
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) System.out.println("  slot " + i + ": " + items.get(i));
    }
}
