/*
 * Renders a fixed figure made of boxes into a VertexConsumer and poses it with three angles in
 * degrees. Every box yaws about the vertical axis through the model origin. Boxes tagged HEAD or
 * RIGHT_ARM first pitch about the X axis around their own pivot. render walks the static cube
 * table and, through renderCube and quad, emits four vertices for each of a box's six faces. Each
 * vertex is turned by the box's own rotation about its origin, then by transform's pivot and yaw,
 * then scaled from sixteenths to block units. renderEyes draws two fullbright squares through the
 * same HEAD transform, so they line up with the head only when it gets the same bodyYaw and
 * headPitch as render.
 */
package com.taltedex.lookinggrim;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Grim reaper model built from hard-coded cubes on a 128x128 texture, with separate
 * head and right-arm pivots and a body yaw applied to everything.
 */
public final class GrimModelGeometry {

    /**
     * Selects which extra pivot rotation transform applies before the body yaw: HEAD turns by
     * headPitch, RIGHT_ARM turns by armPitch, and BODY gets only the yaw.
     */
    public enum Part { BODY, HEAD, RIGHT_ARM }

    /**
     * The private constructor keeps this static-only holder from being instantiated outside the
     * class.
     */
    private GrimModelGeometry() {}

    /**
     * Texture size in pixels. quad divides the table's pixel UVs by it, so 52 becomes 52 / 128 =
     * 0.40625.
     */
    private static final float TEX = 128f;
    /**
     * Packed light with block and sky levels both at 240, the Minecraft maximum, so the eye quads
     * ignore world lighting.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;

    /**
     * One box in pixel coordinates. from and to are opposite corners, and origin and rotation
     * (degrees, applied X then Y then Z) give the box's own turn. uv holds four values per face,
     * u1 v1 u2 v2, for faces in the order north, south, east, west, up, down. A box with equal
     * from and to on one axis is a flat plane whose two opposite faces coincide.
     */
    private record Cube(Part part, float[] from, float[] to, float[] origin, float[] rotation, float[] uv) {}

