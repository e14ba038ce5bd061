// Stand-in for the server's player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    /**
     * Minecraft's constructor also needs profile.
     */
    public ServerPlayer(Level level) {
        super(level);
    }
}
