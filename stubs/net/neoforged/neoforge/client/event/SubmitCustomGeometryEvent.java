// Stand-in for the loader's net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent: posted by the host once a frame.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.neoforged.bus.api.Event;

/**
 * Holds the level render state and submit node collector given at construction and returns them
 * unchanged to handlers.
 */
public final class SubmitCustomGeometryEvent extends Event {
    private final LevelRenderState levelRenderState;
    private final SubmitNodeCollector submitNodeCollector;

    public SubmitCustomGeometryEvent(LevelRenderState levelRenderState, SubmitNodeCollector submitNodeCollector) {
        this.levelRenderState = levelRenderState;
        this.submitNodeCollector = submitNodeCollector;
    }

    public LevelRenderState getLevelRenderState() {
        return levelRenderState;
    }

    public SubmitNodeCollector getSubmitNodeCollector() {
        return submitNodeCollector;
    }
}
