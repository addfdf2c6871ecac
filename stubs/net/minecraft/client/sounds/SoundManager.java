// Stand-in for the game's net.minecraft.client.sounds.SoundManager: plays sounds as sounds.json lists them.
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.Identifier;

public final class SoundManager {
    private final List<Played> played = new ArrayList<>();

    /** Plays the sound and reports it; an unknown event, or one whose file is missing, plays nothing. */
    public void play(SimpleSoundInstance sound) {
        Identifier event = sound.event().location();
        String file = fileOf(event);
        if (file == null) {
            System.out.println("unknown sound " + event + ": nothing played");
            return;
        }
        played.add(new Played(event, file, sound.pitch(), sound.volume()));
        System.out.println("sound " + event + " from " + file + ", pitch " + sound.pitch() + ", volume " + sound.volume());
    }

    /** Every sound played so far, oldest first. */
    public List<Played> played() {
        return played;
    }

    /**
     * The file that assets/NAMESPACE/sounds.json names for the event, or null. An entry "bell_1":
     * {"sounds": ["looking_grim:bell_1"]} plays assets/looking_grim/sounds/bell_1.ogg.
     */
    private static String fileOf(Identifier event) {
        ClassLoader resources = SoundManager.class.getClassLoader();
        InputStream json = resources.getResourceAsStream("assets/" + event.namespace() + "/sounds.json");
        if (json == null) return null;
        JsonObject entry;
        try (Reader reader = new InputStreamReader(json, StandardCharsets.UTF_8)) {
            entry = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(event.path());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (entry == null) return null;
        Identifier name = parse(entry.getAsJsonArray("sounds").get(0).getAsString(), event.namespace());
        String file = "assets/" + name.namespace() + "/sounds/" + name.path() + ".ogg";
        return resources.getResource(file) == null ? null : file;
    }

    /** "looking_grim:bell_1" names itself; a bare "bell_1" takes the event's namespace. */
    private static Identifier parse(String name, String namespace) {
        int colon = name.indexOf(':');
        return colon < 0 ? new Identifier(namespace, name) : new Identifier(name.substring(0, colon), name.substring(colon + 1));
    }

    public record Played(Identifier event, String file, float pitch, float volume) {}
}
