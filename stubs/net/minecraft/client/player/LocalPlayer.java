// Stand-in for the client's player: it shows the server player's hand and look, as if synced.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    private final Player synced;

    public LocalPlayer(Player synced) {
        super(synced.level());
        this.synced = synced;
    }

    @Override
    public ItemStack getMainHandItem() {
        return synced.getMainHandItem();
    }

    @Override
    public Vec3 getLookAngle() {
        return synced.getLookAngle();
    }
}
