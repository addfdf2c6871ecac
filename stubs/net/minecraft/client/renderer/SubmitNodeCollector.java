// Stand-in for the game's net.minecraft.client.renderer.SubmitNodeCollector: keeps what a frame submits for the host to draw.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;

public final class SubmitNodeCollector {
    private final List<Submission> submissions = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        submissions.add(new Submission(poseStack.last(), renderType, renderer));
    }

    public List<Submission> submissions() {
        return submissions;
    }

    /** Writes geometry into the buffer the host gives it, under the pose it was submitted with. */
    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }

    public record Submission(PoseStack.Pose pose, RenderType renderType, CustomGeometryRenderer renderer) {}
}
