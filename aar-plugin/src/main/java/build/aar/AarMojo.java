/*
 * execute fills pinned from the configuration first, downloads the fetch list, then walks the
 * compile roots and after them the test roots. walk and offer share pinned, chosen, scopes and
 * read, and pinned must be complete before the first offer. Only after both walks are the AAR
 * files unzipped, each is re-pointed at its classes.jar, and the project's artifacts are replaced.
 * The folders collected on the way feed the single aapt run, which writes R classes into gen and
 * the Robolectric test configuration.
 */
package build.aar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.artifact.DefaultArtifact;
import org.apache.maven.artifact.handler.DefaultArtifactHandler;
import org.apache.maven.artifact.versioning.ComparableVersion;
import org.apache.maven.artifact.versioning.VersionRange;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.graph.Dependency;
import org.eclipse.aether.resolution.ArtifactDescriptorRequest;
import org.eclipse.aether.resolution.ArtifactDescriptorResult;
import org.eclipse.aether.resolution.ArtifactRequest;

/**
 * Maven knows no AAR: this goal resolves the Android libraries named in its configuration with
 * their dependencies (highest version wins, a pinned version always), unzips each AAR, puts its
 * classes.jar (and libs/*.jar) on the compile or test class path, then compiles the app's and the
 * libraries' resources with Debian's aapt into the package Robolectric loads, and generates the
 * libraries' R classes.
 */
@Mojo(name = "aar", defaultPhase = LifecyclePhase.INITIALIZE, requiresDependencyResolution = ResolutionScope.TEST)
public class AarMojo extends AbstractMojo {
    @Parameter(defaultValue = "${project}", readonly = true)
    private MavenProject project;
    @Parameter(defaultValue = "${repositorySystemSession}", readonly = true)
    private RepositorySystemSession session;
    @Component
    private RepositorySystem system;

    /** groupId:artifactId:version of the main code's libraries; their versions are pinned. */
    @Parameter
    private List<String> compile = new ArrayList<>();
    /** The same for the tests. */
    @Parameter
    private List<String> test = new ArrayList<>();
    /** Versions to pin without making the library a direct one; groupId:*:version pins a group. */
    @Parameter
    private List<String> pins = new ArrayList<>();
    /** groupId:artifactId:version of jars only to download, such as compiler plugins. */
    @Parameter
    private List<String> fetch = new ArrayList<>();
    /**
     * Given to aapt as -M and written to the test config as the merged manifest.
     */
    @Parameter(required = true)
    private File manifest;
    /**
     * Scanned by pinIds for the names it defines, and passed to aapt right after the pinned
     * public.xml.
     */
    @Parameter(required = true)
    private File resources;
    /** The committed R.java of the app: its ids are pinned in the resource table. */
    @Parameter(required = true)
    private File rJava;
    /** Packages whose R class is committed and must not be generated. */
    @Parameter
    private List<String> committedR = new ArrayList<>();
    /**
     * aapt's -I include, and the table frameworkPublic dumps to learn which framework resources
     * are public.
     */
    @Parameter(defaultValue = "/usr/share/android-framework-res/framework-res.apk")
    private File frameworkRes;
    @Parameter(defaultValue = "${project.build.directory}/aar")
    private File work;

    /**
     * Maps groupId:artifactId, or groupId:* for a whole group, to a version; offer looks up the
     * artifact's key before its group's.
     */
    private final Map<String, String> pinned = new LinkedHashMap<>();
    /**
     * Maps groupId:artifactId to the version walk settled on, in the order first offered; execute
     * downloads each entry after both walks.
     */
    private final Map<String, String> chosen = new LinkedHashMap<>();
    /**
     * Scope of the walk that first offered a library; offer never changes it later.
     */
    private final Map<String, String> scopes = new LinkedHashMap<>();
    /**
     * POMs already read, as groupId:artifactId:version, so a library whose chosen version rises is
     * read again.
     */
    private final Set<String> read = new HashSet<>();
    private final DefaultArtifactHandler handler = new DefaultArtifactHandler("aar");

