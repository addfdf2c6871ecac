// Stand-in for the game's com.mojang.blaze3d.vertex.VertexConsumer: takes vertices one attribute at a time.
package com.mojang.blaze3d.vertex;

import net.minecraft.world.phys.Vec3;

public interface VertexConsumer {
    /** Starts a vertex at the point the pose moves (x, y, z) to. */
    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        return addVertex(pose.apply(x, y, z));
    }

    VertexConsumer addVertex(Vec3 point);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int overlay);

    VertexConsumer setLight(int packedLight);

    VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z);
}
