// Stand-in for the loader's net.neoforged.neoforge.common.NeoForge: holds the game's event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    /** Not final: each start of the host (each test among them) begins a game with a bus of its own. */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {}
}
