// Stand-in for a block type: its one state, its tags and how it breaks.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final float destroySpeed;
    public final boolean requiresTool;
    public final Holder<Block> holder;
    private final BlockState state = new BlockState(this);

    @SafeVarargs
    public Block(float destroySpeed, boolean requiresTool, TagKey<Block>... tags) {
        this.destroySpeed = destroySpeed;
        this.requiresTool = requiresTool;
        this.holder = new Holder<>(Set.of(tags));
    }

    public BlockState defaultBlockState() {
        return state;
    }
}
