/*
 * Client side: registers a key binding, reports its held state and the sneak-for-line flag to the
 * server, and outlines the blocks that would be broken. Each client tick compares the current key
 * and sneak state with the last values sent, and sends a VeinMinePayload only when either changes.
 * The outline handler reads those last sent flags, so a preview shows only after the server has
 * been told the key is held.
 */
package local.veinmine;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import org.lwjgl.glfw.GLFW;

public final class VeinMineClient implements ClientModInitializer {
    private boolean wasPressed;
    private boolean wasLine;
    /**
     * Last seen connection, kept as Object and compared only by identity to notice a new or lost
     * connection.
     */
    private Object connection;

    @Override
    public void onInitializeClient() {
        var category = KeyMapping.Category.register(Identifier.parse("local_veinmine:controls"));
        var key = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.local_veinmine.activate", GLFW.GLFW_KEY_GRAVE_ACCENT, category));
        LevelExtractionEvents.AFTER_BLOCK_OUTLINE_EXTRACTION.register((context, hitResult) -> {
            var client = Minecraft.getInstance();
            if (wasPressed
                    && client.player != null
                    && client.mouseHandler.isMouseGrabbed()
                    && hitResult instanceof BlockHitResult previewHit
                    && hitResult.getType() == HitResult.Type.BLOCK) {
                // Outlines go into a per-frame collection that is closed when this block ends.
                try (Gizmos.TemporaryCollection previewCollector = client.levelExtractor.collectPerFrameMainThreadGizmos()) {
                    if (wasLine) {
                        var origin = previewHit.getBlockPos();
                        for (var previewPos : LineSelection.blocks(context.level(), client.player, origin,
                                context.level().getBlockState(origin))) {
                            VeinMinePreview.outline(previewPos);
                        }
                    } else {
                        VeinMinePreview.draw(context.level(), client.player, previewHit.getBlockPos());
                    }
                }
            }
        });
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            var packetListener = client.getConnection();
            if (packetListener != connection) {
                connection = packetListener;
                // On a new connection a held key is sent again, since the server dropped this
                // player's state on disconnect.
                wasPressed = false;
            }
            if (packetListener == null
                    || !ClientPlayNetworking.canSend(VeinMinePayload.TYPE)) {
                // When the server cannot receive the payload nothing is sent, and this reset makes
                // the state go out once it can.
                wasPressed = false;
                return;
            }

            boolean active = client.player != null
                    && client.isWindowActive()
                    && client.mouseHandler.isMouseGrabbed();
            boolean pressed = active && key.isDown();
            // Sneaking while holding the key asks for a line even on logs and ores.
            boolean line = pressed && client.player.isShiftKeyDown();
            if (pressed != wasPressed || line != wasLine) {
                ClientPlayNetworking.send(new VeinMinePayload(pressed, line));
                wasPressed = pressed;
                wasLine = line;
            }
        });
    }
}
