// Stand-in for the fluid in a block.
package net.minecraft.world.level.material;

public record FluidState(boolean isEmpty) {
}
