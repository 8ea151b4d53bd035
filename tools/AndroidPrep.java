/*
 * Prepares an Android build for a plain JVM test run. It reads key=value options into a static map
 * and skips all work when a stamp matches. Otherwise it unpacks the listed AARs, rewrites their
 * resource XML, runs aapt and derives per-library R classes from aapt's final symbol table.
 * Control runs straight through main, and the helpers share only the options map and the
 * directories passed to them. Order matters: macros are collected from every library before any
 * res folder is rewritten, because fixRes strips the definitions it expands, and library R classes
 * need the R.txt that aapt writes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (java source-launcher mode, no compile needed).
 *
 *  1. unzips every AAR named in the dependency:build-classpath output files;
 *  2. extracts each AAR's classes.jar and libs/*.jar into the main (or test) class output dir,
 *     merging META-INF/services files instead of overwriting them;
 *  3. copies each AAR's res/ with the rewrites that Debian's aapt (v1, Android 10) needs;
 *  4. runs aapt package -> R.java for the app's R package + resources apk (+ assets) + R.txt;
 *  5. writes slim R classes for every library package from its own R.txt, values from the final R.txt;
 *  6. writes com/android/tools/test_config.properties for Robolectric into the test class dir.
 *
 * Arguments are key=value pairs (see pom.xml).
 */
public class AndroidPrep {
  /**
   * Filled once by main from the arguments; a repeated key keeps the last value.
   */
  static Map<String, String> options = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Splits at the first '=', so a value may itself contain '='; an argument without '=' gives
    // index -1 and substring throws.
    for (String s : args) { int i = s.indexOf('='); options.put(s.substring(0, i), s.substring(i + 1)); }
    Path work = Paths.get(options.get("work"));
    Path classes = Paths.get(options.get("classes")), testClasses = Paths.get(options.get("testClasses"));
    Path gen = Paths.get(options.get("gen"));
    Path manifest = Paths.get(options.get("manifest")), appRes = Paths.get(options.get("res")), assets = Paths.get(options.get("assets"));
    Path apk = Paths.get(options.get("apk"));
    String rPackage = options.get("rPackage");
    // Both lists come back sorted, so the signature below does not change when only the classpath
    // order does.
    List<Path> mainAars = readList(Paths.get(options.get("mainAars")));
    List<Path> testAars = readList(Paths.get(options.get("testAars")));

    // up-to-date check: same AAR list + app res/manifest/assets not newer than the stamp
    String sig = mainAars + "|" + testAars + "|" + String.join(" ", args);
    // The stamp holds the signature text of the last completed run and is written only after every
    // step has succeeded.
    Path stamp = work.resolve("stamp.txt");
    // Newest modification time across the app's res, assets and manifest trees; a path that does
    // not exist counts as 0.
    long newest = Math.max(newestMtime(appRes), Math.max(newestMtime(assets), newestMtime(manifest)));
    // A change to the path given as the self option also makes the stamp stale.
    newest = Math.max(newest, newestMtime(Paths.get(options.get("self"))));
    // Skipping needs all five: a stamp, an equal signature, a stamp no older than any input, the
    // apk, and an androidx folder in the class output.
    if (Files.exists(stamp) && Files.readString(stamp).equals(sig) && Files.getLastModifiedTime(stamp).toMillis() >= newest
        && Files.exists(apk) && Files.exists(classes.resolve("androidx"))) {
      System.out.println("[AndroidPrep] up to date");
      return;
    }
    // Only the main AAR unpack folder and the generated sources are cleared; aar-test and the
    // class output dirs are overwritten in place.
    deleteTree(work.resolve("aar"));
    deleteTree(gen);
    Files.createDirectories(gen);

    // 1+2: unzip AARs, extract classes
    List<Lib> libs = new ArrayList<>();
    // Main AARs are kept as Lib records for the resource and R steps; test AARs only contribute
    // classes, and their records are discarded.
    for (Path aar : mainAars) libs.add(unpack(aar, work.resolve("aar"), classes));
    for (Path aar : testAars) unpack(aar, work.resolve("aar-test"), testClasses);
    System.out.println("[AndroidPrep] " + mainAars.size() + " main AARs, " + testAars.size() + " test AARs extracted");

    // 3: fix library resources for aapt v1
    Map<String, String> macros = new HashMap<>();
    // One macro map is shared by all libraries, so a reference in one library can resolve to a
    // macro defined in another; on a name clash the later library wins.
    for (Lib l : libs) collectMacros(l.res, macros);
    for (Lib l : libs) if (Files.isDirectory(l.res)) fixRes(l.res, macros);

