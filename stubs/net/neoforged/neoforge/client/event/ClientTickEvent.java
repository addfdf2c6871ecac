// Stand-in for the loader's net.neoforged.neoforge.client.event.ClientTickEvent: posted by the host once a client tick.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    /** Posted after the tick's own work. */
    public static final class Post extends ClientTickEvent {}
}
