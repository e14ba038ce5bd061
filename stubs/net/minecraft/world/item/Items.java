// Stand-in for the game's items: the few tools the example and tests hold.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item DIAMOND_AXE = new Item(1561, Set.of(Blocks.OAK_LOG), ItemTags.AXES);
    public static final Item STONE_PICKAXE = new Item(131, Set.of(Blocks.STONE, Blocks.IRON_ORE), ItemTags.PICKAXES);
    public static final Item IRON_PICKAXE =
            new Item(250, Set.of(Blocks.STONE, Blocks.IRON_ORE, Blocks.DIAMOND_ORE), ItemTags.PICKAXES);
}
