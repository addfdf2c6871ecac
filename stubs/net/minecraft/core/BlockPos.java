// Stand-in for the game's net.minecraft.core.BlockPos: an integer block position, usable as a map key.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    /** The block holding a point: (2.5, -0.5, 3.0) is in the block (2, -1, 3). */
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos above(int distance) {
        return new BlockPos(x, y + distance, z);
    }

    public BlockPos below() {
        return above(-1);
    }
}
