// Stand-in for the game's com.mojang.blaze3d.vertex.PoseStack: keeps the transform geometry is drawn with.
package com.mojang.blaze3d.vertex;

import net.minecraft.world.phys.Vec3;

public final class PoseStack {
    private final Pose pose = new Pose();

    public void translate(double x, double y, double z) {
        pose.offset = pose.offset.add(x, y, z);
    }

    /** The transform as it stands, which the host hands to the renderer. */
    public Pose last() {
        return pose;
    }

    /** Only translations are ever asked for, so the transform is one offset. */
    public static final class Pose {
        private Vec3 offset = new Vec3(0.0, 0.0, 0.0);

        public Vec3 offset() {
            return offset;
        }

        /** Moves a point by the offset: (1, 2, 3) under an offset of (10, 0, 0) is (11, 2, 3). */
        public Vec3 apply(float x, float y, float z) {
            return offset.add(x, y, z);
        }
    }
}
