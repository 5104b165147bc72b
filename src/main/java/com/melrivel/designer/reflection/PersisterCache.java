/*
 * Gathers the classes annotated with Persist and moves that set to and from YAML. makeCache scans
 * a package through a given class loader, exportToFile writes the sorted class names as a list
 * under one map key, and createFromInputStream reads such a list back by resolving each name with
 * Class.forName. main chains getClassLoader, makeCache and exportToFile for a jar named on the
 * command line. Every path reads or fills the one persistentClasses set, which, being a HashSet,
 * drops duplicates and keeps no order.
 */
package com.melrivel.designer.reflection;

import com.melrivel.logger.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.reflections.Reflections;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class PersisterCache {

    private static final String PERSISTENT_CLASSES_KEY = "Persistent Classes";
    final private Set<Class> persistentClasses = new HashSet<>();

    public PersisterCache() {
    }

    //get a non-parallel stream
    public Stream<Class> stream() {
        return persistentClasses.stream();
    }

    public void addClass(Class clazz) {
        persistentClasses.add(clazz);
    }

    public boolean exportToFile(File file) {
        Map<String, List<String>> exportMap = new HashMap<>();
        // Sorting the names gives the same file for the same set on every run, since the set
        // itself has no order.
        List<String> classnames = persistentClasses.stream()
                .map(Class::getName)
                .sorted()
                .collect(Collectors.toList());
        exportMap.put(PERSISTENT_CLASSES_KEY, classnames);
        DumperOptions options = new DumperOptions();
        // Block style writes each class name on its own line under the key instead of inside
        // inline brackets.
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setPrettyFlow(true);
        Yaml yaml = new Yaml(options);
        // Write failures are reported to stderr and not thrown; the result tells callers.
        try (final FileWriter writer = new FileWriter(file)) {
            yaml.dump(exportMap, writer);
            return true;
        } catch(IOException ex) {
            System.err.println("Unable to write to file " + file.getAbsolutePath());
            return false;
        }
    }

    public static PersisterCache createFromInputStream(final InputStream ios) {
        PersisterCache cache = new PersisterCache();
        cache.importFromInputStream(ios);
        return cache;
    }

    private void importFromInputStream(final InputStream ios) {
        // load returns null for an empty or comment-only stream, which leaves the cache empty.
        Map<String, Object> result = new Yaml().load(ios);
        // A missing key, or a value under it that is not a list, leaves the cache empty without
        // any error.
        if (null != result && result.containsKey(PERSISTENT_CLASSES_KEY)) {
            Object classes = result.get(PERSISTENT_CLASSES_KEY);
            if (classes instanceof List) {
                for (Object o : (List)classes) {
                    try {
                        // Class.forName resolves the name with this class's own loader; a name it
                        // cannot find is logged and skipped, and the loop goes on with the rest.
                        addClass(Class.forName(o.toString()));
                    } catch (ClassNotFoundException ex) {
                        Logger.getInstance().addEntry("error", "unable to find class " + o.toString());
                        Logger.getInstance().addEntry("error", ex.getMessage());
                    }
                }
            }
        }
    }

    public static ClassLoader getClassLoader(String pathToJar) throws IOException {
        // The jar: scheme with a trailing !/ points the loader at the jar's root, so /tmp/a.jar
        // becomes jar:file:/tmp/a.jar!/.
        URL[] urls = {new URL("jar:file:" + pathToJar + "!/")};
        return URLClassLoader.newInstance(urls);
    }

    public static void main(String[] args) {
        if (args.length >= 3) {
            String jarPath = args[0];
            String packageName = args[1];
            String cacheFileName = args[2];
            try {
                ClassLoader loader = getClassLoader(jarPath);
                PersisterCache cache = makeCache(loader, packageName);
                if (!cache.exportToFile(new File(cacheFileName))) {
                    System.exit(1);
                }
            } catch (IOException ex) {
                System.err.println("could not load jar " + jarPath);
            }
        } else {
            System.err.println("usage: YAMLPersisterCache path_to_jar package_name file_to_write.yml");
            // The usage case and a write failure exit nonzero; a jar load failure just prints and returns.
            System.exit(1);
        }
    }

    public static PersisterCache makeCache(ClassLoader loader, String packageName) {
        // The loader's URLs are added besides the package filter so the scanner reads the entries
        // of the loaded jar.
        Reflections reflections = new Reflections(new ConfigurationBuilder()
                .addClassLoader(loader)
                .forPackages(packageName)
                .addUrls(ClasspathHelper.forClassLoader(loader))
        );
        Set<Class<?>> classes = reflections.getTypesAnnotatedWith(Persist.class,true);
        PersisterCache cache = new PersisterCache();
        // makeCache fills the private set directly rather than calling addClass per class; addAll
        // drops duplicates.
        cache.persistentClasses.addAll(classes);
        return cache;
    }

}
