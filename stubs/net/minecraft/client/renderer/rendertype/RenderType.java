// Stand-in for the game's net.minecraft.client.renderer.rendertype.RenderType: how and over which texture geometry is drawn.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
