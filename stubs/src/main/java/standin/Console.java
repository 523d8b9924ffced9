// Stand-in (stubs/) console of the Minecraft server: loads plugins/*.jar, ticks 20 times a second
// and reads lines from standard input between ticks; each line lets a person act as a player.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Console {

    private final Server server;
    private int waitTicks;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Console.class.getClassLoader()));
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        Console console = new Console(server);
        server.print("Done! Lines: join, quit, NAME /command, tp, sign, click, hold, use, drop, slot, hit, sprint, food, look, wait, stop");
        while (true) {
            long start = System.currentTimeMillis();
            server.tick();
            if (console.waitTicks > 0) {
                console.waitTicks--;
            }
            for (String line = null; console.waitTicks == 0 && (line = lines.poll()) != null; ) {
                if (!console.run(line)) {
                    return;
                }
            }
            // The Minecraft server runs extra ticks to catch up after a tick takes longer than 50
            // ms; this loop only sleeps the remainder, so lost time is not made up.
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean run(String line) throws Exception {
        String[] w = line.trim().split(" +");
        if (w[0].isEmpty()) {
            return true;
        }
        switch (w[0]) {
            case "stop":
                server.stop();
                return false;
            case "wait":
                waitTicks = (int) (Double.parseDouble(w[1]) * 20);
                return true;
            case "join":
                server.join(w[1], w.length > 2 && w[2].equals("op"));
                return true;
            case "quit":
                server.quit(player(w[1]));
                return true;
            default:
        }
        Player p = player(w[0]);
        if (p == null) {
            server.print("No player " + w[0] + " is online");
            return true;
        }
        if (w[1].startsWith("/")) {
            p.performCommand(line.trim().substring(line.trim().indexOf('/') + 1));
            return true;
        }
        switch (w[1]) {
            case "tp":
                p.teleport(new Location(server.getWorld("world"), num(w[2]), num(w[3]), num(w[4])));
                break;
            case "sign":
                Block block = server.getWorld("world").getBlockAt((int) num(w[2]), (int) num(w[3]), (int) num(w[4]));
                // The block becomes a sign post without a BlockPlaceEvent, which the Minecraft
                // server fires when a player places a sign, so plugins here see only the
                // SignChangeEvent.
                block.setType(Material.SIGN_POST);
                String[] text = Arrays.copyOf(line.trim().split(" +", 6)[5].split("\\|", -1), 4);
                for (int i = 0; i < 4; i++) {
                    text[i] = text[i] == null ? "" : text[i];
                }
                SignChangeEvent change = new SignChangeEvent(block, p, text);
                server.getPluginManager().callEvent(change);
                if (!change.isCancelled()) {
                    Sign sign = (Sign) block.getState();
                    for (int i = 0; i < 4; i++) {
                        sign.setLine(i, change.getLine(i));
                    }
                    sign.update(true);
                }
                break;
            case "click":
                Block clicked = server.getWorld("world").getBlockAt((int) num(w[2]), (int) num(w[3]), (int) num(w[4]));
                server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, clicked));
                break;
            case "hold":
                p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
                break;
            case "use":
                server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
                break;
            case "drop":
                PlayerDropItemEvent drop = new PlayerDropItemEvent(p);
                server.getPluginManager().callEvent(drop);
                if (!drop.isCancelled()) {
                    server.print("[" + p.getName() + "] dropped " + p.getItemInHand());
                    // The whole held stack is removed, while on the Minecraft server a plain press
                    // of the drop key throws one item and keeps the rest.
                    p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
                } else {
                    server.print("[" + p.getName() + "] keeps " + p.getItemInHand());
                }
                break;
            case "slot":
                if (p.openedInventory() == null) {
                    server.print("[" + p.getName() + "] has no inventory open");
                } else {
                    InventoryClickEvent click = new InventoryClickEvent(p, p.openedInventory(), Integer.parseInt(w[2]));
                    server.getPluginManager().callEvent(click);
                    // An item a click is not cancelled for leaves the menu, onto the cursor.
                    if (!click.isCancelled() && click.getCurrentItem().getType() != Material.AIR) {
                        server.print("[" + p.getName() + "] takes " + click.getCurrentItem());
                        click.getInventory().setItem(click.getSlot(), null);
                    }
                }
                break;
            case "hit":
                Player victim = player(w[2]);
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(p, victim, num(w[3]));
                server.getPluginManager().callEvent(hit);
                if (!hit.isCancelled()) {
                    // Health falls by the event's full damage, with no armor reduction,
                    // invulnerability ticks or death event as on the Minecraft server.
                    victim.setHealth(Math.max(0, victim.getHealth() - hit.getDamage()));
                    server.print("[" + victim.getName() + "] health " + victim.getHealth());
                }
                break;
            case "sprint":
                p.setSprinting(w[2].equals("on"));
                break;
            case "food":
                FoodLevelChangeEvent food = new FoodLevelChangeEvent(p, Integer.parseInt(w[2]));
                server.getPluginManager().callEvent(food);
                if (!food.isCancelled()) {
                    p.setFoodLevel(food.getFoodLevel());
                }
                server.print("[" + p.getName() + "] food " + p.getFoodLevel());
                break;
            case "look":
                p.look();
                break;
            default:
                server.print("Unknown line: " + line);
        }
        return true;
    }

    private Player player(String name) {
        return server.getPlayerExact(name);
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }
}
