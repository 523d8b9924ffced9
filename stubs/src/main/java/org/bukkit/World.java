// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// One world whose blocks are kept by position; its signs are saved on stop and loaded on start.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;

public class World {

    private final String name;
    private final File signFile;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name, File folder) {
        this.name = name;
        this.signFile = new File(folder, "signs.yml");
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(signFile);
        for (String key : saved.getKeys(false)) {
            String[] pos = key.split(",");
            Block block = getBlockAt(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]), Integer.parseInt(pos[2]));
            block.setType(Material.valueOf(saved.getString(key + ".type")));
            Sign sign = (Sign) block.getState();
            for (int i = 0; i < 4; i++) {
                sign.setLine(i, saved.getString(key + ".line" + i));
            }
            sign.update(true);
        }
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
    }

    /**
     * Unlike a Bukkit world, only sign blocks, with their type and four lines, survive save and
     * reload; every other block comes back as AIR.
     */
    public void save() throws IOException {
        YamlConfiguration out = new YamlConfiguration();
        for (Map.Entry<String, Block> e : blocks.entrySet()) {
            if (e.getValue().getState() instanceof Sign) {
                Sign sign = (Sign) e.getValue().getState();
                out.set(e.getKey() + ".type", e.getValue().getType().name());
                for (int i = 0; i < 4; i++) {
                    out.set(e.getKey() + ".line" + i, sign.getLine(i));
                }
            }
        }
        out.save(signFile);
    }
}
