// Stand-in for LaunchWrapper's LaunchClassLoader: defines the class path's classes itself, running the registered IClassTransformers.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;

public class LaunchClassLoader extends URLClassLoader {
    private final List<URL> sources;
    private final List<IClassTransformer> transformers = new ArrayList<>();
    private final Map<String, Class<?>> cachedClasses = new ConcurrentHashMap<>();
    private final Set<String> invalidClasses = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> classLoaderExceptions = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> transformerExceptions = Collections.synchronizedSet(new HashSet<String>());

    public LaunchClassLoader(URL[] sources) {
        super(sources, LaunchClassLoader.class.getClassLoader());
        this.sources = new ArrayList<>(Arrays.asList(sources));
        classLoaderExceptions.addAll(Arrays.asList("java.", "javax.", "sun.", "jdk.", "org.apache.logging.",
                "net.minecraft.launchwrapper.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
                "org.junit.", "junit.", "org.hamcrest.", "org.apache.maven."));
    }

    public void registerTransformer(String className) {
        try {
            transformers.add((IClassTransformer) loadClass(className).getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            LogManager.getLogger("LaunchWrapper").error("A critical problem occurred registering the ASM transformer class " + className, e);
        }
    }

    public List<IClassTransformer> getTransformers() {
        return Collections.unmodifiableList(transformers);
    }

    public List<URL> getSources() {
        return sources;
    }

    public void addClassLoaderExclusion(String prefix) {
        classLoaderExceptions.add(prefix);
    }

    public void addTransformerExclusion(String prefix) {
        transformerExceptions.add(prefix);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findClass(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        if (invalidClasses.contains(name)) throw new ClassNotFoundException(name);
        if (startsWithAny(name, classLoaderExceptions)) return getParent().loadClass(name);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = cachedClasses.get(name);
            if (c != null) return c;
            try {
                byte[] bytes = getClassBytes(name);
                if (bytes == null) return getParent().loadClass(name); // JDK packages outside java./javax.
                if (!startsWithAny(name, transformerExceptions)) {
                    for (IClassTransformer transformer : transformers) {
                        // The same name is passed as both untransformed and transformed name,
                        // where LaunchWrapper passes the name mapped by its rename transformer as
                        // the second argument.
                        bytes = transformer.transform(name, name, bytes);
                    }
                }
                int dot = name.lastIndexOf('.');
                if (dot > 0 && getPackage(name.substring(0, dot)) == null) {
                    definePackage(name.substring(0, dot), null, null, null, null, null, null, null);
                }
                String path = name.replace('.', '/') + ".class";
                CodeSource source = new CodeSource(codeRoot(findResource(path), path), (Certificate[]) null);
                c = defineClass(name, bytes, 0, bytes.length, new ProtectionDomain(source, null, this, null));
                cachedClasses.put(name, c);
                return c;
            } catch (Throwable t) {
                invalidClasses.add(name);
                throw new ClassNotFoundException(name, t);
            }
        }
    }

    public byte[] getClassBytes(String name) throws IOException {
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) return null;
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static URL codeRoot(URL resource, String path) throws IOException {
        if (resource.getProtocol().equals("jar")) {
            return ((JarURLConnection) resource.openConnection()).getJarFileURL();
        }
        String s = resource.toString();
        return new URL(s.substring(0, s.length() - path.length()));
    }

    private static boolean startsWithAny(String name, Set<String> prefixes) {
        synchronized (prefixes) {
            for (String prefix : prefixes) {
                if (name.startsWith(prefix)) return true;
            }
        }
        return false;
    }
}
