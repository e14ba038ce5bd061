/*
 * Draws outlines on the client around the blocks a break at the origin would select, following the
 * server's rules without breaking anything. Blocks that are neither logs nor ores get the straight
 * line from LineSelection. Logs and ores get a breadth-first fill over all 26 neighbours with the
 * same tool checks, box and limits as the server. Unlike the server fill, every matching block is
 * outlined and queued, since no break can fail here.
 */
package local.veinmine;

import java.util.ArrayDeque;
import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

final class VeinMinePreview {
    static void draw(Level level, Player player, BlockPos origin) {
        var originState = level.getBlockState(origin);
        boolean logs = originState.typeHolder().is(BlockTags.LOGS);
        boolean ores = originState.typeHolder().is(BlockTags.ORES);
        if (!logs && !ores) {
            for (var pos : LineSelection.blocks(level, player, origin, originState)) {
                outline(pos);
            }
            return;
        }
        var tool = player.getMainHandItem();
        if (tool.isEmpty()
                || !tool.typeHolder().is(logs ? ItemTags.AXES : ItemTags.PICKAXES)
                || !logs && !tool.isCorrectToolForDrops(originState)) {
            return;
        }

        var connected = new ArrayDeque<BlockPos>();
        var seen = new HashSet<BlockPos>();
        connected.add(origin.immutable());
        seen.add(origin.immutable());
        // The origin is outlined first and counted, so at most 256 log or 64 ore outlines appear.
        int count = 1;
        int limit = logs ? 256 : 64;
        outline(origin);
        while (!connected.isEmpty() && count < limit) {
            var current = connected.removeFirst();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (count >= limit) return;
                        var next = current.offset(dx, dy, dz);
                        if (Math.abs(next.getX() - origin.getX()) > 16
                                || Math.abs(next.getY() - origin.getY()) > 32
                                || Math.abs(next.getZ() - origin.getZ()) > 16
                                || !seen.add(next)
                                || !level.hasChunkAt(next)) {
                            continue;
                        }
                        var state = level.getBlockState(next);
                        if (state.getBlock() != originState.getBlock()) continue;
                        if (!logs && !tool.isCorrectToolForDrops(state)) continue;
                        outline(next);
                        count++;
                        connected.addLast(next);
                    }
                }
            }
        }
    }

    static void outline(BlockPos pos) {
        // Inflating by 0.002 puts the box just outside the block faces, so its lines are not
        // hidden inside them.
        Gizmos.cuboid(new AABB(pos).inflate(0.002), GizmoStyle.stroke(0xFFFFFFFF, 2.0F))
                .setAlwaysOnTop();
    }
}
