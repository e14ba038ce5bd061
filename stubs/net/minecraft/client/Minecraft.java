// Stand-in for the game client: the host sets its player, connection, window and mouse.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelExtractor;

public class Minecraft {
    /**
     * Made at class load and kept for the whole run; the game sets it when its client starts.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientPacketListener connection;
    public boolean windowActive;
    public final MouseHandler mouseHandler = new MouseHandler();
    public final LevelExtractor levelExtractor = new LevelExtractor();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public boolean isWindowActive() {
        return windowActive;
    }
}
