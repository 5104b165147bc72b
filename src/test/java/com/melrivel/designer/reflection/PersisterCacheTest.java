/*
 * Tests PersisterCache in two ways. The first compiles three tiny classes into a fresh jar, runs
 * the command-line entry point on it, and reads the "Persistent Classes" list from the YAML it
 * writes. The second exports an in-memory cache, reads it back, and checks that empty input and
 * unknown class names are handled. Unknown names are checked through a warning captured from
 * standard error.
 */
package com.melrivel.designer.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import javax.tools.ToolProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class PersisterCacheTest {

    /**
     * "Dropped" gets no annotation, so it must be left out of the listing. The expected output,
     * Able then Zed, is the reverse of this order, so the test also expects sorted names.
     */
    private static final List<String> NAMES = Arrays.asList("Zed", "Able", "Dropped");

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Compiles the classes into a jar of their own, so that the scan can find them only there.
     */
    private File writeModelJar() throws Exception {
        Path src = temp.newFolder("src").toPath();
        Path out = temp.newFolder("out").toPath();
        // The directory or jar holding the Persist annotation goes on javac's classpath so the
        // generated sources can resolve it.
        String persistClasses = new File(Persist.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        List<String> javacArgs = new ArrayList<>(Arrays.asList("-cp", persistClasses, "-d", out.toString()));
        for (String name : NAMES) {
            // An empty prefix leaves "Dropped" unannotated.
            String annotation = name.equals("Dropped") ? "" : "@com.melrivel.designer.reflection.Persist ";
            Path source = src.resolve(name + ".java");
            // Each file name matches its public class name, as javac requires.
            Files.writeString(source, "package jarmodel; " + annotation + "public class " + name + " { }");
            javacArgs.add(source.toString());
        }
        // JavaCompiler.run returns 0 on success; the null streams make it use the standard
        // streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javacArgs.toArray(new String[0])));

        File jar = temp.newFile("model.jar");
        try (JarOutputStream jarOut = new JarOutputStream(new FileOutputStream(jar))) {
            for (String name : NAMES) {
                // The entry path mirrors the package directory so the class is found as
                // jarmodel.<name>.
                jarOut.putNextEntry(new JarEntry("jarmodel/" + name + ".class"));
                jarOut.write(Files.readAllBytes(out.resolve("jarmodel").resolve(name + ".class")));
                jarOut.closeEntry();
            }
        }
        return jar;
    }

    private Object runMain(String jarPath) throws Exception {
        // Both calls in a test write the same file, so each read sees only the latest run.
        File yml = new File(temp.getRoot(), "cache.yml");
        // The arguments are the jar path, the package to scan and the YAML output file.
        PersisterCache.main(new String[]{jarPath, "jarmodel", yml.getPath()});
        try (InputStream in = new FileInputStream(yml)) {
            return new Yaml().<Map<String, Object>>load(in).get("Persistent Classes");
        }
    }

    @Test(timeout = Constants.testTimeout)
    public void commandListsOnlyPersistClassesOfTheJar() throws Exception {
        assertEquals(Arrays.asList("jarmodel.Able", "jarmodel.Zed"), runMain(writeModelJar().getPath()));
        // A jar that does not exist is expected to give an empty list rather than an exception.
        assertEquals(Collections.emptyList(), runMain(new File(temp.getRoot(), "missing.jar").getPath()));
    }

    @Test(timeout = Constants.testTimeout)
    public void exportedCacheReadsBackAndSkipsMissingClasses() throws Exception {
        PersisterCache cache = new PersisterCache();
        cache.addClass(Fixtures.Shape.class);
        cache.addClass(Fixtures.Part.class);
        File yml = temp.newFile("classes.yml");
        cache.exportToFile(yml);
        try (InputStream in = new FileInputStream(yml)) {
            // Comparing sets ignores the order in which classes are written and read.
            assertEquals(cache.stream().collect(Collectors.toSet()),
                    PersisterCache.createFromInputStream(in).stream().collect(Collectors.toSet()));
        }

        // Empty input is expected to give an empty cache.
        assertEquals(0, PersisterCache.createFromInputStream(new ByteArrayInputStream(new byte[0])).stream().count());

        // One unknown name sits beside one real class; only the real one should load.
        String withMissing = "Persistent Classes:\n- no.such.Missing\n- " + Fixtures.Part.class.getName() + "\n";
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldErr = System.err;
        // Standard error is swapped for a buffer, with auto-flush, to capture the missing-class
        // warning.
        System.setErr(new PrintStream(err, true));
        try {
            PersisterCache read = PersisterCache.createFromInputStream(
                    new ByteArrayInputStream(withMissing.getBytes(StandardCharsets.UTF_8)));
            assertEquals(Collections.singletonList(Fixtures.Part.class), read.stream().collect(Collectors.toList()));
        } finally {
            // Restoring in finally keeps later output visible even if the assertion above fails.
            System.setErr(oldErr);
        }
        // The warning is expected to name the class that could not be found.
        assertTrue(err.toString().contains("unable to find class no.such.Missing"));
    }
}