    @Override
    public void execute() throws MojoExecutionException {
        // Set before any artifact takes the handler, so each classes.jar or libs jar typed aar
        // goes on the class path as a jar.
        handler.setExtension("jar");
        handler.setLanguage("java");
        handler.setAddedToClasspath(true);
        try {
            // Each direct library is pinned too, so its configured version beats any POM's; pins
            // come last, so a pins entry overwrites a compile or test entry for the same library.
            for (String c : concat(compile, test, pins)) {
                String[] p = c.trim().split(":");
                pinned.put(p[0] + ":" + p[1], p[2]);
            }
            // Fetched jars are only downloaded, not put on any class path; one that cannot be
            // resolved stops the goal.
            for (String f : fetch) {
                String[] p = f.trim().split(":");
                if (fetch(p[0], p[1], p[2], "jar") == null) {
                    throw new MojoExecutionException("cannot resolve " + f);
                }
            }
            // Libraries Maven already resolved are never offered, so walk neither replaces them
            // nor follows their dependencies.
            Set<String> present = new HashSet<>();
            for (Artifact a : project.getArtifacts()) {
                present.add(a.getGroupId() + ":" + a.getArtifactId());
            }
            // compile before test: a library compile already chose keeps compile scope and is not
            // raised by the test walk, since offer drops such offers.
            walk(compile, "compile", present);
            walk(test, "test", present);
            Set<Artifact> artifacts = new LinkedHashSet<>();
            List<File> aars = new ArrayList<>();
            // Maven-resolved AARs are unzipped and re-pointed at their classes.jar, since their
            // classes sit inside that nested jar; every project artifact, AAR or not, is kept.
            for (Artifact a : project.getArtifacts()) {
                if ("aar".equals(a.getType())) {
                    File dir = unzip(a.getFile(), a.getGroupId() + "-" + a.getArtifactId() + "-" + a.getVersion());
                    aars.add(dir);
                    a.setArtifactHandler(handler);
                    a.setFile(new File(dir, "classes.jar"));
                    artifacts.addAll(libs(a, dir, a.getScope()));
                }
                artifacts.add(a);
            }
            // Each walked library is tried as an aar, then as a plain jar; one with neither is
            // only logged and stays off the class path.
            for (Map.Entry<String, String> e : chosen.entrySet()) {
                String[] ga = e.getKey().split(":");
                File file = fetch(ga[0], ga[1], e.getValue(), "aar");
                String scope = scopes.get(e.getKey());
                if (file != null) {
                    File dir = unzip(file, ga[0] + "-" + ga[1] + "-" + e.getValue());
                    aars.add(dir);
                    artifacts.add(artifact(ga, e.getValue(), scope, new File(dir, "classes.jar")));
                    artifacts.addAll(libs(artifact(ga, e.getValue(), scope, null), dir, scope));
                } else if ((file = fetch(ga[0], ga[1], e.getValue(), "jar")) != null) {
                    artifacts.add(artifact(ga, e.getValue(), scope, file));
                } else {
                    getLog().warn("no aar or jar for " + e.getKey() + ":" + e.getValue());
                }
            }
            project.setResolvedArtifacts(artifacts);
            aapt(aars);
        } catch (IOException | InterruptedException e) {
            throw new MojoExecutionException(e.getMessage(), e);
        }
    }

    @SafeVarargs
    private static List<String> concat(List<String>... lists) {
        List<String> all = new ArrayList<>();
        for (List<String> l : lists) {
            all.addAll(l);
        }
        return all;
    }

    /** Breadth first through the POMs; the highest version of each library wins. */
    private void walk(List<String> roots, String scope, Set<String> present) {
        // The queue holds only groupId:artifactId; the version comes from chosen at poll time, so
        // an older entry reads the newer version.
        Deque<String> queue = new ArrayDeque<>();
        for (String r : roots) {
            String[] p = r.trim().split(":");
            offer(p[0] + ":" + p[1], p[2], scope, present, queue);
        }
        while (!queue.isEmpty()) {
            String ga = queue.poll();
            String version = chosen.get(ga);
            // a:b offered at 1.0 and raised to 1.2 before polling sits in the queue twice: the
            // first poll reads 1.2, the second is skipped.
            if (!read.add(ga + ":" + version)) {
                continue;
            }
            String[] p = ga.split(":");
            ArtifactDescriptorResult result;
            try {
                result = system.readArtifactDescriptor(session, new ArtifactDescriptorRequest(
                        new org.eclipse.aether.artifact.DefaultArtifact(p[0], p[1], "pom", version),
                        project.getRemoteProjectRepositories(), null));
            } catch (Exception e) {
                getLog().warn("no POM for " + ga + ":" + version);
                continue;
            }
            for (Dependency d : result.getDependencies()) {
                String s = d.getScope();
                // Optional dependencies and scopes other than compile, runtime or unset, such as
                // test or provided, are not followed.
                if (d.isOptional() || !(s.isEmpty() || "compile".equals(s) || "runtime".equals(s))) {
                    continue;
                }
                org.eclipse.aether.artifact.Artifact a = d.getArtifact();
                offer(a.getGroupId() + ":" + a.getArtifactId(), a.getVersion(), scope, present, queue);
            }
        }
    }

