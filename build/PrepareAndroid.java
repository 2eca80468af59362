/*
 * Turns the downloaded AAR libraries into plain class directories and one compiled resource set,
 * so Robolectric tests can run under Maven. A single aapt argument list starts with the app's
 * manifest and res. It gains one -S pair for each main AAR that has resources while the scope loop
 * runs. It is then finished with the framework apk, the output paths and the collected package
 * names, and aapt runs once. Each AAR goes through rewrite, unpack, class copy, values patch, then
 * res and package recording, in that order.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/*
 * Build step, run by maven-antrun-plugin in the initialize phase.
 * Args: project dir, build dir, framework-res.apk.
 * The AARs that maven-dependency-plugin copied to target/aar/main and target/aar/test are unpacked;
 * those not from androidx are first rewritten to androidx with Jetifier. Their classes go to
 * target/classes (main) or target/test-classes (test). One aapt call then makes every R.java and
 * the resource apk that Robolectric loads from the app's res and the main AARs' res.
 */
public class PrepareAndroid {

    /**
     * Captures the value of the first package="…" attribute in an AAR manifest; the values feed
     * --extra-packages, so R classes are also generated under each library's package.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        Path aars = target.resolve("aar");
        // -f overwrites existing output, -m writes R.java into package directories under the -J
        // path, and --auto-add-overlay adds resources found only in later -S directories; app res
        // comes first, and aapt's left-to-right rule makes it win on conflicts.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (String scope : new String[] { "main", "test" }) {
            for (Path aar : list(aars.resolve(scope), ".aar")) {
                // Strips only a trailing ".aar": "foo-1.0.aar" gives "foo-1.0", which names both
                // the rewritten copy and the unpack directory; only names starting with
                // "androidx." skip the rewrite.
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                if (!name.startsWith("androidx.")) {
                    Path jetified = aars.resolve("jetified").resolve(name + ".aar");
                    Files.createDirectories(jetified.getParent());
                    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                            .transform2(Set.of(new FileMapping(aar.toFile(), jetified.toFile())), true, false);
                    // From here on the rewritten copy, not the downloaded one, is unpacked.
                    aar = jetified;
                }
                Path unpacked = aars.resolve("unpacked").resolve(name);
                unzip(aar, unpacked);
                Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>(list(unpacked.resolve("libs"), ".jar"));
                jars.add(unpacked.resolve("classes.jar"));
                for (Path jar : jars) {
                    // Skips classes.jar when the AAR holds none.
                    if (Files.exists(jar)) {
                        unzip(jar, classes);
                    }
                }
                // Test AARs contribute only classes; their res and manifest never reach aapt.
                if (scope.equals("main")) {
                    Path res = unpacked.resolve("res");
                    if (Files.isDirectory(res)) {
                        // Must run before aapt is called below, because aapt reads these files in
                        // place.
                        patchIds(res);
                        aapt.add("-S");
                        aapt.add(res.toString());
                    }
                    // Files.readString throws if the AAR has no AndroidManifest.xml, which stops
                    // the build step; a manifest without a package attribute just adds nothing.
                    Matcher m = PACKAGE.matcher(Files.readString(unpacked.resolve("AndroidManifest.xml")));
                    if (m.find()) {
                        packages.add(m.group(1));
                    }
                }
            }
        }
        Path generated = target.resolve("generated-sources/r");
        Files.createDirectories(generated);
        // -I adds the framework apk as the base for android: references, -J is where R.java files
        // go and -F names the resource apk; --extra-packages takes the package names joined by
        // colons.
        aapt.addAll(List.of("-I", args[2], "-J", generated.toString(),
                "--extra-packages", String.join(":", packages), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log, and waitFor blocks until aapt exits; a
        // non-zero code fails the step with that code in the message.
        int exit = new ProcessBuilder(aapt).inheritIO().start().waitFor();
        if (exit != 0) {
            throw new IllegalStateException("aapt failed: " + exit);
        }
    }

    /**
     * Returns matching paths sorted by name, or an empty mutable list when dir is missing, so
     * callers may add to it; the suffix is tested against the full path text.
     */
    private static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /** aapt 1 does not know AAPT2's {@code <id name="x"/>} in values: it becomes an id item. */
    private static void patchIds(Path res) throws IOException {
        // An empty suffix matches every entry, so this walks all of res and keeps directories
        // whose name starts with "values", such as values-v21.
        for (Path values : list(res, "")) {
            if (values.getFileName().toString().startsWith("values")) {
                for (Path xml : list(values, ".xml")) {
                    String text = Files.readString(xml);
                    // A plain text swap that turns <id name="x"/> into <item type="id" name="x"/>;
                    // the file is written back even when nothing changed.
                    Files.writeString(xml, text.replace("<id name=", "<item type=\"id\" name="));
                }
            }
        }
    }

    private static void unzip(Path zip, Path to) throws IOException {
        // Entry names are decoded as UTF-8.
        try (InputStream in = Files.newInputStream(zip); ZipInputStream entries = new ZipInputStream(in, StandardCharsets.UTF_8)) {
            for (ZipEntry e; (e = entries.getNextEntry()) != null; ) {
                // normalize folds "." and ".." segments of the entry name once it is joined under
                // to.
                Path out = to.resolve(e.getName()).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are created explicitly because an archive need not list a directory
                    // entry before its files.
                    Files.createDirectories(out.getParent());
                    // Copies only the current entry's bytes from the stream and replaces any file
                    // already there.
                    Files.copy(entries, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
