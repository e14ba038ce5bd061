// Stand-in for the game's player: the host sets its hand, look, sneaking, life and level.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final UUID uuid = UUID.randomUUID();
    public Level level;
    public ItemStack mainHand = ItemStack.EMPTY;
    /**
     * The look starts along +x and is set directly; the game derives it from head rotation.
     */
    public Vec3 look = new Vec3(1, 0, 0);
    public boolean alive = true;
    public boolean shiftKeyDown;

    public Player(Level level) {
        this.level = level;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public Vec3 getLookAngle() {
        return look;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean isAlive() {
        return alive;
    }

    public Level level() {
        return level;
    }
}
