// Stand-in for the game's item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> AXES = TagKey.of("axes");
    public static final TagKey<Item> PICKAXES = TagKey.of("pickaxes");
}
