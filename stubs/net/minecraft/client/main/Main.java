// Stand-in for Minecraft's client entry point: loads the mod, starts an integrated server, joins one player (an operator unless --op says otherwise) and reads the player's actions from standard input.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelStorage;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class Main {
    private static final Map<String, Integer> KEYS = Map.of("enter", 257, "up", 265, "down", 264, "escape", 256,
            "backspace", 259, "space", 32, "tab", 258);
    private static final GameProfile PROFILE = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
    private static final LevelStorage world = new LevelStorage();
    private static final List<Path> roots = new ArrayList<>();
    private static MinecraftServer server;
    private static final Minecraft mc = Minecraft.getInstance();
    private static int op = 4;
    private static Mob lastMob;
    private static List<String> lastFrame = List.of();

    /**
     * Options are read in pairs, only --gameDir, --pack and --op count, and an unpaired last
     * argument is skipped; the real client entry point parses many more options and opens a game
     * window instead of reading actions from standard input.
     */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
            else if (args[i].equals("--pack")) roots.add(Path.of(args[i + 1]));
            else if (args[i].equals("--op")) op = Integer.parseInt(args[i + 1]);
        }
        ModLoader.load(Dist.CLIENT, gameDir);
        roots.addAll(0, ModLoader.modRoots());
        server = new MinecraftServer(world, roots);
        server.start();
        mc.reloadResources(roots);
        mc.joinWorld(server, PROFILE, op);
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
        server.leave(player());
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
            case "spawn" -> {
                Mob m = switch (arg) {
                    case "zombie" -> new Zombie(server.overworld());
                    case "cow" -> new Cow(server.overworld());
                    default -> throw new IllegalArgumentException("unknown mob: " + arg);
                };
                m.setPos(player().getX() + 2, player().getY(), player().getZ());
                if (server.overworld().addFreshEntity(m)) lastMob = m;
            }
            case "hurt" -> {
                Mob m = mob();
                ServerPlayer p = player();
                m.setTarget(p);
                AttributeInstance damage = m.getAttribute(Attributes.ATTACK_DAMAGE);
                if (m.getTarget() == p && damage != null) p.hurt(new DamageSource(m), (float) damage.getValue());
            }
            case "attack" -> mob().hurt(new DamageSource(player()), (float) player().getAttribute(Attributes.ATTACK_DAMAGE).getValue());
            case "exhaust" -> player().getFoodData().addExhaustion(Float.parseFloat(arg));
            case "move" -> { double[] v = xyz(arg); player().setPos(v[0], v[1], v[2]); }
            case "block" -> { double[] v = xyz(arg); mc.level.blocks.add(new AABB(v[0], v[1], v[2], v[0] + 1, v[1] + 1, v[2] + 1)); }
            case "die" -> server.respawn(player());
            case "relog", "restart" -> {
                mc.leaveWorld();
                server.leave(player());
                if (w[0].equals("restart")) {
                    server.stop();
                    server = new MinecraftServer(world, roots);
                    server.start();
                    lastMob = null;
                }
                mc.joinWorld(server, PROFILE, op);
            }
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown action: " + line);
                server.getCommands().performPrefixedCommand(player().createCommandSourceStack(), line);
            }
        }
    }

    private static ServerPlayer player() { return server.getPlayer(PROFILE.getId()); }

    private static Mob mob() {
        if (lastMob == null) throw new IllegalStateException("no mob spawned");
        return lastMob;
    }

    private static double[] xyz(String arg) {
        String[] v = arg.split(" ");
        return new double[] { Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2]) };
    }

    /** One tick and one frame; prints the frame's strings unless they equal the last printed frame, then the messages. */
    private static void step(boolean print) {
        // A running game ticks on a clock and renders frames apart from ticks; here each step is
        // exactly one server tick, one client tick and one frame.
        server.tick();
        mc.tick();
        List<String> drawn = new ArrayList<>(mc.frame().drawn);
        Entity c = mc.cameraEntity;
        if (c != null && c != mc.player) drawn.add(String.format(Locale.ROOT, "[camera %.2f %.2f %.2f yaw %.1f pitch %.1f]",
                c.getX(), c.getY(), c.getZ(), mc.view.getYaw(), mc.view.getPitch()));
        if (print && !drawn.equals(lastFrame)) {
            drawn.forEach(s -> System.out.println("  " + s));
            lastFrame = drawn;
        }
        server.messages.forEach(System.out::println);
        server.messages.clear();
    }

    private static void status() {
        ServerPlayer p = player();
        System.out.println("difficulty: " + server.getDifficulty().getKey() + (server.isDifficultyLocked() ? " (locked)" : ""));
        System.out.println("game rules: " + server.getGameRules());
        server.overworld().getDataStorage().forEach((name, data) -> System.out.println("saved data " + name + ": " + data.save(new CompoundTag(), null)));
        System.out.println("player " + p.getGameProfile().getName() + ": attachments " + p.serializeAttachments()
                + ", invulnerable " + p.isInvulnerable() + ", no gravity " + p.isNoGravity());
        System.out.printf(Locale.ROOT, "  at %.2f %.2f %.2f, health %.1f, exhaustion %.1f%n", p.getX(), p.getY(), p.getZ(), p.getHealth(), p.getFoodData().getExhaustionLevel());
        for (Entity e : server.overworld().entities) if (e instanceof Mob m) System.out.printf(Locale.ROOT, "  %s: health %.1f/%.1f, speed %.3f, target %s%n",
                BuiltInRegistries.ENTITY_TYPE.getKey(m.getType()).getPath(), m.getHealth(), m.getMaxHealth(), m.getAttribute(Attributes.MOVEMENT_SPEED).getValue(),
                m.getTarget() instanceof Player t ? t.getGameProfile().getName() : "none");
        for (EquipmentSlot s : EquipmentSlot.values()) if (!p.getItemBySlot(s).isEmpty()) System.out.println("  " + s.getName() + ": " + p.getItemBySlot(s));
        List<ItemStack> items = p.getInventory().items;
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) System.out.println("  slot " + i + ": " + items.get(i));
    }
}
