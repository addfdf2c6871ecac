// Stand-in for the game's net.minecraft.client.renderer.rendertype.RenderTypes: the render types the mod asks for.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {}

    /** Entity geometry that drops fully transparent texels. */
    public static RenderType entityCutout(Identifier texture) {
        return new RenderType("entity_cutout", texture);
    }

    /** Glowing geometry, drawn at full brightness whatever the light around it. */
    public static RenderType eyes(Identifier texture) {
        return new RenderType("eyes", texture);
    }
}
