// Stand-in for Minecraft's KeyMapping: clicks and held state per key code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping {
    private static final Map<Integer, List<KeyMapping>> MAP = new HashMap<>();
    private final String name;
    private final int key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
    }

    public static void click(int key) { MAP.getOrDefault(key, List.of()).forEach(mapping -> mapping.clickCount++); }
    public static void set(int key, boolean down) { MAP.getOrDefault(key, List.of()).forEach(mapping -> mapping.isDown = down); }

    public static void releaseAll() {
        MAP.values().forEach(mappings -> mappings.forEach(mapping -> {
            mapping.clickCount = 0;
            mapping.isDown = false;
        }));
    }

    public String getName() { return name; }
    public boolean isDown() { return isDown; }
    /**
     * The scan code is ignored here; the game's mappings compare it for keys bound by scan code.
     */
    public boolean m_90832_(int keyCode, int scanCode) { return keyCode == key; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
