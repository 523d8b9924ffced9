// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// YAML through snakeyaml; a Location is written as a map tagged "==: org.bukkit.Location", as Bukkit does.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    private static final String LOCATION = "org.bukkit.Location";

    @Override
    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException, InvalidConfigurationException {
        Object data;
        try {
            data = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        if (data != null && !(data instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        map.clear();
        if (data != null) {
            map.putAll((Map<String, Object>) fromYaml(data));
        }
    }

    @Override
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.write(file.toPath(), new Yaml(options).dump(toYaml(map)).getBytes(StandardCharsets.UTF_8));
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException | java.nio.file.NoSuchFileException e) {
            // a missing file is an empty configuration
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getServer().print("[SEVERE] Cannot load " + file + ": " + e);
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    private static Object fromYaml(Object o) {
        if (o instanceof Map) {
            Map<Object, Object> in = (Map<Object, Object>) o;
            // Only Location is turned back into an object here; Bukkit's YamlConfiguration
            // deserializes any registered serializable type tagged with "==", such as ItemStack,
            // and serializes them on save as well.
            if (LOCATION.equals(in.get("=="))) {
                return Location.deserialize((Map<String, Object>) o);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            in.forEach((k, v) -> out.put(String.valueOf(k), fromYaml(v)));
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) o) {
                out.add(fromYaml(e));
            }
            return out;
        }
        return o;
    }

    private static Object toYaml(Object o) {
        if (o instanceof Location) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("==", LOCATION);
            out.putAll(((Location) o).serialize());
            return out;
        }
        if (o instanceof Map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            ((Map<?, ?>) o).forEach((k, v) -> out.put(k, toYaml(v)));
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) o) {
                out.add(toYaml(e));
            }
            return out;
        }
        return o;
    }
}
