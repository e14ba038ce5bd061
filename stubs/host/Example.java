// Stand-in for Fabric Loader and the game: loads the mod through fabric.mod.json and plays a short session.
package host;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public final class Example {
    public static final MinecraftServer SERVER = new MinecraftServer();

    // Creates and initialises each entrypoint that fabric.mod.json names, as Fabric Loader does.
    public static void load() throws Exception {
        try (var reader = new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            // Each entry must be a plain class name with a no-argument constructor, and both
            // arrays must exist; Fabric Loader also accepts entry objects and member references.
            var entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            for (var name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) create(name.getAsString())).onInitialize();
            }
            for (var name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
            }
        }
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    // A level with the chunks from -1 to 2 on both axes loaded.
    public static Level level() {
        var level = new Level();
        for (int x = -1; x <= 2; x++) {
            for (int z = -1; z <= 2; z++) level.loadChunk(x, z);
        }
        return level;
    }

    // Joins a new player in level to the client, with the window active and the mouse grabbed.
    public static ServerPlayer connect(Level level) {
        // No join event fires here, unlike a real connection, where Fabric API's join listeners
        // would run.
        var player = new ServerPlayer(level);
        var client = Minecraft.getInstance();
        client.player = new LocalPlayer(player);
        client.connection = new ClientPacketListener(new ServerGamePacketListenerImpl(player));
        client.windowActive = true;
        client.mouseHandler.grabbed = true;
        return player;
    }

    public static void press(boolean down) {
        KeyMappingHelper.MAPPINGS.forEach(key -> key.down = down);
        clientTick();
    }

    public static void clientTick() {
        ClientTickEvents.START_CLIENT_TICK.listeners.forEach(listener -> listener.onStartTick(Minecraft.getInstance()));
    }

    /**
     * Fires only the end-of-tick listeners; no other part of a game tick runs.
     */
    public static void serverTick() {
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(SERVER));
    }

    // Extracts one frame with the cursor on target and returns how many boxes it outlined.
    public static int outline(Level level, BlockPos target) {
        var frame = Minecraft.getInstance().levelExtractor.frame;
        frame.clear();
        var clientLevel = new ClientLevel(level);
        LevelExtractionEvents.AFTER_BLOCK_OUTLINE_EXTRACTION.listeners
                .forEach(listener -> listener.afterBlockOutline(() -> clientLevel, new BlockHitResult(target)));
        return frame.size();
    }

    public static void disconnect() {
        var client = Minecraft.getInstance();
        ServerPlayConnectionEvents.DISCONNECT.listeners
                .forEach(listener -> listener.onPlayDisconnect(client.connection.server, SERVER));
        client.connection = null;
        client.player = null;
    }

    /**
     * Fires only the stopped listeners; nothing shuts down, and later ticks still fire.
     */
    public static void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.listeners.forEach(listener -> listener.onServerStopped(SERVER));
    }

    // Sets every block in the box from (x0, y0, z0) to (x1, y1, z1).
    public static void fill(Level level, Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) level.setBlock(new BlockPos(x, y, z), block);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        load();
        var level = level();
        // A trunk with a diagonal branch under a leaf, an iron ore vein, and a row of 40 stone.
        fill(level, Blocks.OAK_LOG, 0, 0, 0, 0, 5, 0);
        fill(level, Blocks.OAK_LOG, 1, 6, 1, 1, 6, 1);
        fill(level, Blocks.OAK_LEAVES, 1, 7, 1, 1, 7, 1);
        fill(level, Blocks.IRON_ORE, 5, 0, 1, 6, 1, 2);
        fill(level, Blocks.STONE, 0, 0, 10, 39, 0, 10);
        var player = connect(level);
        press(true);
        player.mainHand = new ItemStack(Items.DIAMOND_AXE);
        System.out.println("outline aiming at the trunk: " + outline(level, new BlockPos(0, 0, 0)) + " boxes");
        player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        System.out.println("tree felled: " + level.count(Blocks.OAK_LOG) + " logs and "
                + level.count(Blocks.OAK_LEAVES) + " leaves left");
        player.mainHand = new ItemStack(Items.IRON_PICKAXE);
        player.gameMode.destroyBlock(new BlockPos(5, 0, 1));
        System.out.println("vein mined: " + level.count(Blocks.IRON_ORE) + " iron ore left");
        // The player looks along +x, so the line runs down the row.
        player.gameMode.destroyBlock(new BlockPos(0, 0, 10));
        System.out.println("line started: " + level.count(Blocks.STONE) + " stone left");
        for (int tick = 1; tick <= 2; tick++) {
            serverTick();
            System.out.println("after server tick " + tick + ": " + level.count(Blocks.STONE) + " stone left");
        }
        disconnect();
        stop();
    }
}
