// Stand-in for a stack of one item; a tool worn down to its durability becomes empty.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    public int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null || damage >= item.maxDamage;
    }

    public Holder<Item> typeHolder() {
        return item.holder;
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return !isEmpty() && item.harvests.contains(state.getBlock());
    }
}
