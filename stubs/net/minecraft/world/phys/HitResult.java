// Stand-in for the game's cursor target.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type { BLOCK }

    public abstract Type getType();
}
