/*
 * Network message from client to server carrying whether the mine key is held and whether line
 * mode is asked for, as two booleans.
 */
package local.veinmine;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record VeinMinePayload(boolean pressed, boolean line) implements CustomPacketPayload {
    public static final Type<VeinMinePayload> TYPE = new Type<>(Identifier.parse("local_veinmine:held_v2"));
    public static final StreamCodec<RegistryFriendlyByteBuf, VeinMinePayload> CODEC = new StreamCodec<>() {
        // Fields are read in the order encode writes them, pressed first and then line; changing
        // one side alone would swap the flags.
        public VeinMinePayload decode(RegistryFriendlyByteBuf buffer) {
            return new VeinMinePayload(buffer.readBoolean(), buffer.readBoolean());
        }

        public void encode(RegistryFriendlyByteBuf buffer, VeinMinePayload payload) {
            buffer.writeBoolean(payload.pressed());
            buffer.writeBoolean(payload.line());
        }
    };

    @Override
    public Type<VeinMinePayload> type() {
        return TYPE;
    }
}