    /**
     * Cube table that render reads in array order. Each entry's part picks its pivot in transform.
     * Coordinates are in sixteenths of a block with y up, and the face planes and eyes sit on the
     * negative z side.
     */
    private static final Cube[] CUBES = new Cube[]{
        new Cube(
            Part.HEAD,
            new float[]{3.9F, 28.0F, -4.05F},
            new float[]{3.9F, 36.0F, 3.95F},
            new float[]{4.9F, 33.0F, -0.05F},
            new float[]{0.0F, 0.0F, 0.0F},
            new float[]{52.0F, 60.0F, 52.0F, 68.0F, 60.0F, 60.0F, 60.0F, 68.0F, 44.0F, 60.0F, 52.0F, 68.0F, 52.0F, 60.0F, 60.0F, 68.0F, 52.0F, 60.0F, 52.0F, 52.0F, 52.0F, 52.0F, 52.0F, 60.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{-4.1F, 28.0F, -4.05F},
            new float[]{-4.1F, 36.0F, 3.95F},
            new float[]{-5.1F, 33.0F, -0.05F},
            new float[]{0.0F, 0.0F, 0.0F},
            new float[]{68.0F, 8.0F, 68.0F, 16.0F, 76.0F, 8.0F, 76.0F, 16.0F, 60.0F, 8.0F, 68.0F, 16.0F, 68.0F, 8.0F, 76.0F, 16.0F, 68.0F, 8.0F, 68.0F, 0.0F, 68.0F, 0.0F, 68.0F, 8.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{3.9F, 28.0F, -2.05F},
            new float[]{3.9F, 36.0F, 5.95F},
            new float[]{2.9F, 33.0F, 4.95F},
            new float[]{0.0F, 90.0F, 0.0F},
            new float[]{68.0F, 40.0F, 68.0F, 48.0F, 76.0F, 40.0F, 76.0F, 48.0F, 60.0F, 40.0F, 68.0F, 48.0F, 68.0F, 40.0F, 76.0F, 48.0F, 68.0F, 40.0F, 68.0F, 32.0F, 68.0F, 32.0F, 68.0F, 40.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{3.9F, 30.0F, -10.051F},
            new float[]{3.9F, 38.0F, -2.051F},
            new float[]{2.9F, 37.0F, -3.051F},
            new float[]{-90.0F, 0.0F, -90.0F},
            new float[]{24.0F, 68.0F, 24.0F, 76.0F, 32.0F, 68.0F, 32.0F, 76.0F, 16.0F, 68.0F, 24.0F, 76.0F, 24.0F, 68.0F, 32.0F, 76.0F, 24.0F, 68.0F, 24.0F, 60.0F, 24.0F, 60.0F, 24.0F, 68.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{2.9F, 28.0F, -4.05F},
            new float[]{3.9F, 36.0F, -4.05F},
            new float[]{4.9F, 33.0F, -0.05F},
            new float[]{0.0F, 0.0F, 0.0F},
            new float[]{18.0F, 38.0F, 19.0F, 46.0F, 19.0F, 38.0F, 20.0F, 46.0F, 18.0F, 38.0F, 18.0F, 46.0F, 19.0F, 38.0F, 19.0F, 46.0F, 19.0F, 38.0F, 18.0F, 38.0F, 20.0F, 38.0F, 19.0F, 38.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{-4.1F, 28.0F, -4.05F},
            new float[]{-3.1F, 36.0F, -4.05F},
            new float[]{-5.1F, 33.0F, -0.05F},
            new float[]{0.0F, 0.0F, 0.0F},
            new float[]{16.0F, 38.0F, 17.0F, 46.0F, 17.0F, 38.0F, 18.0F, 46.0F, 16.0F, 38.0F, 16.0F, 46.0F, 17.0F, 38.0F, 17.0F, 46.0F, 17.0F, 38.0F, 16.0F, 38.0F, 18.0F, 38.0F, 17.0F, 38.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{-3.1F, 35.0F, -4.05F},
            new float[]{2.9F, 36.0F, -4.05F},
            new float[]{-4.1F, 33.0F, -0.05F},
            new float[]{0.0F, 0.0F, 0.0F},
            new float[]{76.0F, 18.0F, 82.0F, 19.0F, 82.0F, 18.0F, 88.0F, 19.0F, 76.0F, 18.0F, 76.0F, 19.0F, 82.0F, 18.0F, 82.0F, 19.0F, 82.0F, 18.0F, 76.0F, 18.0F, 88.0F, 18.0F, 82.0F, 18.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{-3.1F, 34.0F, -4.05F},
            new float[]{-2.1F, 35.0F, -4.05F},
            new float[]{-4.1F, 32.0F, -0.05F},
            new float[]{0.0F, 0.0F, 0.0F},
            new float[]{20.0F, 45.0F, 21.0F, 46.0F, 21.0F, 45.0F, 22.0F, 46.0F, 20.0F, 45.0F, 20.0F, 46.0F, 21.0F, 45.0F, 21.0F, 46.0F, 21.0F, 45.0F, 20.0F, 45.0F, 22.0F, 45.0F, 21.0F, 45.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{1.9F, 33.0F, -4.05F},
            new float[]{2.9F, 35.0F, -4.05F},
            new float[]{0.9F, 32.0F, -0.05F},
            new float[]{0.0F, 0.0F, 0.0F},
            new float[]{22.0F, 45.0F, 23.0F, 47.0F, 23.0F, 45.0F, 24.0F, 47.0F, 22.0F, 45.0F, 22.0F, 47.0F, 23.0F, 45.0F, 23.0F, 47.0F, 23.0F, 45.0F, 22.0F, 45.0F, 24.0F, 45.0F, 23.0F, 45.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{0.9F, 34.0F, -4.05F},
            new float[]{1.9F, 35.0F, -4.05F},
            new float[]{-0.1F, 32.0F, -0.05F},
            new float[]{0.0F, 0.0F, 0.0F},
            new float[]{22.0F, 47.0F, 23.0F, 48.0F, 23.0F, 47.0F, 24.0F, 48.0F, 22.0F, 47.0F, 22.0F, 48.0F, 23.0F, 47.0F, 23.0F, 48.0F, 23.0F, 47.0F, 22.0F, 47.0F, 24.0F, 47.0F, 23.0F, 47.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{3.901F, 22.001F, -10.05F},
            new float[]{3.901F, 27.001F, -2.05F},
            new float[]{2.901F, 29.001F, -3.05F},
            new float[]{-90.0F, 0.0F, -90.0F},
            new float[]{68.0F, 64.0F, 68.0F, 69.0F, 76.0F, 64.0F, 76.0F, 69.0F, 60.0F, 64.0F, 68.0F, 69.0F, 68.0F, 64.0F, 76.0F, 69.0F, 68.0F, 64.0F, 68.0F, 56.0F, 68.0F, 56.0F, 68.0F, 64.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{3.901F, 27.001F, -3.05F},
            new float[]{3.901F, 30.001F, -2.05F},
            new float[]{2.901F, 29.001F, -3.05F},
            new float[]{-90.0F, 0.0F, -90.0F},
            new float[]{21.0F, 42.0F, 21.0F, 45.0F, 22.0F, 42.0F, 22.0F, 45.0F, 20.0F, 42.0F, 21.0F, 45.0F, 21.0F, 42.0F, 22.0F, 45.0F, 21.0F, 42.0F, 21.0F, 41.0F, 21.0F, 41.0F, 21.0F, 42.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{-3.099F, 27.001F, -3.05F},
            new float[]{-3.099F, 30.001F, -2.05F},
            new float[]{-4.099F, 29.001F, -3.05F},
            new float[]{-90.0F, 0.0F, -90.0F},
            new float[]{23.0F, 42.0F, 23.0F, 45.0F, 24.0F, 42.0F, 24.0F, 45.0F, 22.0F, 42.0F, 23.0F, 45.0F, 23.0F, 42.0F, 24.0F, 45.0F, 23.0F, 42.0F, 23.0F, 41.0F, 23.0F, 41.0F, 23.0F, 42.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-8.0F, 18.1F, -16.5F},
            new float[]{-4.0F, 32.1F, -12.5F},
            new float[]{0.0F, 8.1F, -14.5F},
            new float[]{40.0F, 0.0F, 0.0F},
            new float[]{48.0F, 38.0F, 52.0F, 52.0F, 56.0F, 38.0F, 60.0F, 52.0F, 44.0F, 38.0F, 48.0F, 52.0F, 52.0F, 38.0F, 56.0F, 52.0F, 52.0F, 38.0F, 48.0F, 34.0F, 56.0F, 34.0F, 52.0F, 38.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-4.0F, -0.04543F, -4.3972F},
            new float[]{4.0F, 27.95457F, -2.3972F},
            new float[]{0.0F, -12.04543F, -1.3972F},
            new float[]{2.0F, 0.0F, 0.0F},
            new float[]{26.0F, 2.0F, 34.0F, 30.0F, 36.0F, 2.0F, 44.0F, 30.0F, 24.0F, 2.0F, 26.0F, 30.0F, 34.0F, 2.0F, 36.0F, 30.0F, 34.0F, 2.0F, 26.0F, 0.0F, 42.0F, 0.0F, 34.0F, 2.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-4.0F, -0.04543F, 2.3972F},
            new float[]{4.0F, 27.95457F, 4.3972F},
            new float[]{0.0F, -12.04543F, 1.3972F},
            new float[]{-2.0F, 0.0F, 0.0F},
            new float[]{26.0F, 32.0F, 34.0F, 60.0F, 36.0F, 32.0F, 44.0F, 60.0F, 24.0F, 32.0F, 26.0F, 60.0F, 34.0F, 32.0F, 36.0F, 60.0F, 34.0F, 32.0F, 26.0F, 30.0F, 42.0F, 30.0F, 34.0F, 32.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{3.39537F, 0.05927F, -3.0F},
            new float[]{5.39537F, 28.05927F, 3.0F},
            new float[]{6.39537F, -11.94073F, 1.0F},
            new float[]{0.0F, 0.0F, 2.0F},
            new float[]{6.0F, 38.0F, 8.0F, 66.0F, 14.0F, 38.0F, 16.0F, 66.0F, 0.0F, 38.0F, 6.0F, 66.0F, 8.0F, 38.0F, 14.0F, 66.0F, 8.0F, 38.0F, 6.0F, 32.0F, 10.0F, 32.0F, 8.0F, 38.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-5.39537F, 0.05927F, -3.0F},
            new float[]{-3.39537F, 28.05927F, 3.0F},
            new float[]{-6.39537F, -11.94073F, 1.0F},
            new float[]{0.0F, 0.0F, -2.0F},
            new float[]{50.0F, 6.0F, 52.0F, 34.0F, 58.0F, 6.0F, 60.0F, 34.0F, 44.0F, 6.0F, 50.0F, 34.0F, 52.0F, 6.0F, 58.0F, 34.0F, 52.0F, 6.0F, 50.0F, 0.0F, 54.0F, 0.0F, 52.0F, 6.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{4.0F, 38.0F, -23.0F},
            new float[]{8.0F, 50.0F, -19.0F},
            new float[]{0.0F, 26.0F, -21.0F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{64.0F, 20.0F, 68.0F, 32.0F, 72.0F, 20.0F, 76.0F, 32.0F, 60.0F, 20.0F, 64.0F, 32.0F, 68.0F, 20.0F, 72.0F, 32.0F, 68.0F, 20.0F, 64.0F, 16.0F, 72.0F, 16.0F, 68.0F, 20.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{4.0F, 30.0F, -23.0F},
            new float[]{8.0F, 31.0F, -21.0F},
            new float[]{0.0F, 20.0F, -19.0F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{78.0F, 14.0F, 82.0F, 15.0F, 84.0F, 14.0F, 88.0F, 15.0F, 76.0F, 14.0F, 78.0F, 15.0F, 82.0F, 14.0F, 84.0F, 15.0F, 82.0F, 14.0F, 78.0F, 12.0F, 86.0F, 12.0F, 82.0F, 14.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{4.0F, 28.2939F, -21.50078F},
            new float[]{8.0F, 39.2939F, -19.50078F},
            new float[]{0.0F, 18.2939F, -17.50078F},
            new float[]{80.0F, 0.0F, 0.0F},
            new float[]{2.0F, 68.0F, 6.0F, 79.0F, 8.0F, 68.0F, 12.0F, 79.0F, 0.0F, 68.0F, 2.0F, 79.0F, 6.0F, 68.0F, 8.0F, 79.0F, 6.0F, 68.0F, 2.0F, 66.0F, 10.0F, 66.0F, 6.0F, 68.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{4.0F, 37.0F, -24.0F},
            new float[]{8.0F, 39.0F, -24.0F},
            new float[]{0.0F, 26.0F, -22.0F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{16.0F, 50.0F, 20.0F, 52.0F, 20.0F, 50.0F, 24.0F, 52.0F, 16.0F, 50.0F, 16.0F, 52.0F, 20.0F, 50.0F, 20.0F, 52.0F, 20.0F, 50.0F, 16.0F, 50.0F, 24.0F, 50.0F, 20.0F, 50.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{4.0F, 31.0F, -24.0F},
            new float[]{8.0F, 33.0F, -24.0F},
            new float[]{0.0F, 20.0F, -22.0F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{16.0F, 52.0F, 20.0F, 54.0F, 20.0F, 52.0F, 24.0F, 54.0F, 16.0F, 52.0F, 16.0F, 54.0F, 20.0F, 52.0F, 20.0F, 54.0F, 20.0F, 52.0F, 16.0F, 52.0F, 24.0F, 52.0F, 20.0F, 52.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{8.0F, 31.0F, -30.0F},
            new float[]{8.0F, 33.0F, -24.0F},
            new float[]{0.0F, 20.0F, -22.0F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{38.0F, 66.0F, 38.0F, 68.0F, 44.0F, 66.0F, 44.0F, 68.0F, 32.0F, 66.0F, 38.0F, 68.0F, 38.0F, 66.0F, 44.0F, 68.0F, 38.0F, 66.0F, 38.0F, 60.0F, 38.0F, 60.0F, 38.0F, 66.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{4.0F, 31.0F, -30.0F},
            new float[]{4.0F, 33.0F, -24.0F},
            new float[]{-4.0F, 20.0F, -22.0F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{82.0F, 10.0F, 82.0F, 12.0F, 88.0F, 10.0F, 88.0F, 12.0F, 76.0F, 10.0F, 82.0F, 12.0F, 82.0F, 10.0F, 88.0F, 12.0F, 82.0F, 10.0F, 82.0F, 4.0F, 82.0F, 4.0F, 82.0F, 10.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{5.0F, 46.7F, -34.0F},
            new float[]{7.0F, 50.7F, -32.0F},
            new float[]{0.0F, 26.7F, -33.0F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{18.0F, 34.0F, 20.0F, 38.0F, 22.0F, 34.0F, 24.0F, 38.0F, 16.0F, 34.0F, 18.0F, 38.0F, 20.0F, 34.0F, 22.0F, 38.0F, 20.0F, 34.0F, 18.0F, 32.0F, 22.0F, 32.0F, 20.0F, 34.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{5.0F, 49.025F, -38.0F},
            new float[]{6.0F, 51.025F, -37.0F},
            new float[]{0.0F, 27.025F, -37.0F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{21.0F, 39.0F, 22.0F, 41.0F, 23.0F, 39.0F, 24.0F, 41.0F, 20.0F, 39.0F, 21.0F, 41.0F, 22.0F, 39.0F, 23.0F, 41.0F, 22.0F, 39.0F, 21.0F, 38.0F, 23.0F, 38.0F, 22.0F, 39.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{5.0F, 45.7F, -34.5F},
            new float[]{7.0F, 46.7F, -33.5F},
            new float[]{0.0F, 24.7F, -33.5F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{17.0F, 55.0F, 19.0F, 56.0F, 20.0F, 55.0F, 22.0F, 56.0F, 16.0F, 55.0F, 17.0F, 56.0F, 19.0F, 55.0F, 20.0F, 56.0F, 19.0F, 55.0F, 17.0F, 54.0F, 21.0F, 54.0F, 19.0F, 55.0F}
        ),

        new Cube(
            Part.BODY,
            new float[]{-4.0F, 0.0F, -2.0F},
            new float[]{4.0F, 28.0F, 2.0F},
            new float[]{0.0F, -12.0F, 0.0F},
            new float[]{0.0F, 0.0F, 0.0F},
            new float[]{4.0F, 4.0F, 12.0F, 32.0F, 16.0F, 4.0F, 24.0F, 32.0F, 0.0F, 4.0F, 4.0F, 32.0F, 12.0F, 4.0F, 16.0F, 32.0F, 12.0F, 4.0F, 4.0F, 0.0F, 20.0F, 0.0F, 12.0F, 4.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{3.9F, 28.0F, -8.05F},
            new float[]{3.9F, 36.0F, -0.05F},
            new float[]{2.9F, 33.0F, -1.05F},
            new float[]{0.0F, 90.0F, 0.0F},
            new float[]{86.0F, 90.0F, 86.0F, 98.0F, 94.0F, 90.0F, 94.0F, 98.0F, 78.0F, 90.0F, 86.0F, 98.0F, 86.0F, 90.0F, 94.0F, 98.0F, 86.0F, 90.0F, 86.0F, 82.0F, 86.0F, 82.0F, 86.0F, 90.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{-3.0F, 29.5F, 2.425F},
            new float[]{3.0F, 35.5F, 5.425F},
            new float[]{0.0F, 32.5F, 3.425F},
            new float[]{27.0F, 0.0F, 0.0F},
            new float[]{97.0F, 96.0F, 103.0F, 102.0F, 106.0F, 96.0F, 112.0F, 102.0F, 94.0F, 96.0F, 97.0F, 102.0F, 103.0F, 96.0F, 106.0F, 102.0F, 103.0F, 96.0F, 97.0F, 93.0F, 109.0F, 93.0F, 103.0F, 96.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{-2.0F, 30.4F, 4.125F},
            new float[]{2.0F, 34.4F, 7.125F},
            new float[]{0.0F, 32.4F, 5.125F},
            new float[]{36.0F, 0.0F, 0.0F},
            new float[]{98.0F, 107.0F, 102.0F, 111.0F, 105.0F, 107.0F, 109.0F, 111.0F, 95.0F, 107.0F, 98.0F, 111.0F, 102.0F, 107.0F, 105.0F, 111.0F, 102.0F, 107.0F, 98.0F, 104.0F, 106.0F, 104.0F, 102.0F, 107.0F}
        ),
        new Cube(
            Part.HEAD,
            new float[]{-1.0F, 29.8F, 5.925F},
            new float[]{1.0F, 32.8F, 8.925F},
            new float[]{0.0F, 31.8F, 6.925F},
            new float[]{49.0F, 0.0F, 0.0F},
            new float[]{101.0F, 87.0F, 103.0F, 90.0F, 106.0F, 87.0F, 108.0F, 90.0F, 98.0F, 87.0F, 101.0F, 90.0F, 103.0F, 87.0F, 106.0F, 90.0F, 103.0F, 87.0F, 101.0F, 84.0F, 105.0F, 84.0F, 103.0F, 87.0F}
        ),

        new Cube(
            Part.BODY,
            new float[]{-6.1F, 16.80187F, -18.42836F},
            new float[]{-5.1F, 18.80187F, -18.42836F},
            new float[]{1.9F, 5.80187F, -16.42836F},
            new float[]{40.0F, 0.0F, 0.0F},
            new float[]{51.0F, 38.0F, 52.0F, 40.0F, 52.0F, 38.0F, 53.0F, 40.0F, 51.0F, 38.0F, 51.0F, 40.0F, 52.0F, 38.0F, 52.0F, 40.0F, 52.0F, 38.0F, 51.0F, 38.0F, 53.0F, 38.0F, 52.0F, 38.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-7.9F, 17.80187F, -18.42836F},
            new float[]{-6.9F, 18.80187F, -18.42836F},
            new float[]{0.1F, 5.80187F, -16.42836F},
            new float[]{40.0F, 0.0F, 0.0F},
            new float[]{51.0F, 38.0F, 52.0F, 39.0F, 52.0F, 38.0F, 53.0F, 39.0F, 51.0F, 38.0F, 51.0F, 39.0F, 52.0F, 38.0F, 52.0F, 39.0F, 52.0F, 38.0F, 51.0F, 38.0F, 53.0F, 38.0F, 52.0F, 38.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-14.0F, 22.32984F, -25.01635F},
            new float[]{-13.0F, 24.32984F, -25.01635F},
            new float[]{-6.0F, 11.32984F, -23.01635F},
            new float[]{90.0F, 50.0F, 90.0F},
            new float[]{51.0F, 38.0F, 52.0F, 40.0F, 52.0F, 38.0F, 53.0F, 40.0F, 51.0F, 38.0F, 51.0F, 40.0F, 52.0F, 38.0F, 52.0F, 40.0F, 52.0F, 38.0F, 51.0F, 38.0F, 53.0F, 38.0F, 52.0F, 38.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-14.0F, 22.10854F, -23.56086F},
            new float[]{-13.0F, 23.10854F, -23.56086F},
            new float[]{-6.0F, 10.10854F, -21.56086F},
            new float[]{90.0F, 50.0F, 90.0F},
            new float[]{51.0F, 38.0F, 52.0F, 39.0F, 52.0F, 38.0F, 53.0F, 39.0F, 51.0F, 38.0F, 51.0F, 39.0F, 52.0F, 38.0F, 52.0F, 39.0F, 52.0F, 38.0F, 51.0F, 38.0F, 53.0F, 38.0F, 52.0F, 38.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-6.1F, 14.23072F, -15.36419F},
            new float[]{-5.1F, 16.23072F, -15.36419F},
            new float[]{1.9F, 3.23072F, -13.36419F},
            new float[]{40.0F, 0.0F, 0.0F},
            new float[]{51.0F, 38.0F, 52.0F, 40.0F, 52.0F, 38.0F, 53.0F, 40.0F, 51.0F, 38.0F, 51.0F, 40.0F, 52.0F, 38.0F, 52.0F, 40.0F, 52.0F, 38.0F, 51.0F, 38.0F, 53.0F, 38.0F, 52.0F, 38.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-7.5F, 15.23072F, -15.36419F},
            new float[]{-6.5F, 16.23072F, -15.36419F},
            new float[]{0.5F, 3.23072F, -13.36419F},
            new float[]{40.0F, 0.0F, 0.0F},
            new float[]{51.0F, 38.0F, 52.0F, 39.0F, 52.0F, 38.0F, 53.0F, 39.0F, 51.0F, 38.0F, 51.0F, 39.0F, 52.0F, 38.0F, 52.0F, 39.0F, 52.0F, 38.0F, 51.0F, 38.0F, 53.0F, 38.0F, 52.0F, 38.0F}
        ),

        new Cube(
            Part.RIGHT_ARM,
            new float[]{7.975F, 27.8F, -29.2F},
            new float[]{7.975F, 28.8F, -26.2F},
            new float[]{-0.025F, 15.8F, -22.2F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{38.0F, 90.0F, 38.0F, 91.0F, 41.0F, 90.0F, 41.0F, 91.0F, 35.0F, 90.0F, 38.0F, 91.0F, 38.0F, 90.0F, 41.0F, 91.0F, 38.0F, 90.0F, 38.0F, 87.0F, 38.0F, 87.0F, 38.0F, 90.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{7.975F, 27.8F, -28.2F},
            new float[]{7.975F, 28.8F, -26.2F},
            new float[]{-0.025F, 15.8F, -21.2F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{38.0F, 90.0F, 38.0F, 91.0F, 40.0F, 90.0F, 40.0F, 91.0F, 36.0F, 90.0F, 38.0F, 91.0F, 38.0F, 90.0F, 40.0F, 91.0F, 38.0F, 90.0F, 38.0F, 88.0F, 38.0F, 88.0F, 38.0F, 90.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{4.05F, 27.8F, -26.9F},
            new float[]{4.05F, 28.8F, -23.9F},
            new float[]{-3.95F, 15.8F, -19.9F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{38.0F, 90.0F, 38.0F, 91.0F, 41.0F, 90.0F, 41.0F, 91.0F, 35.0F, 90.0F, 38.0F, 91.0F, 38.0F, 90.0F, 41.0F, 91.0F, 38.0F, 90.0F, 38.0F, 87.0F, 38.0F, 87.0F, 38.0F, 90.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{4.05F, 27.8F, -27.9F},
            new float[]{4.05F, 28.8F, -25.9F},
            new float[]{-3.95F, 15.8F, -20.9F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{38.0F, 90.0F, 38.0F, 91.0F, 40.0F, 90.0F, 40.0F, 91.0F, 36.0F, 90.0F, 38.0F, 91.0F, 38.0F, 90.0F, 40.0F, 91.0F, 38.0F, 90.0F, 38.0F, 88.0F, 38.0F, 88.0F, 38.0F, 90.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{7.975F, 27.8F, -24.7F},
            new float[]{7.975F, 28.8F, -22.7F},
            new float[]{-0.025F, 15.8F, -17.7F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{38.0F, 90.0F, 38.0F, 91.0F, 40.0F, 90.0F, 40.0F, 91.0F, 36.0F, 90.0F, 38.0F, 91.0F, 38.0F, 90.0F, 40.0F, 91.0F, 38.0F, 90.0F, 38.0F, 88.0F, 38.0F, 88.0F, 38.0F, 90.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{7.975F, 27.525F, -23.45F},
            new float[]{7.975F, 29.525F, -22.45F},
            new float[]{-0.025F, 15.525F, -16.45F},
            new float[]{87.5F, 0.0F, 0.0F},
            new float[]{38.0F, 90.0F, 38.0F, 92.0F, 39.0F, 90.0F, 39.0F, 92.0F, 37.0F, 90.0F, 38.0F, 92.0F, 38.0F, 90.0F, 39.0F, 92.0F, 38.0F, 90.0F, 38.0F, 89.0F, 38.0F, 89.0F, 38.0F, 90.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{7.975F, 27.825F, -22.775F},
            new float[]{7.975F, 28.825F, -20.775F},
            new float[]{-0.025F, 15.825F, -14.775F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{38.0F, 90.0F, 38.0F, 91.0F, 40.0F, 90.0F, 40.0F, 91.0F, 36.0F, 90.0F, 38.0F, 91.0F, 38.0F, 90.0F, 40.0F, 91.0F, 38.0F, 90.0F, 38.0F, 88.0F, 38.0F, 88.0F, 38.0F, 90.0F}
        ),
        new Cube(
            Part.RIGHT_ARM,
            new float[]{7.975F, 28.6F, -19.7F},
            new float[]{7.975F, 29.6F, -16.7F},
            new float[]{-0.025F, 16.6F, -12.7F},
            new float[]{90.0F, 0.0F, 0.0F},
            new float[]{38.0F, 90.0F, 38.0F, 91.0F, 41.0F, 90.0F, 41.0F, 91.0F, 35.0F, 90.0F, 38.0F, 91.0F, 38.0F, 90.0F, 41.0F, 91.0F, 38.0F, 90.0F, 38.0F, 87.0F, 38.0F, 87.0F, 38.0F, 90.0F}
        ),

        // Rotated 0, 17.5, 5
        new Cube(
            Part.BODY,
            new float[]{-5.47197F, 0.12353F, -10.68941F},
            new float[]{-4.47197F, 40.12353F, -9.68941F},
            new float[]{-5.47197F, 0.12353F, -9.68941F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{111.0F, 14.0F, 112.0F, 54.0F, 113.0F, 14.0F, 114.0F, 54.0F, 110.0F, 14.0F, 111.0F, 54.0F, 112.0F, 14.0F, 113.0F, 54.0F, 112.0F, 14.0F, 111.0F, 13.0F, 113.0F, 13.0F, 112.0F, 14.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-8.9582F, 39.97132F, -10.68941F},
            new float[]{-7.9582F, 43.97132F, -9.68941F},
            new float[]{-8.9582F, 39.97132F, -9.68941F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{116.0F, 75.0F, 117.0F, 79.0F, 118.0F, 75.0F, 119.0F, 79.0F, 115.0F, 75.0F, 116.0F, 79.0F, 117.0F, 75.0F, 118.0F, 79.0F, 117.0F, 75.0F, 116.0F, 74.0F, 118.0F, 74.0F, 117.0F, 75.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-8.00811F, 40.05444F, -10.99012F},
            new float[]{-5.00811F, 43.05444F, -9.99012F},
            new float[]{-8.00811F, 40.05444F, -9.99012F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{115.0F, 67.0F, 118.0F, 70.0F, 119.0F, 67.0F, 122.0F, 70.0F, 114.0F, 67.0F, 115.0F, 70.0F, 118.0F, 67.0F, 119.0F, 70.0F, 118.0F, 67.0F, 115.0F, 66.0F, 121.0F, 66.0F, 118.0F, 67.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-5.14041F, 40.10457F, -11.89224F},
            new float[]{-0.14041F, 43.10457F, -10.89224F},
            new float[]{-5.14041F, 40.10457F, -10.89224F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{113.0F, 62.0F, 118.0F, 65.0F, 119.0F, 62.0F, 124.0F, 65.0F, 112.0F, 62.0F, 113.0F, 65.0F, 118.0F, 62.0F, 119.0F, 65.0F, 118.0F, 62.0F, 113.0F, 61.0F, 123.0F, 61.0F, 118.0F, 62.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-0.37254F, 40.32094F, -13.39577F},
            new float[]{1.62746F, 43.32094F, -12.39577F},
            new float[]{-0.37254F, 40.32094F, -12.39577F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{119.0F, 56.0F, 121.0F, 59.0F, 122.0F, 56.0F, 124.0F, 59.0F, 118.0F, 56.0F, 119.0F, 59.0F, 121.0F, 56.0F, 122.0F, 59.0F, 121.0F, 56.0F, 119.0F, 55.0F, 123.0F, 55.0F, 121.0F, 56.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{1.54506F, 40.28795F, -13.99718F},
            new float[]{3.54506F, 43.28795F, -12.99718F},
            new float[]{1.54506F, 40.28795F, -12.99718F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{119.0F, 51.0F, 121.0F, 54.0F, 122.0F, 51.0F, 124.0F, 54.0F, 118.0F, 51.0F, 119.0F, 54.0F, 121.0F, 51.0F, 122.0F, 54.0F, 121.0F, 51.0F, 119.0F, 50.0F, 123.0F, 50.0F, 121.0F, 51.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{3.46267F, 40.25495F, -14.59859F},
            new float[]{5.46267F, 43.25495F, -13.59859F},
            new float[]{3.46267F, 40.25495F, -13.59859F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{119.0F, 45.0F, 121.0F, 48.0F, 122.0F, 45.0F, 124.0F, 48.0F, 118.0F, 45.0F, 119.0F, 48.0F, 121.0F, 45.0F, 122.0F, 48.0F, 121.0F, 45.0F, 119.0F, 44.0F, 123.0F, 44.0F, 121.0F, 45.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{5.38028F, 41.22196F, -15.2F},
            new float[]{6.38028F, 43.22196F, -14.2F},
            new float[]{5.38028F, 40.22196F, -14.2F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{120.0F, 41.0F, 121.0F, 43.0F, 122.0F, 41.0F, 123.0F, 43.0F, 119.0F, 41.0F, 120.0F, 43.0F, 121.0F, 41.0F, 122.0F, 43.0F, 121.0F, 41.0F, 120.0F, 40.0F, 122.0F, 40.0F, 121.0F, 41.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{5.450000F, 40.425F, -15.2F},
            new float[]{6.450000F, 41.425F, -14.2F},
            new float[]{5.450000F, 39.425F, -14.2F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{121.0F, 38.0F, 122.0F, 39.0F, 123.0F, 38.0F, 124.0F, 39.0F, 120.0F, 38.0F, 121.0F, 39.0F, 122.0F, 38.0F, 123.0F, 39.0F, 122.0F, 38.0F, 121.0F, 37.0F, 123.0F, 37.0F, 122.0F, 38.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{6.33908F, 40.20546F, -15.50071F},
            new float[]{7.33908F, 43.20546F, -14.50071F},
            new float[]{6.33908F, 40.20546F, -14.50071F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{120.0F, 33.0F, 121.0F, 36.0F, 122.0F, 33.0F, 123.0F, 36.0F, 119.0F, 33.0F, 120.0F, 36.0F, 121.0F, 33.0F, 122.0F, 36.0F, 121.0F, 33.0F, 120.0F, 32.0F, 122.0F, 32.0F, 121.0F, 33.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{7.24559F, 41.78668F, -15.80141F},
            new float[]{8.24559F, 42.78668F, -14.80141F},
            new float[]{7.24559F, 40.78668F, -14.80141F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{120.0F, 29.0F, 121.0F, 30.0F, 122.0F, 29.0F, 123.0F, 30.0F, 119.0F, 29.0F, 120.0F, 30.0F, 121.0F, 29.0F, 122.0F, 30.0F, 121.0F, 29.0F, 120.0F, 28.0F, 122.0F, 28.0F, 121.0F, 29.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{7.28283F, 39.8736F, -16.10212F},
            new float[]{9.28283F, 41.8736F, -15.10212F},
            new float[]{8.28283F, 39.8736F, -15.10212F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{120.0F, 26.0F, 122.0F, 28.0F, 123.0F, 26.0F, 125.0F, 28.0F, 119.0F, 26.0F, 120.0F, 28.0F, 122.0F, 26.0F, 123.0F, 28.0F, 122.0F, 26.0F, 120.0F, 25.0F, 124.0F, 25.0F, 122.0F, 26.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{9.32008F, 38.96053F, -16.40282F},
            new float[]{10.32008F, 40.96053F, -15.40282F},
            new float[]{9.32008F, 38.96053F, -15.40282F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{118.0F, 91.0F, 119.0F, 93.0F, 120.0F, 91.0F, 121.0F, 93.0F, 117.0F, 91.0F, 118.0F, 93.0F, 119.0F, 91.0F, 120.0F, 93.0F, 119.0F, 91.0F, 118.0F, 90.0F, 120.0F, 90.0F, 119.0F, 91.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{10.35732F, 38.04746F, -16.70353F},
            new float[]{11.35732F, 40.04746F, -15.70353F},
            new float[]{10.35732F, 38.04746F, -15.70353F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{117.0F, 85.0F, 118.0F, 87.0F, 119.0F, 85.0F, 120.0F, 87.0F, 116.0F, 85.0F, 117.0F, 87.0F, 118.0F, 85.0F, 119.0F, 87.0F, 118.0F, 85.0F, 117.0F, 84.0F, 119.0F, 84.0F, 118.0F, 85.0F}
        ),

        new Cube(
            Part.BODY,
            new float[]{-9.84332F, 41.12043F, -9.7873F},
            new float[]{-8.84332F, 42.12043F, -8.7873F},
            new float[]{-11.84332F, 40.12043F, -8.7873F},
            new float[]{0.0F, 17.5F, 5.0F},
            new float[]{120.0F, 21.0F, 121.0F, 22.0F, 122.0F, 21.0F, 123.0F, 22.0F, 119.0F, 21.0F, 120.0F, 22.0F, 121.0F, 21.0F, 122.0F, 22.0F, 121.0F, 21.0F, 120.0F, 20.0F, 122.0F, 20.0F, 121.0F, 21.0F}
        ),
        new Cube(
            Part.BODY,
            new float[]{-7.3F, 17.6F, -24.6F},
            new float[]{-5.3F, 21.6F, -22.6F},
            new float[]{-12.3F, -2.4F, -23.6F},
            new float[]{40.0F, 0.0F, 0.0F},
            new float[]{18.0F, 34.0F, 20.0F, 38.0F, 22.0F, 34.0F, 24.0F, 38.0F, 16.0F, 34.0F, 18.0F, 38.0F, 20.0F, 34.0F, 22.0F, 38.0F, 20.0F, 34.0F, 18.0F, 32.0F, 22.0F, 32.0F, 20.0F, 34.0F}
        )
    };

    /**
     * Emits every cube's vertices with the same packedLight. All three angles are in degrees, and
     * the pose is passed on to each vertex rather than applied here. Example: bodyYaw 90 turns a
     * body point at (0, 0, -1) to (-1, 0, 0).
     */
    public static void render(
        PoseStack.Pose pose,
        VertexConsumer out,
        float bodyYaw,
        float headPitch,
        float armPitch,
        int packedLight
    ) {
        for (Cube c : CUBES) {
            // renderCube receives all three angles, and each cube's part decides which of them it
            // uses besides bodyYaw.
            renderCube(pose, out, c, bodyYaw, headPitch, armPitch, packedLight);
        }
    }

    // Draws both eyes as fullbright quads on the face.
    public static void renderEyes(
        PoseStack.Pose pose,
        VertexConsumer out,
        float bodyYaw,
        float headPitch
    ) {
        // The two eye centres are 2.5 pixels apart at the same height. z -4.075 puts them 0.025 in
        // front of the head's face planes at z -4.05, so they don't share a depth with those
        // quads.
        eyeQuad(pose, out, -1.45F, 32.65F, -4.075F, bodyYaw, headPitch);
        eyeQuad(pose, out, 1.05F, 32.65F, -4.075F, bodyYaw, headPitch);
    }

    /**
     * Builds a 0.62-pixel square centred on (x, y, z) in the plane z and poses it as a HEAD point
     * with no arm pitch. Example: centre x -1.45 spans -1.76 to -1.14, and y 32.65 spans 32.34 to
     * 32.96.
     */
    private static void eyeQuad(
        PoseStack.Pose pose,
        VertexConsumer out,
        float x,
        float y,
        float z,
        float bodyYaw,
        float headPitch
    ) {
        float s = 0.62F;
        // Corners run bottom-left, bottom-right, top-right, top-left in model axes, and the loop's
        // UV choices depend on that order.
        float[][] p = new float[][]{
            {x - (s / 2F), y - (s / 2F), z},
            {x + (s / 2F), y - (s / 2F), z},
            {x + (s / 2F), y + (s / 2F), z},
            {x - (s / 2F), y + (s / 2F), z}
        };

        // Four vertices make one quad, the same grouping quad uses for cube faces.
        for (int i = 0; i < 4; i++) {
            // armPitch 0 has no effect here because part is HEAD, so only headPitch and bodyYaw
            // move the corners.
            float[] q = transform(p[i][0], p[i][1], p[i][2], Part.HEAD, bodyYaw, headPitch, 0F);
            // u is 0 on the low-x corners (0 and 3) and v is 1 on the low-y corners (0 and 1). The
            // square therefore shows the whole texture bound to out, with its top row at the top,
            // not a region of the 128-pixel sheet.
            float u = (i == 0 || i == 3) ? 0F : 1F;
            float v = i < 2 ? 1F : 0F;
            // Dividing by 16 converts pixels to block units. The normal is the fixed (0, 0, -1)
            // passed straight to setNormal with the pose, and head pitch and yaw are not applied
            // to it.
            out.addVertex(pose, q[0] / 16F, q[1] / 16F, q[2] / 16F)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0F, 0F, -1F);
        }
    }

    /**
     * Expands a box into its six faces from the raw from/to corners. The face index passed to quad
     * selects that face's UV group, so the call order must stay aligned with the uv layout. With
     * from ≤ to on every axis, each face's corners run counter-clockwise seen from the side its
     * normal points to. Example for north: (p1 − p0) × (p2 − p1) = (−dx, 0, 0) × (0, dy, 0) = (0,
     * 0, −dx·dy), which points along −z.
     */
    private static void renderCube(
        PoseStack.Pose pose,
        VertexConsumer out,
        Cube c,
        float bodyYaw,
        float headPitch,
        float armPitch,
        int light
    ) {
        // Corners are used as given and nothing swaps them. A box whose from exceeds to on an axis
        // therefore gets faces wound opposite to their normals.
        float x0 = c.from[0];
        float y0 = c.from[1];
        float z0 = c.from[2];
        float x1 = c.to[0];
        float y1 = c.to[1];
        float z1 = c.to[2];

        // MC: north, south, east, west, up, down
        quad(pose, out, c, bodyYaw, headPitch, armPitch, light, 0,
            new float[][]{{x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}, {x1, y1, z0}},
            0F, 0F, -1F);
        quad(pose, out, c, bodyYaw, headPitch, armPitch, light, 1,
            new float[][]{{x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}, {x0, y1, z1}},
            0F, 0F, 1F);
        quad(pose, out, c, bodyYaw, headPitch, armPitch, light, 2,
            new float[][]{{x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}, {x1, y1, z1}},
            1F, 0F, 0F);
        quad(pose, out, c, bodyYaw, headPitch, armPitch, light, 3,
            new float[][]{{x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}, {x0, y1, z0}},
            -1F, 0F, 0F);
        // The up face's corner 0 is at z1 and gets (u2, v2). So on that face v2 lies on the z1
        // edge and u2 on the x0 edge.
        quad(pose, out, c, bodyYaw, headPitch, armPitch, light, 4,
            new float[][]{{x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}, {x0, y1, z0}},
            0F, 1F, 0F);
        quad(pose, out, c, bodyYaw, headPitch, armPitch, light, 5,
            new float[][]{{x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}, {x0, y0, z1}},
            0F, -1F, 0F);
    }

    /**
     * Emits one face. It picks the face's four UV values; then, for each corner, it applies the
     * cube's own rotation about its origin, then the part pivot and body yaw, and scales to
     * blocks. The normal goes through the same rotations without the translations, so it stays
     * unit length and follows the turned face.
     */
    private static void quad(
        PoseStack.Pose pose,
        VertexConsumer out,
        Cube c,
        float bodyYaw,
        float headPitch,
        float armPitch,
        int light,
        int face,
        float[][] pts,
        float nx,
        float ny,
        float nz
    ) {
        // Each face owns four consecutive uv entries, so face 2 (east) reads uv[8] to uv[11].
        int o = face * 4;
        // Example with the first cube's north face, 52, 60, 52, 68: u1 = u2 = 0.40625, v1 =
        // 0.46875 and v2 = 0.53125, a zero-width strip because that box is flat in x.
        float u1 = c.uv[o] / TEX;
        float v1 = c.uv[o + 1] / TEX;
        float u2 = c.uv[o + 2] / TEX;
        float v2 = c.uv[o + 3] / TEX;

        // Corner 0 gets (u2, v2) and corner 2 gets (u1, v1). On the side faces corners 2 and 3 lie
        // at y1, so v1 is the texture row shown at the top, and u2 sits on corner 0's edge.
        float[][] uvs = new float[][]{{u2, v2}, {u1, v2}, {u1, v1}, {u2, v1}};

        for (int i = 0; i < 4; i++) {
            // The cube rotation must come before transform. It is defined about the cube's origin
            // in unposed model space, and applying it after the part pivot would turn the box
            // about the wrong point.
            float[] e = rotateAbout(pts[i][0], pts[i][1], pts[i][2], c.origin, c.rotation[0], c.rotation[1], c.rotation[2]);
            float[] q = transform(e[0], e[1], e[2], c.part, bodyYaw, headPitch, armPitch);

            // Rotated by the same angles as the corner but without origin offsets, since a
            // direction has no position. The result is identical for all four corners.
            float[] n = rotateVector(nx, ny, nz, c.rotation[0], c.rotation[1], c.rotation[2]);
            n = transformNormal(n[0], n[1], n[2], c.part, bodyYaw, headPitch, armPitch);

            // Opaque white colour lets the texture show unchanged, and NO_OVERLAY leaves out the
            // overlay tint.
            out.addVertex(pose, q[0] / 16F, q[1] / 16F, q[2] / 16F)
                .setColor(255, 255, 255, 255)
                .setUv(uvs[i][0], uvs[i][1])
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, n[0], n[1], n[2]);
        }
    }

    /**
     * Poses a point that is already in model space. HEAD points pitch about (0, 28, 0) and
     * RIGHT_ARM points about (6, 28, 0), then every point yaws about the vertical axis through the
     * origin. Example: head point (0, 36, 0) with headPitch 90 sits 8 above the pivot and becomes
     * (0, 28, 8); bodyYaw 90 then turns it to (8, 28, 0).
     */
    private static float[] transform(
        float x,
        float y,
        float z,
        Part part,
        float bodyYaw,
        float headPitch,
        float armPitch
    ) {
        // At most one of the two pivot branches runs, since part holds a single value, and BODY
        // skips both.
        if (part == Part.HEAD) {
            float[] q = rotateAbout(x, y, z, new float[]{0F, 28F, 0F}, headPitch, 0F, 0F);
            x = q[0];
            y = q[1];
            z = q[2];
        }
        if (part == Part.RIGHT_ARM) {
            float[] q = rotateAbout(x, y, z, new float[]{6F, 28F, 0F}, armPitch, 0F, 0F);
            x = q[0];
            y = q[1];
            z = q[2];
        }
        // Yaw goes last so it spins the already pitched head and arm together with the body.
        return rotateAbout(x, y, z, new float[]{0F, 0F, 0F}, 0F, bodyYaw, 0F);
    }

    /**
     * Mirrors transform for directions. It uses the same angles in the same order but no pivots,
     * because translation does not change a normal.
     */
    private static float[] transformNormal(
        float x,
        float y,
        float z,
        Part part,
        float bodyYaw,
        float headPitch,
        float armPitch
    ) {
        if (part == Part.HEAD) {
            float[] q = rotateVector(x, y, z, headPitch, 0F, 0F);
            x = q[0];
            y = q[1];
            z = q[2];
        }
        if (part == Part.RIGHT_ARM) {
            float[] q = rotateVector(x, y, z, armPitch, 0F, 0F);
            x = q[0];
            y = q[1];
            z = q[2];
        }
        return rotateVector(x, y, z, 0F, bodyYaw, 0F);
    }

    /**
     * Rotates a point about origin by shifting origin to zero, rotating, and shifting back.
     * Example: (0, 36, 0) about (0, 28, 0) with rx 90 goes to (0, 8, 0), then (0, 0, 8), then (0,
     * 28, 8).
     */
    private static float[] rotateAbout(
        float x,
        float y,
        float z,
        float[] origin,
        float rx,
        float ry,
        float rz
    ) {
        float[] q = rotateVector(x - origin[0], y - origin[1], z - origin[2], rx, ry, rz);
        return new float[]{q[0] + origin[0], q[1] + origin[1], q[2] + origin[2]};
    }

    /**
     * Turns a vector by degrees about X, then Y, then Z, each step using the previous step's
     * result. Swapping the order generally changes the outcome when more than one angle is
     * nonzero. Example: (0, 0, -1) with rx 90 becomes (0, 1, 0), a north normal turned to face up.
     */
    private static float[] rotateVector(float x, float y, float z, float rx, float ry, float rz) {
        // Math trig works in radians, so the degree angles from the table and the callers are
        // converted first.
        double ax = Math.toRadians(rx);
        double ay = Math.toRadians(ry);
        double az = Math.toRadians(rz);

        double c = Math.cos(ax);
        double s = Math.sin(ax);
        // X step: y and z turn within their plane and x is untouched. A positive angle carries +y
        // toward +z.
        double y1 = y * c - z * s;
        double z1 = y * s + z * c;
        // Each step's result is narrowed to float before the next, so the three steps do not run
        // as one double-precision chain.
        y = (float) y1;
        z = (float) z1;

        c = Math.cos(ay);
        s = Math.sin(ay);
        // Y step: a positive angle carries +z toward +x. For example, 90 maps (0, 0, 1) to (1, 0,
        // 0).
        double x1 = x * c + z * s;
        double z2 = -x * s + z * c;
        x = (float) x1;
        z = (float) z2;

        c = Math.cos(az);
        s = Math.sin(az);
        // Z step: a positive angle carries +x toward +y. z is returned as the Y step left it.
        x1 = x * c - y * s;
        y1 = x * s + y * c;
        return new float[]{(float) x1, (float) y1, z};
    }
}
