// Stand-in for Fabric API's level extraction events, fired by the host once a frame.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.HitResult;

public final class LevelExtractionEvents {
    public static final Event<AfterBlockOutline> AFTER_BLOCK_OUTLINE_EXTRACTION = new Event<>();

    public interface AfterBlockOutline {
        void afterBlockOutline(Context context, HitResult hitResult);
    }

    public interface Context {
        ClientLevel level();
    }
}