    private void offer(String ga, String version, String scope, Set<String> present, Deque<String> queue) {
        if (present.contains(ga)) {
            return;
        }
        // The artifact's own pin wins over a group pin: with com.x:*:2.0 and com.x:a:1.5, com.x:a
        // gets 1.5 and com.x:b gets 2.0.
        String pin = pinned.getOrDefault(ga, pinned.get(ga.split(":")[0] + ":*"));
        String v = pin != null ? pin : plain(version);
        String old = chosen.get(ga);
        // Only the first offer records a scope. A later one is dropped when a test walk reaches a
        // compile library or the chosen version compares equal or higher; ComparableVersion puts
        // 1.10.0 above 1.2.0, so that offer replaces 1.2.0. A pin always compares equal, so it
        // stays.
        if (old == null) {
            scopes.put(ga, scope);
        } else if ("test".equals(scope) && "compile".equals(scopes.get(ga))
                || new ComparableVersion(old).compareTo(new ComparableVersion(v)) >= 0) {
            return;
        }
        chosen.put(ga, v);
        queue.add(ga);
    }

    /** "[1.7.6]" and "[1.0,2.0)" name their lowest version. */
    private static String plain(String version) {
        // An open lower bound yields the upper one: "(,2.0]" becomes ",2.0" and gives "2.0"; "[,)"
        // leaves nothing and is returned unchanged.
        for (String part : version.replaceAll("[\\[\\]()]", "").split(",")) {
            if (!part.trim().isEmpty()) {
                return part.trim();
            }
        }
        return version;
    }

    /**
     * Any failure comes back as null; the fetch list treats that as fatal, and execute's chosen
     * loop as a cue to try the jar.
     */
    private File fetch(String g, String a, String v, String extension) {
        try {
            return system.resolveArtifact(session, new ArtifactRequest(
                    new org.eclipse.aether.artifact.DefaultArtifact(g, a, extension, v),
                    project.getRemoteProjectRepositories(), null)).getArtifact().getFile();
        } catch (Exception e) {
            return null;
        }
    }

    private Artifact artifact(String[] ga, String version, String scope, File file) {
        Artifact a = new DefaultArtifact(ga[0], ga[1], VersionRange.createFromVersion(version), scope, "aar", null, handler);
        a.setFile(file);
        a.setResolved(file != null);
        return a;
    }

    private List<Artifact> libs(Artifact owner, File dir, String scope) {
        List<Artifact> list = new ArrayList<>();
        // A missing libs folder gives null and no entries. libs/extra.jar in com.x:view:1.0
        // becomes com.x:view-extra:1.0 with the owner's scope.
        File[] jars = new File(dir, "libs").listFiles((d, n) -> n.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            String[] ga = {owner.getGroupId(), owner.getArtifactId() + "-" + jar.getName().replace(".jar", "")};
            list.add(artifact(ga, owner.getVersion(), scope, jar));
        }
        return list;
    }

    private File unzip(File aar, String name) throws IOException {
        File dir = new File(work, "libs/" + name);
        File done = new File(dir, ".done");
        // The folder is reused when its .done marker is at least as new as the AAR.
        if (done.exists() && done.lastModified() >= aar.lastModified()) {
            return dir;
        }
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar.toPath()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(dir, e.getName());
                // Directory entries are skipped, as parents are made per file; an entry such as
                // ../x, resolving outside dir, is not written.
                if (e.isDirectory() || !out.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                    continue;
                }
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        File classes = new File(dir, "classes.jar");
        if (!classes.exists()) {
            // an AAR without code still needs a class path entry
            new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close();
        }
        // Created only after every entry and classes.jar are written, so a first extraction
        // stopped midway runs again.
        done.createNewFile();
        return dir;
    }

    // ---- resources ----

    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    private static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?(\\w+)");
    private static final Pattern VALUE_NAME = Pattern.compile("<(string|style|color|dimen|array|string-array|integer|bool)\\s+name=\"([^\"]+)\"");
    private static final Pattern R_CLASS = Pattern.compile("class (\\w+) \\{");
    private static final Pattern R_FIELD = Pattern.compile("int (\\w+) = (\\d+);");

