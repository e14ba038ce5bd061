// Stand-in for the game's gizmos: a cuboid goes into the collection that is open; nothing is drawn.
package net.minecraft.gizmos;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Gizmos {
    private static List<AABB> open;

    public static Properties cuboid(AABB box, GizmoStyle style) {
        if (open != null) open.add(box);
        return new Properties();
    }

    public static final class Properties {
        public void setAlwaysOnTop() {
        }
    }

    public static final class TemporaryCollection implements AutoCloseable {
        public TemporaryCollection(List<AABB> boxes) {
            open = boxes;
        }

        @Override
        public void close() {
            open = null;
        }
    }
}
