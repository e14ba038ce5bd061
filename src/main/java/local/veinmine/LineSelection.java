/*
 * Decides whether a player can break a block with the held item, and lists the straight run of
 * same-type blocks from a start position along the player's look direction. The run is produced
 * lazily by a LineRay: first the start cell, then each cell the ray enters. It stops at the first
 * unloaded chunk, or at the first cell that is a different block or fails the break check.
 */
package local.veinmine;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

final class LineSelection {
    /**
     * Requires a held item, a non-air block without fluid, a non-negative destroy speed, and the
     * correct tool whenever the block needs one for drops.
     */
    static boolean canBreak(Level level, Player player, BlockPos pos, BlockState state) {
        return !player.getMainHandItem().isEmpty()
                && !state.isAir()
                && state.getFluidState().isEmpty()
                && state.getDestroySpeed(level, pos) >= 0.0F
                && (!state.requiresCorrectToolForDrops() || player.getMainHandItem().isCorrectToolForDrops(state));
    }

    static Iterable<BlockPos> blocks(Level level, Player player, BlockPos start, BlockState state) {
        // The look vector is read once here, so every iterator from the returned Iterable follows
        // the same direction even if the player turns later.
        var look = player.getLookAngle();
        return () -> new Iterator<>() {
            final LineRay ray = new LineRay(start.getX(), start.getY(), start.getZ(), look.x, look.y, look.z);
            boolean first = true;
            BlockPos pending;
            boolean ended;

            public boolean hasNext() {
                if (pending != null) return true;
                if (ended) return false;
                BlockPos pos;
                if (first) {
                    first = false;
                    pos = start.immutable();
                } else {
                    ray.step();
                    pos = new BlockPos(ray.x, ray.y, ray.z);
                }
                if (!level.hasChunkAt(pos)) {
                    ended = true;
                    return false;
                }
                // The start uses the supplied state, not the level, so it is still yielded when
                // its block is already gone, as inside a break event.
                BlockState blockState = pos.equals(start) ? state : level.getBlockState(pos);
                if (blockState.getBlock() == state.getBlock() && canBreak(level, player, pos, blockState)) {
                    pending = pos;
                    return true;
                }
                ended = true;
                return false;
            }

            public BlockPos next() {
                if (!hasNext()) throw new NoSuchElementException();
                var next = pending;
                pending = null;
                return next;
            }
        };
    }
}
