// Stand-in for Minecraft's MutableComponent: literal text, or a key looked up in assets/*/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.ResourceManager;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String text;
    private final boolean translatable;
    private final Object[] args;

    MutableComponent(String text, boolean translatable, Object... args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    /**
     * The format is ignored and the text stays unstyled, unlike Minecraft.
     */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            // Only en_us.json is loaded, whatever language Minecraft has selected.
            new ResourceManager("assets").listResources("lang", location -> location.getPath().equals("lang/en_us.json")).values().forEach(resource -> {
                try (Reader reader = resource.openAsReader()) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
        return language;
    }

    @Override
    public String getString() {
        if (!translatable) return text;
        String format = language().getOrDefault(text, text);
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
        try {
            return String.format(format, values);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}
