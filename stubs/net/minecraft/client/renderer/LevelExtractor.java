// Stand-in for the client's level extraction: it holds the boxes of the frame being built.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.phys.AABB;

public class LevelExtractor {
    public final List<AABB> frame = new ArrayList<>();

    public Gizmos.TemporaryCollection collectPerFrameMainThreadGizmos() {
        return new Gizmos.TemporaryCollection(frame);
    }
}
