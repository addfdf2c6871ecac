// Stand-in for the game's net.minecraft.client.resources.sounds.SimpleSoundInstance: one sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(SoundEvent event, float pitch, float volume) {
    /** A sound heard as the interface's own, not from a place in the world. */
    public static SimpleSoundInstance forUI(SoundEvent event, float pitch, float volume) {
        return new SimpleSoundInstance(event, pitch, volume);
    }
}
