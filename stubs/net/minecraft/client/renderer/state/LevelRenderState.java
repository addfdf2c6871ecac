// Stand-in for the game's net.minecraft.client.renderer.state.LevelRenderState: what a frame is drawn from.
package net.minecraft.client.renderer.state;

import net.minecraft.world.phys.Vec3;

public final class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();

    /** Where the camera stands this frame. */
    public static final class CameraRenderState {
        public Vec3 pos = new Vec3(0.0, 0.0, 0.0);
    }
}