    // 4: aapt. Higher-level libraries (bigger R.txt: material > appcompat > core) first = higher priority.
    libs.sort(Comparator.comparingInt((Lib l) -> -l.rtxt.size()).thenComparing(l -> l.name));
    // -J with -m writes R.java under gen in package folders, --custom-package sets its package,
    // and --output-text-symbols puts the R.txt that step 5 reads into the work dir.
    List<String> cmd = new ArrayList<>(List.of(options.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", options.get("framework"), "-J", gen.toString(), "--custom-package", rPackage,
        "--output-text-symbols", work.toString(), "-F", apk.toString()));
    if (options.containsKey("minSdk")) { cmd.add("--min-sdk-version"); cmd.add(options.get("minSdk")); }
    // The app's own res is listed before every library folder.
    cmd.add("-S"); cmd.add(appRes.toString());
    for (Lib l : libs) if (Files.isDirectory(l.res)) { cmd.add("-S"); cmd.add(l.res.toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Files.createDirectories(apk.getParent());
    if (!Files.isRegularFile(Paths.get(options.get("framework"))))
      throw new RuntimeException("missing " + options.get("framework") + ": apt-get install android-framework-res");
    Process p;
    // inheritIO sends aapt's output to this console; a failed start becomes an install hint, a
    // non-zero exit reports the whole command.
    try { p = new ProcessBuilder(cmd).inheritIO().start(); }
    catch (IOException e) { throw new RuntimeException("cannot run " + cmd.get(0) + ": apt-get install aapt", e); }
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed: " + String.join(" ", cmd));

    // 5: library R classes
    Map<String, String> finalSyms = new HashMap<>();   // "type name" -> value text
    Map<String, String> finalKinds = new HashMap<>();  // "type name" -> int | int[]
    // Lines look like 'int id title <value>' or 'int[] styleable X { ... }'; splitting into at
    // most four parts keeps the whole value, braces included, in t[3].
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] t = line.split(" ", 4);
      if (t.length < 4) continue;
      finalSyms.put(t[1] + " " + t[2], t[3]);
      finalKinds.put(t[1] + " " + t[2], t[0]);
    }
    // Seeded with the app package, so no library writes a second R there; a failed add also skips
    // later libraries sharing a package.
    Set<String> done = new HashSet<>(Set.of(rPackage));
    int nR = 0;
    for (Lib l : libs) {
      // Since libs is sorted largest R.txt first, the largest library of a package is the one that
      // writes its R.
      if (l.rtxt.isEmpty() || !done.add(l.pkg)) continue;
      writeR(gen, l.pkg, l.rtxt, finalSyms, finalKinds);
      nR++;
    }
    if (options.containsKey("extraR")) {                     // the app's whole R table, also under another package
      Path appR = gen.resolve(rPackage.replace('.', '/')).resolve("R.java");
      Path f = gen.resolve(options.get("extraR").replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      // Copies the generated app R.java with only the first package line changed, so both classes
      // hold the same values; Pattern.quote keeps the dots literal.
      Files.writeString(f, Files.readString(appR).replaceFirst("package " + Pattern.quote(rPackage) + ";", "package " + options.get("extraR") + ";"));
    }
    System.out.println("[AndroidPrep] aapt ok; R for " + rPackage + " + " + nR + " library R classes");

    // 6: Robolectric's build-system config
    Path tc = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    if (options.containsKey("customPackage")) props.setProperty("android_custom_package", options.get("customPackage"));
    try (Writer w = Files.newBufferedWriter(tc)) { props.store(w, "generated by tools/AndroidPrep.java"); }
    Files.writeString(stamp, sig);
  }

  /**
   * Per-AAR record: name is the file name without .aar, dir its unpack folder, res dir/res even
   * when absent, pkg from the manifest or null, rtxt the R.txt lines or empty.
   */
  static class Lib { String name, pkg; Path dir, res; List<String> rtxt = new ArrayList<>(); }

  static Lib unpack(Path aar, Path into, Path classesDir) throws IOException {
    Lib l = new Lib();
    l.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    l.dir = into.resolve(l.name);
    l.res = l.dir.resolve("res");
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        if (e.isDirectory()) continue;
        String n = e.getName();
        if (n.contains("..")) continue;
        // Jars go straight into the class dir; only res/, the manifest and R.txt are kept on disk,
        // and every other entry is dropped.
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { extractJar(in, classesDir); }
        } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          Path out = l.dir.resolve(n);
          Files.createDirectories(out.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    Path mf = l.dir.resolve("AndroidManifest.xml");
    if (Files.exists(mf)) {
      // The first package attribute anywhere in the manifest text is taken as the library package.
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
      if (m.find()) l.pkg = m.group(1);
    }
    if (Files.exists(l.dir.resolve("R.txt"))) l.rtxt = Files.readAllLines(l.dir.resolve("R.txt"));
    return l;
  }

