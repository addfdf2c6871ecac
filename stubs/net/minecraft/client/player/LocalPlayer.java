// Stand-in for the game's net.minecraft.client.player.LocalPlayer: the one player of the client.
package net.minecraft.client.player;

import net.minecraft.world.phys.Vec3;

public final class LocalPlayer {
    /** The eyes stand this far above the feet: feet at y = 64 put the eyes at y = 65.62. */
    private static final double EYE_HEIGHT = 1.62;

    private float health = 20.0F;
    private Vec3 position;
    private Vec3 view;

    /** A player at full health, with its feet at position, looking along view. */
    public LocalPlayer(Vec3 position, Vec3 view) {
        this.position = position;
        this.view = view.normalize();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    /** Where the feet stand. */
    public Vec3 position() {
        return position;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    public Vec3 getEyePosition() {
        return position.add(0.0, EYE_HEIGHT, 0.0);
    }

    /** The unit vector the player looks along; the partial tick changes nothing here. */
    public Vec3 getViewVector(float partialTick) {
        return view;
    }

    /** Turns the view from the eyes toward target. */
    public void lookAt(Vec3 target) {
        view = target.subtract(getEyePosition()).normalize();
    }
}
