// Stand-in for JEI's IModPlugin: JEI calls a plugin once its runtime is ready.
package mezz.jei.api;

public interface IModPlugin {
    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
    }
}
