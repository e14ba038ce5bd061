/*
 * Walks a ray through the integer block grid one cell at a time, starting at the centre of a start
 * cell. The constructor turns a direction into per-axis step signs and per-cell ray costs, and
 * each step() call moves the public x, y and z into the next cell the ray enters.
 */
package local.veinmine;

final class LineRay {
    int x;
    int y;
    int z;
    private final int sx;
    private final int sy;
    private final int sz;
    private final double dx;
    private final double dy;
    private final double dz;
    private double tx;
    private double ty;
    private double tz;

    LineRay(int x, int y, int z, double vx, double vy, double vz) {
        this.x = x;
        this.y = y;
        this.z = z;
        if (!Double.isFinite(vx + vy + vz)
                || Math.abs(vx) + Math.abs(vy) + Math.abs(vz) < 1.0e-12) {
            throw new IllegalArgumentException("Invalid ray direction");
        }
        sx = vx > 0.0 ? 1 : -1;
        sy = vy > 0.0 ? 1 : -1;
        sz = vz > 0.0 ? 1 : -1;
        dx = Math.abs(vx) < 1.0e-12 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(vx);
        dy = Math.abs(vy) < 1.0e-12 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(vy);
        dz = Math.abs(vz) < 1.0e-12 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(vz);
        // The first boundary is half a cell from the centre: for direction (1, 0.5, 0) the costs
        // are 1 and 2, so tx starts at 0.5 and ty at 1, and x steps before y.
        tx = dx / 2.0;
        ty = dy / 2.0;
        tz = dz / 2.0;
    }

    // Advances along every axis whose next cell boundary is the nearest one.
    void step() {
        double min = Math.min(tx, Math.min(ty, tz));
        double epsilon = 1.0e-9;
        if (tx <= min + epsilon) {
            x += sx;
            tx += dx;
        }
        if (ty <= min + epsilon) {
            y += sy;
            ty += dy;
        }
        if (tz <= min + epsilon) {
            z += sz;
            tz += dz;
        }
    }
}
