/*
 * Packs a block raw id and metadata into one int, with the layout chosen by id size.
 */
package dev.pridavex.memory;

public final class FfdStateIdCodec {
    private FfdStateIdCodec() {
    }

    public static int encode(int blockRawId, int metadata) {
        // Ids below 4096 keep the low 12 bits: encode(5, 3) = 5 | 3<<12 = 12293. Larger ids shift
        // left by 4: encode(5000, 3) = 80003.
        return blockRawId < 4096 ? blockRawId | metadata << 12 : blockRawId << 4 | metadata;
    }
}
