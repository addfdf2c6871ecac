// Stand-in for the game's net.minecraft.world.level.block.state.BlockState: what fills a block.
package net.minecraft.world.level.block.state;

/** LEAVES are not air, but the MOTION_BLOCKING_NO_LEAVES heightmap looks through them. */
public enum BlockState {
    AIR, SOLID, LEAVES;

    public boolean isAir() {
        return this == AIR;
    }
}
