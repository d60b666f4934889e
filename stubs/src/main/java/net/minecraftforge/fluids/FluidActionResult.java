// Stand-in for Forge's FluidActionResult: whether a fluid action succeeded.
package net.minecraftforge.fluids;

public class FluidActionResult {
    public static final FluidActionResult FAILURE = new FluidActionResult(false);
    public final boolean success;

    public FluidActionResult(boolean success) { this.success = success; }
}
