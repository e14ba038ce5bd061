// Stand-in for the game server, handed to server events.
package net.minecraft.server;

public class MinecraftServer {
}
