/*
 * Checks the mod end to end through the Example host: a test fills blocks into its level, holds
 * the key and a fresh tool, breaks one block through the server player's game mode, and counts
 * what is left, running server ticks where a line should advance. The host fires the registered
 * listeners by hand. press runs a client tick so client listeners see the key, and stop runs after
 * each test to clear what the mod kept.
 */
package local.veinmine;

import static host.Example.fill;
import static net.minecraft.world.level.block.Blocks.DIAMOND_ORE;
import static net.minecraft.world.level.block.Blocks.IRON_ORE;
import static net.minecraft.world.level.block.Blocks.OAK_LEAVES;
import static net.minecraft.world.level.block.Blocks.OAK_LOG;
import static net.minecraft.world.level.block.Blocks.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.util.List;

import com.google.gson.JsonParser;
import host.Example;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VeinMineTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own level (chunks -1 to 2
     * loaded) and its own player.
     */
    final Level level = Example.level();
    ServerPlayer player = Example.connect(level);

    @BeforeAll
    static void load() throws Exception {
        // Runs only once, because the stub events append listeners, so a second load would
        // register each listener twice.
        Example.load();
    }

    // Holds the key, with a fresh item in hand.
    ItemStack hold(Item item) {
        // press runs a client tick, so client listeners see the key down before any break that
        // follows.
        Example.press(true);
        return player.mainHand = new ItemStack(item);
    }

    // Breaks one block as player would, holding the key and a fresh item.
    ItemStack mine(Item item, int x, int y, int z) {
        hold(item);
        player.gameMode.destroyBlock(new BlockPos(x, y, z));
        // Returned so a caller can set the damage of the stack still in hand, which later ticks
        // then see.
        return player.mainHand;
    }

    @AfterEach
    void stop() {
        // Fires the stopped listeners, which are expected to drop state such as an unfinished
        // line.
        Example.stop();
    }

    @Test
    void fellsConnectedLogsOnly() {
        fill(level, OAK_LOG, 0, 0, 0, 0, 4, 0);
        fill(level, OAK_LOG, 1, 5, 1, 1, 5, 1);
        fill(level, OAK_LEAVES, 0, 5, 0, 0, 5, 0);
        fill(level, OAK_LOG, 3, 0, 0, 3, 0, 0);
        // Of the 7 logs, the trunk and the log touching its top only at corner offset (1,1,1) go,
        // leaving the separate log at x 3; the leaf stays.
        mine(Items.DIAMOND_AXE, 0, 0, 0);
        assertEquals(1, level.count(OAK_LOG));
        assertEquals(1, level.count(OAK_LEAVES));
    }

    @Test
    void veinKeepsItsBoxAndLimits() {
        fill(level, OAK_LOG, 0, 0, 0, 20, 0, 0);
        fill(level, OAK_LOG, 0, 1, 0, 0, 40, 0);
        mine(Items.DIAMOND_AXE, 0, 0, 0);
        // The two arms hold 21 + 40 = 61 logs, and the 12 beyond the vein's reach remain.
        assertEquals(4 + 8, level.count(OAK_LOG));
        fill(level, OAK_LOG, 0, 0, 5, 9, 9, 14);
        mine(Items.DIAMOND_AXE, 0, 0, 5);
        // The 1000-log cube loses only 256, the cap for one felling; it does not touch the earlier
        // remnants.
        assertEquals(12 + 1000 - 256, level.count(OAK_LOG));
        fill(level, IRON_ORE, 20, 0, 20, 24, 4, 24);
        mine(Items.IRON_PICKAXE, 20, 0, 20);
        // The 125-block ore cube loses 64.
        assertEquals(125 - 64, level.count(IRON_ORE));
    }

    @Test
    void minesOreVeinOnlyWithAPickaxeThatHarvestsIt() {
        fill(level, IRON_ORE, 0, 0, 0, 1, 1, 1);
        fill(level, DIAMOND_ORE, 5, 0, 0, 6, 1, 1);
        mine(Items.DIAMOND_AXE, 0, 0, 0);
        mine(Items.STONE_PICKAXE, 5, 0, 0);
        // The stub breaks the aimed block whatever the tool, so 7 of the 8 stay where no vein
        // starts.
        assertEquals(7, level.count(IRON_ORE));
        assertEquals(7, level.count(DIAMOND_ORE));
        mine(Items.STONE_PICKAXE, 1, 1, 1);
        assertEquals(0, level.count(IRON_ORE));
    }

    @Test
    void minesLineAlongTheLook32ATickUpToAnotherBlockOrAnUnloadedChunk() {
        fill(level, STONE, 0, 0, 0, 39, 0, 0);
        fill(level, OAK_LEAVES, 40, 0, 0, 40, 0, 0);
        fill(level, STONE, 41, 0, 0, 50, 0, 0);
        mine(Items.IRON_PICKAXE, 0, 0, 0);
        // The 50 stones are split by a leaf at x 40; the break takes only the aimed one, with the
        // default look along +x.
        assertEquals(49, level.count(STONE));
        for (var left : List.of(17L, 10L, 10L)) {
            Example.serverTick();
            // Tick one takes x 1 to 32, tick two takes x 33 to 39 up to the leaf, and tick three
            // takes nothing.
            assertEquals(left, level.count(STONE));
        }
        mine(Items.IRON_PICKAXE, 41, 0, 0);
        Example.serverTick();
        // From x 41 the tick takes x 42 to 47; chunk 3 (x 48 to 50) is not loaded.
        assertEquals(3, level.count(STONE));
    }

    @Test
    void swappingOrWearingOutTheToolEndsVeinAndLine() {
        fill(level, OAK_LOG, 0, 0, 0, 0, 9, 0);
        // Damage starts 3 below 1561, so only 3 of the 10 logs are expected to go, the aimed one
        // included.
        hold(Items.DIAMOND_AXE).damage = 1561 - 3;
        player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        assertEquals(7, level.count(OAK_LOG));
        fill(level, STONE, 0, 0, 5, 47, 0, 5);
        mine(Items.IRON_PICKAXE, 0, 0, 5);
        Example.serverTick();
        // A new stack of the same item counts as a swap, so the 15 stones left after tick one
        // stay.
        player.mainHand = new ItemStack(Items.IRON_PICKAXE);
        Example.serverTick();
        assertEquals(15, level.count(STONE));
        // Damage is set to 2 below 250 after the break, so the tick takes 2 of the 14 stones.
        mine(Items.IRON_PICKAXE, 33, 0, 5).damage = 250 - 2;
        Example.serverTick();
        assertEquals(12, level.count(STONE));
    }

    @Test
    void sneakingMinesLogsAsALine() {
        fill(level, OAK_LOG, 0, 0, 0, 39, 0, 0);
        fill(level, OAK_LOG, 0, 1, 0, 0, 1, 0);
        hold(Items.DIAMOND_AXE);
        // Only the client player sneaks; the server player's own flag stays false.
        Minecraft.getInstance().player.shiftKeyDown = true;
        Example.clientTick();
        // The outline covers the row of 40 along the look, not the log above the first.
        assertEquals(40, Example.outline(level, new BlockPos(0, 0, 0)));
        player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        Example.serverTick();
        Example.serverTick();
        assertEquals(1, level.count(OAK_LOG));
    }

    @Test
    void sendsHeldStateOnlyOnChangeAndAgainOnANewConnection() {
        fill(level, OAK_LOG, 0, 0, 0, 0, 9, 0);
        Example.press(true);
        // The server forgets the player; the unchanged state is not sent again on the same connection.
        ServerPlayConnectionEvents.DISCONNECT.listeners
                .forEach(listener -> listener.onPlayDisconnect(new ServerGamePacketListenerImpl(player), Example.SERVER));
        mine(Items.DIAMOND_AXE, 0, 0, 0);
        assertEquals(9, level.count(OAK_LOG));
        player = Example.connect(level);
        // A new connection gets the held state again, so all 9 logs go.
        mine(Items.DIAMOND_AXE, 0, 1, 0);
        assertEquals(0, level.count(OAK_LOG));
        // An open screen frees the mouse, which counts as a release.
        Minecraft.getInstance().mouseHandler.grabbed = false;
        fill(level, OAK_LOG, 0, 0, 0, 0, 9, 0);
        mine(Items.DIAMOND_AXE, 0, 0, 0);
        assertEquals(9, level.count(OAK_LOG));
    }

    @Test
    void disconnectStopsTheLineAndServerStopClearsAll() {
        fill(level, STONE, 0, 0, 0, 47, 0, 1);
        // Two rows of 48 make 96, and the break leaves 95.
        mine(Items.IRON_PICKAXE, 0, 0, 0);
        Example.disconnect();
        Example.serverTick();
        assertEquals(95, level.count(STONE));
        player = Example.connect(level);
        mine(Items.IRON_PICKAXE, 0, 0, 1);
        Example.stop();
        Example.serverTick();
        fill(level, OAK_LOG, 0, 5, 5, 0, 6, 5);
        player.mainHand = new ItemStack(Items.DIAMOND_AXE);
        // There is no press after stop, which is expected to drop the held state, so only the
        // aimed log goes.
        player.gameMode.destroyBlock(new BlockPos(0, 5, 5));
        assertEquals(94, level.count(STONE));
        assertEquals(1, level.count(OAK_LOG));
    }

    @Test
    void previewOutlinesTheVeinWithoutBreakingIt() {
        fill(level, IRON_ORE, 0, 0, 0, 1, 1, 1);
        hold(Items.STONE_PICKAXE);
        // All 8 ore blocks are outlined and none is broken.
        assertEquals(8, Example.outline(level, new BlockPos(0, 0, 0)));
        assertEquals(8, level.count(IRON_ORE));
        Example.press(false);
        assertEquals(0, Example.outline(level, new BlockPos(0, 0, 0)));
    }

    @Test
    void rayStepsDiagonallyThroughAnEdgeAndRefusesNoDirection() {
        var ray = new LineRay(0, 0, 0, 1, 1, 0);
        // Direction (1,1,0) crosses an edge, so one step moves x and y together.
        ray.step();
        assertEquals(List.of(1, 1, 0), List.of(ray.x, ray.y, ray.z));
        assertThrows(IllegalArgumentException.class, () -> new LineRay(0, 0, 0, 0, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new LineRay(0, 0, 0, Double.NaN, 1, 0));
    }

    @Test
    void keyMappingHasReadableNames() throws Exception {
        var key = KeyMappingHelper.MAPPINGS.get(0);
        var lang = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/assets/local_veinmine/lang/en_us.json"))).getAsJsonObject();
        assertTrue(lang.has(key.name));
        assertTrue(lang.has("key.category." + key.category.id().namespace() + "." + key.category.id().path()));
    }
}
