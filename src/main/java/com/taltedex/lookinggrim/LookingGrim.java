/*
 * Mod entry point that registers the grim tick and render handlers on the game event bus, only on
 * the client.
 */
package com.taltedex.lookinggrim;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

@Mod(LookingGrim.MODID)
public final class LookingGrim {
    /**
     * Namespace for the mod's textures and sounds.
     */
    public static final String MODID = "looking_grim";

    public LookingGrim() {
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            NeoForge.EVENT_BUS.register(new GrimClient());
        }
    }
}
