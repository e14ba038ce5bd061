// Stand-in for the game's blocks: the few the example and tests build with.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = new Block(0, false);
    public static final Block OAK_LOG = new Block(2, false, BlockTags.LOGS);
    public static final Block OAK_LEAVES = new Block(0.2F, false);
    public static final Block STONE = new Block(1.5F, true);
    public static final Block IRON_ORE = new Block(3, true, BlockTags.ORES);
    public static final Block DIAMOND_ORE = new Block(3, true, BlockTags.ORES);
}
