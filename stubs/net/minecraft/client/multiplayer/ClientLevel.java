// Stand-in for the client's level: it shows the server level's blocks, as if synced.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level server) {
        super(server);
    }
}
