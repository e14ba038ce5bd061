// Stand-in for an item type: its tags, its durability and the blocks it is the correct tool for.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Item {
    final int maxDamage;
    final Set<Block> harvests;
    final Holder<Item> holder;

    public Item(int maxDamage, Set<Block> harvests, TagKey<Item> tag) {
        this.maxDamage = maxDamage;
        this.harvests = harvests;
        this.holder = new Holder<>(Set.of(tag));
    }
}