    private void aapt(List<File> aars) throws IOException, InterruptedException {
        Set<String> publicAndroid = frameworkPublic();
        File gen = new File(work, "gen");
        File resOut = new File(work, "res");
        // gen and res are emptied each run, so R classes and copies from libraries no longer
        // configured do not stay.
        deleteTree(gen.toPath());
        deleteTree(resOut.toPath());
        gen.mkdirs();
        // -S order is pinned public.xml, app res, then each library copy in aars order; aapt lets
        // the leftmost directory win a resource defined twice, so the app overrides libraries.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.getAbsolutePath(), "-I", frameworkRes.getAbsolutePath(),
                "-F", new File(work, "resources.ap_").getAbsolutePath(),
                "-J", gen.getAbsolutePath(), "-S", pinIds(new File(resOut, "public")).getAbsolutePath(),
                "-S", resources.getAbsolutePath()));
        Set<String> packages = new TreeSet<>();
        int n = 0;
        for (File aar : aars) {
            File res = new File(aar, "res");
            String[] children = res.list();
            // A library with no res or an empty one adds no -S and no R class.
            if (children == null || children.length == 0) {
                continue;
            }
            Matcher m = PACKAGE.matcher(Files.readString(new File(aar, "AndroidManifest.xml").toPath()));
            // A library whose manifest has no package attribute still adds its resources but no R
            // class; committedR packages are skipped the same way.
            if (m.find() && !committedR.contains(m.group(1))) {
                packages.add(m.group(1));
            }
            File out = new File(resOut, String.valueOf(n++));
            filter(res, out, publicAndroid);
            cmd.add("-S");
            cmd.add(out.getAbsolutePath());
        }
        if (!packages.isEmpty()) {
            List<String> list = new ArrayList<>(packages);
            // The TreeSet sorts, so {c.d, a.b, e.f} gives --custom-package a.b --extra-packages
            // c.d:e.f.
            cmd.addAll(List.of("--custom-package", list.get(0)));
            if (list.size() > 1) {
                cmd.addAll(List.of("--extra-packages", String.join(":", list.subList(1, list.size()))));
            }
        }
        run(cmd);
        try (Stream<Path> s = Files.walk(gen.toPath())) {
            // Every Manifest.java under gen is deleted before gen becomes a source root.
            s.filter(p -> p.getFileName().toString().equals("Manifest.java")).forEach(p -> p.toFile().delete());
        }
        project.addCompileSourceRoot(gen.getAbsolutePath());
        // Placed in the test output directory so it is on the test class path; the custom package
        // is the project's groupId.
        File config = new File(project.getBuild().getTestOutputDirectory(), "com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        File assets = new File(work, "assets");
        assets.mkdirs();
        Files.writeString(config.toPath(), "android_merged_manifest=" + manifest.getAbsolutePath()
                + "\nandroid_resource_apk=" + new File(work, "resources.ap_").getAbsolutePath()
                + "\nandroid_merged_assets=" + assets.getAbsolutePath()
                + "\nandroid_custom_package=" + project.getGroupId() + "\n");
    }

    /** type/name of each public framework resource. */
    private Set<String> frameworkPublic() throws IOException, InterruptedException {
        Set<String> set = new HashSet<>();
        // "spec resource 0x01010000 android:attr/foo: flags=0x40000000" yields attr/foo; with
        // flags=0x00000000 it is left out.
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/(\\w+): flags=0x(\\w+)");
        for (String line : run(List.of("aapt", "dump", "resources", frameworkRes.getAbsolutePath())).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) {
                set.add(m.group(1) + "/" + m.group(2));
            }
        }
        return set;
    }

    /** values/public.xml holding the committed R.java's id for each resource src/main/res defines. */
    private File pinIds(File dir) throws IOException {
        Set<String> defined = new HashSet<>();
        try (Stream<Path> s = Files.walk(resources.toPath())) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String type = p.getParent().getFileName().toString().split("-")[0];
                if (type.equals("values")) {
                    Matcher m = VALUE_NAME.matcher(Files.readString(p));
                    while (m.find()) {
                        String t = m.group(1).equals("string-array") ? "array" : m.group(1);
                        // Dots become underscores as in R field names, so style Theme.App is
                        // recorded as style/Theme_App; string-array is recorded as array.
                        defined.add(t + "/" + m.group(2).replace('.', '_'));
                    }
                } else {
                    defined.add(type + "/" + p.getFileName().toString().split("\\.")[0]);
                }
            }
        }
        StringBuilder xml = new StringBuilder("<resources>\n");
        String type = null;
        for (String line : Files.readAllLines(rJava.toPath())) {
            Matcher c = R_CLASS.matcher(line);
            Matcher f = R_FIELD.matcher(line);
            if (c.find()) {
                type = c.group(1);
            } else if (f.find() && defined.contains(type + "/" + f.group(1))) {
                // Only fields written in decimal and defined in the app's res match; style names
                // get their dots back, Theme_App to Theme.App.
                String name = type.equals("style") ? f.group(1).replace('_', '.') : f.group(1);
                // int icon = 2130837504; under class drawable gives id 0x7f020000.
                xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, Long.parseLong(f.group(2))));
            }
        }
        File values = new File(dir, "values");
        values.mkdirs();
        Files.writeString(new File(values, "public.xml").toPath(), xml.append("</resources>\n"));
        return dir;
    }

    /**
     * Copies a library's res for aapt 10 and the API 29 framework: no locale or -v30+ folders, no
     * newer value tags, and nothing that names a framework resource the framework does not make public.
     */
    private void filter(File res, File out, Set<String> publicAndroid) throws IOException {
        for (File folder : res.listFiles()) {
            if (!keep(folder.getName())) {
                continue;
            }
            File target = new File(out, folder.getName());
            target.mkdirs();
            for (File file : folder.listFiles()) {
                if (!file.getName().endsWith(".xml")) {
                    Files.copy(file.toPath(), new File(target, file.getName()).toPath());
                    continue;
                }
                String text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
                if (folder.getName().startsWith("values")) {
                    // Removes whole macro, overlayable and public-group elements and every public
                    // tag, and rewrites <id name="x"/> or an empty <id> pair as <item type="id"
                    // name="x"/>.
                    text = text.replaceAll("(?s)<(macro|overlayable|staging-public-group(?:-final)?|public-group)\\b[^>]*?(/>|>.*?</\\1>)", "")
                            .replaceAll("<public\\b[^>]*/>", "")
                            .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // The rewritten ids begin with type, not name, so these patterns leave them in
                    // place.
                    text = dropElements(text, "attr", publicAndroid);
                    text = dropElements(text, "item", publicAndroid);
                } else {
                    text = dropAttributes(text, publicAndroid);
                }
                Files.writeString(new File(target, file.getName()).toPath(), text);
            }
        }
    }

    private static boolean keep(String folder) {
        // The first part is the resource type. values-fr, values-fil, drawable-b+sr+Latn and
        // values-v30 are dropped; values-v29 and drawable-hdpi are kept.
        String[] parts = folder.split("-");
        for (int i = 1; i < parts.length; i++) {
            String q = parts[i];
            if (q.matches("[a-z]{2,3}") || q.matches("r[A-Z]{2}") || q.startsWith("b+")
                    || q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > 29) {
                return false;
            }
        }
        return true;
    }

    private static boolean publicRef(String text, Set<String> publicAndroid) {
        Matcher m = ANDROID_REF.matcher(text);
        while (m.find()) {
            // A ?android:name with no type is an attr: ?android:textColor is checked as
            // attr/textColor and @android:color/white as color/white. Text with no such reference
            // passes.
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!publicAndroid.contains(type + "/" + m.group(2))) {
                return false;
            }
        }
        return true;
    }

    /** Drops each element of the tag whose name or value names a non-public framework resource. */
    private static String dropElements(String text, String tag, Set<String> publicAndroid) {
        // name must be the first attribute, and a body ends at the first closing tag of the same
        // name; names containing a dot do not match and are kept.
        Matcher m = Pattern.compile("(?s)<" + tag + "\\s+name=\"(android:)?(\\w+)\"[^>]*?(/>|>(.*?)</" + tag + ">)").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean bad = m.group(1) != null && !publicAndroid.contains("attr/" + m.group(2))
                    || m.group(4) != null && !publicRef(m.group(4), publicAndroid);
            m.appendReplacement(sb, bad ? "" : Matcher.quoteReplacement(m.group()));
        }
        return m.appendTail(sb).toString();
    }

    /** Drops each android: attribute the framework does not make public, or whose value it does not. */
    private static String dropAttributes(String text, Set<String> publicAndroid) {
        // The leading whitespace keeps xmlns:android from matching; a removed attribute takes its
        // leading whitespace with it.
        Matcher m = Pattern.compile("\\s+android:(\\w+)=\"([^\"]*)\"").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean bad = !publicAndroid.contains("attr/" + m.group(1)) || !publicRef(m.group(2), publicAndroid);
            m.appendReplacement(sb, bad ? "" : Matcher.quoteReplacement(m.group()));
        }
        return m.appendTail(sb).toString();
    }

    private String run(List<String> cmd) throws IOException, InterruptedException {
        // stderr is merged and read fully before waitFor, so the caller's message carries all
        // output.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (p.waitFor() != 0) {
            throw new IOException(String.join(" ", cmd) + " failed:\n" + out);
        }
        return out;
    }

    private static void deleteTree(Path root) throws IOException {
        if (Files.exists(root)) {
            try (Stream<Path> s = Files.walk(root)) {
                // Reverse path order puts a/b before a, so each folder is empty when deleted.
                s.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        }
    }
}
