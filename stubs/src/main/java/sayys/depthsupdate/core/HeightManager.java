// Stand-in for Depths Update's HeightManager: dimension bounds; the overworld goes down to -64.
package sayys.depthsupdate.core;

public class HeightManager {
    public static Bounds get(int dimension) { return new Bounds(dimension == 0 ? -64 : 0); }

    public static class Bounds {
        private final int minY;

        Bounds(int minY) { this.minY = minY; }

        public int minY() { return minY; }
    }
}
