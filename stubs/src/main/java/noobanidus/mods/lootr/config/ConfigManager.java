// Stand-in for Lootr's ConfigManager: the dimensions Lootr stays out of.
package noobanidus.mods.lootr.config;

import java.util.stream.IntStream;

public class ConfigManager {
    public static int[] DIMENSION_BLACKLIST = {};

    public static boolean isDimensionBlocked(int dimension) { return IntStream.of(DIMENSION_BLACKLIST).anyMatch(d -> d == dimension); }
}
