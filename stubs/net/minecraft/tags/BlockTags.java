// Stand-in for the game's block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = TagKey.of("logs");
    public static final TagKey<Block> ORES = TagKey.of("ores");
}
