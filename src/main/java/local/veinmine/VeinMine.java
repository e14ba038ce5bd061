/*
 * Server side of a multi-block breaking feature: clients report key and sneak state, and after a
 * player breaks a block the server breaks more blocks of the same type. ENABLED and LINE record
 * per player UUID whether the key is held and whether line mode is asked for. Line mode runs as a
 * job per player, run at the end of each server tick. Logs and ores are broken at once by a
 * bounded flood fill. Player entries are dropped on disconnect, and every set is cleared when the
 * server stops.
 */
package local.veinmine;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;

public final class VeinMine implements ModInitializer {
    /**
     * Players whose extra breaks are underway; the destroyBlock calls below can raise this same
     * break event again, and membership makes the handler return early.
     */
    private static final Set<UUID> ACTIVE = new HashSet<>();
    private static final Set<UUID> ENABLED = ConcurrentHashMap.newKeySet();
    private static final Set<UUID> LINE = ConcurrentHashMap.newKeySet();
    /**
     * At most one pending line job per player: put replaces any earlier one, and each job removes
     * its own entry when its line ends.
     */
    private static final Map<UUID, Runnable> JOBS = new HashMap<>();

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.serverboundPlay().register(VeinMinePayload.TYPE, VeinMinePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(VeinMinePayload.TYPE, (payload, ctx) -> {
            // Releasing the key clears both flags, since LINE is only kept while pressed is also
            // true.
            if (payload.pressed()) {
                ENABLED.add(ctx.player().getUUID());
            } else {
                ENABLED.remove(ctx.player().getUUID());
            }
            if (payload.pressed() && payload.line()) {
                LINE.add(ctx.player().getUUID());
            } else {
                LINE.remove(ctx.player().getUUID());
            }
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            ENABLED.remove(handler.player.getUUID());
            LINE.remove(handler.player.getUUID());
            JOBS.remove(handler.player.getUUID());
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Iterates a copy because a running job removes its own entry from JOBS.
            for (var job : List.copyOf(JOBS.values())) {
                job.run();
            }
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // The sets are static and outlive one server run, so they are emptied when it stops.
            JOBS.clear();
            ENABLED.clear();
            LINE.clear();
            ACTIVE.clear();
        });
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, entity) -> {
            if (!(player instanceof ServerPlayer serverPlayer)
                    || !ENABLED.contains(player.getUUID())
                    || ACTIVE.contains(player.getUUID())) {
                return;
            }

            boolean logs = state.typeHolder().is(BlockTags.LOGS);
            boolean ores = state.typeHolder().is(BlockTags.ORES);
            // Line mode, also used for blocks that are neither logs nor ores.
            if (LINE.contains(player.getUUID()) || !logs && !ores) {
                if (!LineSelection.canBreak(level, player, pos, state)) return;
                var tool = player.getMainHandItem();
                var iterator = LineSelection.blocks(level, player, pos, state).iterator();
                // The first element is the start position, which this event has already broken, so
                // it is skipped.
                if (iterator.hasNext()) iterator.next();
                // Breaks up to 32 blocks per tick; the job stays queued until the line ends.
                JOBS.put(player.getUUID(), () -> {
                    ACTIVE.add(player.getUUID());
                    try {
                        int broken = 0;
                        // The loop exits, and the job is then dropped, once the player dies or
                        // changes level, or no longer holds the very same stack object it started
                        // with, as when the tool breaks or is swapped.
                        while (broken < 32 && player.isAlive() && player.level() == level
                                && !tool.isEmpty() && player.getMainHandItem() == tool && iterator.hasNext()) {
                            var next = iterator.next();
                            var nextState = level.getBlockState(next);
                            // The block is read again because the world may change between ticks;
                            // a different block, a failed check or a failed break ends the job.
                            if (nextState.getBlock() != state.getBlock()
                                    || !LineSelection.canBreak(level, player, next, nextState)
                                    || !serverPlayer.gameMode.destroyBlock(next)) {
                                JOBS.remove(player.getUUID());
                                return;
                            }
                            broken++;
                        }
                        // Exactly 32 breaks means the line may go on, so the job stays for the
                        // next tick; a 70-block run is broken as 32, 32 and then 6, after which it
                        // is removed.
                        if (broken < 32) JOBS.remove(player.getUUID());
                    } finally {
                        ACTIVE.remove(player.getUUID());
                    }
                });
                return;
            }
            if (!logs && !ores) return;

            var tool = player.getMainHandItem();
            // Logs need an axe-tagged item; ores need a pickaxe-tagged item that is also the
            // correct tool for the ore.
            var toolType = logs ? ItemTags.AXES : ItemTags.PICKAXES;
            if (tool.isEmpty() || !tool.typeHolder().is(toolType)
                    || !logs && !tool.isCorrectToolForDrops(state)) return;

            var connected = new ArrayDeque<BlockPos>();
            var seen = new HashSet<BlockPos>();
            connected.add(pos.immutable());
            seen.add(pos.immutable());
            // The origin, already broken, counts toward the limit, so at most 255 extra logs or 63
            // extra ores are broken.
            int broken = 1;
            int limit = logs ? 256 : 64;
            ACTIVE.add(player.getUUID());
            try {
                while (!connected.isEmpty() && broken < limit) {
                    var current = connected.removeFirst();
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dy = -1; dy <= 1; dy++) {
                            for (int dz = -1; dz <= 1; dz++) {
                                if (broken >= limit) return;
                                var next = current.offset(dx, dy, dz);
                                // Neighbours include diagonals, 26 around each block, and must
                                // stay within 16 blocks of the origin horizontally and 32
                                // vertically; seen.add also rejects positions already considered.
                                if (Math.abs(next.getX() - pos.getX()) > 16
                                        || Math.abs(next.getY() - pos.getY()) > 32
                                        || Math.abs(next.getZ() - pos.getZ()) > 16
                                        || !seen.add(next)
                                        || !level.hasChunkAt(next)) continue;

                                var nextState = level.getBlockState(next);
                                if (nextState.getBlock() != state.getBlock()) continue;

                                // The held item is checked for each block because breaking wears
                                // it; once it is gone or no longer the right kind, the whole fill
                                // stops.
                                var currentTool = player.getMainHandItem();
                                if (currentTool.isEmpty() || !currentTool.typeHolder().is(toolType)) return;
                                if (!logs && !currentTool.isCorrectToolForDrops(nextState)) continue;

                                // Only blocks actually destroyed are queued, so the fill spreads
                                // only through broken blocks.
                                if (!serverPlayer.gameMode.destroyBlock(next)) continue;
                                broken++;
                                connected.addLast(next);
                            }
                        }
                    }
                }
            } finally {
                ACTIVE.remove(player.getUUID());
            }
        });
    }
}
