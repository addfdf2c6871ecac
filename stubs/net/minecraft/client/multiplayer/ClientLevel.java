// Stand-in for the game's net.minecraft.client.multiplayer.ClientLevel: a flat world with a day time.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Solid ground below groundHeight and air above it, except for the blocks the host sets. With a
 * groundHeight of 64, (0, 63, 0) is solid and (0, 64, 0) is air.
 */
public final class ClientLevel {
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;

    private final int groundHeight;
    private final Map<BlockPos, BlockState> placed = new HashMap<>();
    private long dayTime;

    public ClientLevel(int groundHeight) {
        this.groundHeight = groundHeight;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        placed.put(pos, state);
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = placed.get(pos);
        if (state != null) return state;
        return pos.y() < groundHeight ? BlockState.SOLID : BlockState.AIR;
    }

    /**
     * One above the column's top solid block, looking through leaves. Leaves set at (0, 64, 0) over
     * the flat ground leave the height of column (0, 0) at 64.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            if (getBlockState(new BlockPos(x, y, z)) == BlockState.SOLID) return y + 1;
        }
        return MIN_Y;
    }

    /** Sky light is 15 at and above the column's height and 0 below it; nothing gives off light. */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.BLOCK) return 0;
        return pos.y() >= getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.x(), pos.z()) ? 15 : 0;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Bright except at night, 13000 to 23000 of every 24000 ticks: 18000 and 42000 are night. */
    public boolean isBrightOutside() {
        long time = Math.floorMod(dayTime, 24000L);
        return time < 13000L || time > 23000L;
    }
}
