// Stand-in for the game's net.minecraft.client.Minecraft: the client that the host fills.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public final class Minecraft {
    private static Minecraft instance;

    /** Both null while out of a world. */
    public LocalPlayer player;
    public ClientLevel level;
    private final SoundManager soundManager = new SoundManager();
    private boolean paused;

    /** The host makes one client when it starts, and that one becomes the instance. */
    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