  /**
   * Reads the nested jar as a stream without a temp file; same-named entries from later jars
   * overwrite earlier ones, except service files.
   */
  static void extractJar(InputStream jar, Path dest) throws IOException {
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.contains("..") || n.equals("META-INF/MANIFEST.MF")) continue;
      Path out = dest.resolve(n);
      Files.createDirectories(out.getParent());
      if (n.startsWith("META-INF/services/")) {         // merge service registrations
        Set<String> lines = new LinkedHashSet<>();
        if (Files.exists(out)) lines.addAll(Files.readAllLines(out));
        // \R splits on any line break, and the LinkedHashSet keeps first-seen order while dropping
        // repeats: two jars both listing a.B yield one line.
        lines.addAll(Arrays.asList(new String(zin.readAllBytes(), StandardCharsets.UTF_8).split("\\R")));
        // Removes the empty line that blank input lines leave.
        lines.remove("");
        Files.write(out, lines);
      } else {
        Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Matches only single-line macro definitions with a text body; the leading whitespace is part of
   * the match, so removing it also removes the indentation.
   */
  static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");

  /**
   * Scans only .xml files directly inside a values* folder; a later definition of a name replaces
   * the earlier one.
   */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static String expandMacro(String v, Map<String, String> macros, int depth) {
    Matcher m = Pattern.compile("^@macro/([A-Za-z0-9_.]+)$").matcher(v.trim());
    if (m.find() && depth < 10 && macros.containsKey(m.group(1))) return expandMacro(macros.get(m.group(1)), macros, depth + 1);
    return v;
  }

  /** Rewrites that let aapt v1 with an API-29 framework-res.apk compile current AndroidX/Material res folders. */
  static void fixRes(Path res, Map<String, String> macros) throws IOException {
    // (a) drop folders for API > 29: they use framework symbols aapt's framework-res.apk lacks
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
      for (Path d : ds) {
        // Only a trailing -vNN qualifier counts: values-v31 and values-night-v31 are deleted,
        // drawable-v21 stays.
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
      }
    }
    List<Path> files;
    // The walk runs after the deletions, so files in removed folders are never rewritten.
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : files) {
      String s = Files.readString(f), o = s;
      // Step (g) uses this, so only XML outside values* folders, such as layouts, has @id turned
      // into @+id.
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      // (b) aapt2 <macro>: inline the value, drop the definition
      s = MACRO.matcher(s).replaceAll("");
      // Each reference is replaced by its expansion, and quoteReplacement keeps a '$' or '\' in a
      // value from being read as group syntax; an unresolved macro stays as @macro/name.
      s = macroRef.matcher(s).replaceAll(mr -> Matcher.quoteReplacement(expandMacro("@macro/" + mr.group(1), macros, 0)));
      // (c) aapt2 shorthand <id name="x"/>
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      // (d) android:lStar (API 31) is unknown: keep the styleable index field name, drop the attribute in color lists
      s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
      // Removes every android:lStar="..." attribute together with its leading whitespace.
      s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
      // (e) re-declaring a framework attr with a format is an error in aapt v1
      s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
      // Both attribute orders are handled, and only attrs in the android: namespace lose their
      // format.
      s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
      // (f) fraction-valued <dimen>
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // (g) forward references to ids declared later in the same layout
      if (!values) s = s.replace("\"@id/", "\"@+id/");
      // A file is written only when a rewrite changed it, so untouched files keep their
      // timestamps.
      if (!s.equals(o)) Files.writeString(f, s);
    }
  }

  /**
   * Emits an R holding only the library's own symbols but the values aapt finally assigned. A
   * TreeMap orders the nested type classes alphabetically, while symbols keep their R.txt order.
   */
  static void writeR(Path gen, String pkg, List<String> rtxt, Map<String, String> finalSyms, Map<String, String> finalKinds) throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    for (String line : rtxt) {
      String[] t = line.split(" ", 4);
      if (t.length < 4) continue;
      String key = t[1] + " " + t[2];
      String v = finalSyms.get(key);
      if (v == null) continue;                         // e.g. only defined in a dropped -v31 folder
      String kind = finalKinds.get(key);
      StringBuilder sb = byType.computeIfAbsent(t[1], k -> new StringBuilder());
      // The kind comes from the final table rather than the library line, so the declared type
      // matches the value text.
      if (kind.equals("int[]")) sb.append("    public static final int[] ").append(t[2]).append(" = ").append(v).append(";\n");
      else sb.append("    public static final int ").append(t[2]).append(" = ").append(v).append(";\n");
    }
    StringBuilder out = new StringBuilder("/* generated by tools/AndroidPrep.java from the library's R.txt */\npackage ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> e : byType.entrySet())
      out.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
    out.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, out);
  }

  /**
   * Reads one line of paths joined by the platform path separator; a missing or blank file means
   * no AARs.
   */
  static List<Path> readList(Path f) throws IOException {
    if (!Files.exists(f)) return List.of();
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).sorted().collect(Collectors.toList());
  }

  /**
   * A file whose time cannot be read counts as 0 instead of failing the walk.
   */
  static long newestMtime(Path p) throws IOException {
    if (!Files.exists(p)) return 0;
    try (Stream<Path> s = Files.walk(p)) {
      return s.mapToLong(x -> { try { return Files.getLastModifiedTime(x).toMillis(); } catch (IOException e) { return 0; } }).max().orElse(0);
    }
  }

  /**
   * Reverse path order puts children before their parents, so each directory is already empty when
   * it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
