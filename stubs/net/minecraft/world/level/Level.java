// Stand-in for a game level: blocks in a map, air elsewhere, and the loaded 16x16 chunk columns.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final Map<BlockPos, BlockState> blocks;
    private final Set<List<Integer>> chunks;

    public Level() {
        blocks = new HashMap<>();
        chunks = new HashSet<>();
    }

    // Shares the blocks and chunks of another level, as a client's copy of the server's.
    protected Level(Level shared) {
        blocks = shared.blocks;
        chunks = shared.chunks;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block.defaultBlockState());
    }

    public boolean hasChunkAt(BlockPos pos) {
        return chunks.contains(List.of(pos.getX() >> 4, pos.getZ() >> 4));
    }

    public void loadChunk(int chunkX, int chunkZ) {
        chunks.add(List.of(chunkX, chunkZ));
    }

    public long count(Block block) {
        return blocks.values().stream().filter(state -> state.getBlock() == block).count();
    }
}
