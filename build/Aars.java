/*
 * Prepares Android library archives for a build that calls aapt directly. main reads a dependency
 * listing, extracts each archive into its own folder, merges the compiled classes into the class
 * output, patches the resource XML and then runs one aapt package step. unzip handles both the
 * archive and the jars inside it. fixResources and fixStyleables rewrite resource files in place.
 * A .done marker in each extracted folder means extraction, class copying and patching happen
 * once, so later runs only collect resource folders and manifest packages.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step, run by the pom in generate-sources as "java build/Aars.java <target> <framework-res.apk>".
 * Unpacks each AAR that dependency:list wrote to target/aars.txt (once), copies its classes into
 * target/classes, and runs aapt once over the app's and the AARs' resources, so that com.dorvinia.R
 * and each library's R share one set of ids and target/resources.ap_ holds the resource package.
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String frameworkRes = args[1];
        Path unpacked = target.resolve("aars");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (String line : Files.readAllLines(target.resolve("aars.txt"))) {
            // Matches a dependency:list line shaped group:artifact:aar:version:scope:path. For
            // example, "   grp:lib:aar:1.2.0:compile:/m2/lib-1.2.0.aar" gives artifact "lib",
            // version "1.2.0" and the path. Lines of other packagings, or lines with no path
            // ending in .aar, are skipped.
            Matcher m = Pattern.compile("^\\s*[^:\\s]+:([^:]+):aar:([^:]+):[^:]+:(.+\\.aar)").matcher(line);
            if (!m.find()) continue;
            Path aar = Paths.get(m.group(3).trim());
            // The folder is named artifact-version, so a new version unpacks into a fresh folder
            // instead of finding the old marker.
            Path dir = unpacked.resolve(m.group(1) + "-" + m.group(2));
            // The marker is created only after every step below succeeds, so a run cut short
            // redoes the whole archive next time; unzip replaces existing files, so redoing is
            // harmless.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir, null);
                Path classesJar = dir.resolve("classes.jar");
                // Only entries ending in "class" are copied into the shared class output, so a
                // later archive overwrites a same-named class from an earlier one.
                if (Files.exists(classesJar)) unzip(classesJar, classes, "class");
                Path libs = dir.resolve("libs");
                // Jars bundled under libs/ are merged into the class output the same way as
                // classes.jar.
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path jar : jars) unzip(jar, classes, "class");
                    }
                }
                Path res = dir.resolve("res");
                // Patching sits inside the marker check because the rewritten files stay on disk
                // and need no second pass.
                if (Files.isDirectory(res)) fixResources(res);
                Files.createFile(dir.resolve(".done"));
            }
            // This part runs for every archive, whether unpacked now or on an earlier run, so the
            // aapt command always gets the full list of resource folders.
            Path res = dir.resolve("res");
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.isDirectory(res)) resDirs.add(res.toString());
            if (Files.exists(manifest)) {
                // Takes the first package attribute in the library manifest; the linked set keeps
                // listing order and drops duplicate packages.
                Matcher p = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (p.find()) packages.add(p.group(1));
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m with -J writes R.java under generated-sources/r, -F writes the packaged resources,
        // and --no-crunch skips PNG processing. The app's src/main/res is the first -S folder and
        // library folders follow; --auto-add-overlay lets those later folders add resources the
        // app does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "-M", "src/main/AndroidManifest.xml", "-I", frameworkRes,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(), "-S", "src/main/res"));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        // The app's own package already gets its R from the manifest, so it is dropped. Each
        // remaining library package gets an R with the same ids through --extra-packages, joined
        // with colons, e.g. "a.b:c.d".
        packages.remove("com.dorvinia");
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to this process's console; a non-zero aapt exit makes this
        // program exit with status 1.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) System.exit(1);
    }

    /**
     * Extracts entries under to, skipping directories, anything under META-INF and
     * module-info.class. When onlySuffix is non-null, only names ending in it are kept, e.g.
     * "class" keeps ".class" files. Existing files are replaced.
     */
    static void unzip(Path zip, Path to, String onlySuffix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory() || name.startsWith("META-INF") || name.endsWith("module-info.class")) continue;
                if (onlySuffix != null && !name.endsWith(onlySuffix)) continue;
                // An entry whose normalized path leaves to, such as "../x.class", is skipped.
                Path out = to.resolve(name).normalize();
                if (!out.startsWith(to)) continue;
                // Parent folders are created here because directory entries are skipped and may be
                // absent from the zip anyway.
                Files.createDirectories(out.getParent());
                // Files.copy reads the stream only up to the end of the current entry, so the loop
                // can move on to the next one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the newer resource syntax that aapt 10 rejects. */
    static void fixResources(Path res) throws IOException {
        List<Path> files;
        try (var walk = Files.walk(res)) {
            // The paths are collected first so the walk is closed before any file is rewritten.
            files = walk.filter(f -> f.toString().endsWith(".xml")).collect(java.util.stream.Collectors.toList());
        }
        for (Path f : files) {
            String s = Files.readString(f);
            // Turns both <id name="x"/> and <id name="x"></id> into <item type="id" name="x"/>.
            String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // XML under values* folders gets the styleable cleanup. Other XML, such as layouts,
            // has every "@id/x reference changed to "@+id/x, which makes aapt create the id if no
            // resource defines it.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                t = fixStyleables(t);
            } else {
                t = t.replaceAll("\"@id/", "\"@+id/");
            }
            // A file is written only when its text actually changed.
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    /**
     * Rewrites each declare-styleable block. An attr whose name already appeared earlier in the
     * same block is removed, and attrs named android:... lose their format attribute. Text outside
     * the blocks is copied unchanged. Example: a block with <attr name="a"/><attr name="a"
     * format="color"/> keeps only the first attr.
     */
    static String fixStyleables(String s) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // seen is reset for each block, so the same attr may still appear in different
            // styleables.
            Set<String> seen = new HashSet<>();
            // An attr is matched either self-closing or up to the first </attr> after it; the
            // reluctant .*? keeps one match from spanning two attrs.
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"([^>]*?)(/>|>.*?</attr>)").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceAll("\\s+format=\"[^\"]*\"", "");
                // quoteReplacement makes any $ or \ in the XML copy literally instead of acting as
                // a group reference.
                a.appendReplacement(block, Matcher.quoteReplacement(attr));
            }
            a.appendTail(block);
            m.appendReplacement(out, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }
}
