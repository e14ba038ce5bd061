// Stand-in for the server's block breaking: breaks, wears the held tool, fires the after-break event.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        var level = player.level();
        var state = level.getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0) return false;
        level.setBlock(pos, Blocks.AIR);
        var tool = player.getMainHandItem();
        // Wears any held item by one, with no break at full wear, unlike the game.
        if (!tool.isEmpty()) tool.damage++;
        for (var listener : PlayerBlockBreakEvents.AFTER.listeners) {
            listener.afterBlockBreak(level, player, pos, state, null);
        }
        return true;
    }
}
