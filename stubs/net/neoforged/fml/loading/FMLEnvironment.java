// Stand-in for the loader's net.neoforged.fml.loading.FMLEnvironment: the side the host started as.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    /** Set by the host when it starts, before it loads any mod. */
    public static Dist dist;

    private FMLEnvironment() {}

    public static Dist getDist() {
        return dist;
    }
}
