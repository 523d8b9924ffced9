// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {

    private final Map<String, Score> scores = new LinkedHashMap<>();
    private DisplaySlot slot;

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }

    public void setDisplaySlot(DisplaySlot slot) {
        // Unlike Bukkit, the slot's previous objective keeps the slot.
        this.slot = slot;
    }

    public DisplaySlot getDisplaySlot() {
        return slot;
    }

    /** The entries, highest score first, as a sidebar shows them (for the console). */
    public List<String> describe() {
        List<Score> sorted = new ArrayList<>(scores.values());
        sorted.sort((a, b) -> b.getScore() - a.getScore());
        List<String> out = new ArrayList<>();
        for (Score s : sorted) {
            out.add(s.getEntry() + " " + s.getScore());
        }
        return out;
    }
}
