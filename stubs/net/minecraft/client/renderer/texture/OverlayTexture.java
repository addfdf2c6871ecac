// Stand-in for the game's net.minecraft.client.renderer.texture.OverlayTexture: the overlay constant.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** No tint drawn over the texture. */
    public static final int NO_OVERLAY = 0;

    private OverlayTexture() {}
}
