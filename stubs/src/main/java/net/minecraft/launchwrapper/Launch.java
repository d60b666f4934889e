// Stand-in for LaunchWrapper's Launch, also doing Forge's and MixinBooter's start (coremods, mixin configs, @Mod init); no game loop.
package net.minecraft.launchwrapper;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.EnvironmentStateTweaker;
import org.spongepowered.asm.mixin.Mixins;

public class Launch {
    public static LaunchClassLoader classLoader;
    public static Map<String, Object> blackboard;
    private static final Logger LOG = LogManager.getLogger("FML");

    public static void main(String[] args) throws Exception {
        new Launch().launch(args); // Mixin reads this frame: keep MixinBootstrap.init() above line 133 (start in PREINIT)
    }

    private void launch(String[] args) throws Exception {
        File gameDir = new File(".");
        Set<String> present = new TreeSet<>();
        // Only --gameDir and --mods are read, as flag-value pairs; LaunchWrapper also takes
        // --tweakClass and passes the other arguments on to the game.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = new File(args[++i]);
            else if (args[i].equals("--mods")) for (String id : args[++i].split(",")) if (!id.trim().isEmpty()) present.add(id.trim());
        }
        List<File> classPath = new ArrayList<>();
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(new File(entry));
            urls.add(new File(entry).toURI().toURL());
        }
        classLoader = new LaunchClassLoader(urls.toArray(new URL[0]));
        blackboard = new HashMap<>();
        Thread.currentThread().setContextClassLoader(classLoader);
        List<ITweaker> tweaks = new ArrayList<>();
        // The tweaker is only constructed; LaunchWrapper also gives it the options, has it inject
        // into the class loader and asks it for the class to launch.
        tweaks.add((ITweaker) load("net.minecraftforge.fml.common.launcher.FMLTweaker").newInstance());
        blackboard.put("Tweaks", tweaks); // Mixin takes the side (CLIENT) from this
        Map<String, String> modClasses = findMods(classPath);
        modClasses.values().retainAll(present); // --mods is the mods folder: a mod not named there is absent

        Class<?> plugin = load("net.minecraftforge.fml.relauncher.IFMLLoadingPlugin");
        Class<?> exclusions = load("net.minecraftforge.fml.relauncher.IFMLLoadingPlugin$TransformerExclusions");
        Map<String, Object> data = new HashMap<>();
        data.put("mcLocation", gameDir);
        data.put("coremodLocation", null);
        data.put("runtimeDeobfuscationEnabled", false);
        List<Object> coreMods = new ArrayList<>();
        // Coremods come only from this property and load in its order; FML also finds them through
        // the manifests of mod jars and sorts them by sorting index.
        for (String name : System.getProperty("fml.coreMods.load", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            LOG.info("Loading coremod {}", name.trim());
            Class<?> c = Class.forName(name.trim(), true, classLoader);
            Annotation excluded = c.getAnnotation(exclusions.asSubclass(Annotation.class));
            if (excluded != null) for (String prefix : (String[]) call(exclusions, excluded, "value")) classLoader.addTransformerExclusion(prefix);
            Object coreMod = c.newInstance();
            String[] transformers = (String[]) call(plugin, coreMod, "getASMTransformerClass");
            for (String transformer : transformers == null ? new String[0] : transformers) classLoader.registerTransformer(transformer);
            // FML also runs each plugin's setup class, applies its access transformer and builds
            // its mod container; here only transformers, exclusions and injectData are used.
            call(plugin, coreMod, "injectData", data);
            coreMods.add(coreMod);
        }

        MixinBootstrap.init();
        Class<?> early = load("zone.rong.mixinbooter.IEarlyMixinLoader");
        for (Object coreMod : coreMods) if (early.isInstance(coreMod)) queue(early, coreMod, present, "early");

        Field loaded = load("net.minecraftforge.fml.common.Loader").getDeclaredField("loadedMods");
        loaded.setAccessible(true);
        @SuppressWarnings("unchecked") Set<String> loadedMods = (Set<String>) loaded.get(null);
        loadedMods.addAll(present);
        Class<?> late = load("zone.rong.mixinbooter.ILateMixinLoader");
        Map<String, Object> mods = new LinkedHashMap<>();
        for (Map.Entry<String, String> mod : modClasses.entrySet()) {
            LOG.info("Constructing mod {} ({})", mod.getValue(), mod.getKey());
            // When FML builds a mod, it also fills @Mod.Instance and @SidedProxy fields and
            // registers @EventBusSubscriber classes; none of that runs here.
            Object instance = Class.forName(mod.getKey(), true, classLoader).getDeclaredConstructor().newInstance();
            mods.put(mod.getValue(), instance);
            if (late.isInstance(instance)) queue(late, instance, present, "late");
        }

        new EnvironmentStateTweaker().getLaunchArguments(); // Mixin's DEFAULT phase: queued configs apply from here

        File configDir = new File(gameDir, "config");
        configDir.mkdirs();
        Constructor<?> preInit = load("net.minecraftforge.fml.common.event.FMLPreInitializationEvent").getConstructor(File.class, Logger.class);
        for (Map.Entry<String, Object> mod : mods.entrySet()) {
            post(mod.getValue(), preInit.newInstance(new File(configDir, mod.getKey() + ".cfg"), LogManager.getLogger(mod.getKey())));
        }
        // Only pre-init, init and post-init are posted; FML also sends construction,
        // inter-mod-comms and load-complete events and then starts the game.
        for (String event : new String[] {"FMLInitializationEvent", "FMLPostInitializationEvent"}) {
            Object instance = load("net.minecraftforge.fml.common.event." + event).newInstance();
            for (Object mod : mods.values()) post(mod, instance);
        }
    }

    private static Class<?> load(String name) throws ClassNotFoundException {
        return Class.forName(name, true, classLoader);
    }

    private static Object call(Class<?> type, Object target, String name, Object... args) throws Exception {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) return method.invoke(target, args);
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    private static void queue(Class<?> loaderType, Object loader, Set<String> present, String kind) throws Exception {
        Constructor<?> context = load("zone.rong.mixinbooter.Context").getConstructor(String.class, Set.class);
        for (Object config : (List<?>) call(loaderType, loader, "getMixinConfigs")) {
            if ((Boolean) call(loaderType, loader, "shouldMixinConfigQueue", context.newInstance(config, Collections.unmodifiableSet(present)))) {
                Mixins.addConfiguration((String) config);
                LogManager.getLogger("MixinBooter").info("Queued {} mixin config {}", kind, config);
            }
        }
    }

    private static void post(Object mod, Object event) throws Exception {
        Class<? extends Annotation> handler = load("net.minecraftforge.fml.common.Mod$EventHandler").asSubclass(Annotation.class);
        for (Method method : mod.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(handler) && method.getParameterCount() == 1 && method.getParameterTypes()[0] == event.getClass()) {
                method.setAccessible(true);
                method.invoke(mod, event);
            }
        }
    }

    // @Mod classes by name, with their modid, read from the class files without loading them (as FML's discovery does)
    private static Map<String, String> findMods(List<File> classPath) throws IOException {
        Map<String, String> found = new TreeMap<>();
        for (File entry : classPath) {
            if (entry.isDirectory()) {
                try (Stream<Path> files = Files.walk(entry.toPath())) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        scan(new ClassReader(Files.readAllBytes(file)), found);
                    }
                }
            } else if (entry.getName().endsWith(".jar") && entry.isFile()) {
                try (JarFile jar = new JarFile(entry)) {
                    Manifest manifest = jar.getManifest();
                    if (manifest == null || manifest.getMainAttributes().getValue("FMLCorePluginContainsFMLMod") == null) continue;
                    for (JarEntry file : Collections.list(jar.entries())) {
                        if (file.getName().endsWith(".class")) scan(new ClassReader(jar.getInputStream(file)), found);
                    }
                }
            }
        }
        return found;
    }

    private static void scan(ClassReader reader, Map<String, String> found) {
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                return !descriptor.equals("Lnet/minecraftforge/fml/common/Mod;") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if (name.equals("modid")) found.put(reader.getClassName().replace('/', '.'), (String) value);
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
