// Stand-in for Fabric API's client networking: a payload is encoded, decoded and handed to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        return Minecraft.getInstance().getConnection() != null && ServerPlayNetworking.RECEIVERS.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(T payload) {
        var codec = (StreamCodec<RegistryFriendlyByteBuf, T>) PayloadTypeRegistry.serverboundPlay().codecs.get(payload.type());
        var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        // The payload is encoded and decoded in place, and the receiver runs at once on this
        // thread, not over a connection.
        codec.encode(buffer, payload);
        var received = codec.decode(buffer);
        var player = Minecraft.getInstance().getConnection().server.player;
        ((ServerPlayNetworking.PlayPayloadHandler<T>) ServerPlayNetworking.RECEIVERS.get(payload.type()))
                .receive(received, () -> player);
    }
}
