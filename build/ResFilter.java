/*
 * Prepares unpacked library resource folders for an older resource compiler, working on each
 * directory given as an argument. Each child folder with a "-v" qualifier of 30 or more is deleted
 * outright, and every .xml file under the other children is collected. Macro definitions from all
 * collected files are gathered into one shared map before any file is rewritten, because a macro
 * defined in one file may be used in another and the rewrite removes the definitions. The last
 * pass applies a fixed series of text substitutions to each file and saves only the files whose
 * text changed.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites the resources of AAR dependencies so that Debian's aapt (aapt1) with the API 29
 * framework can compile them. Run as: java build/ResFilter.java DIR...
 */
public class ResFilter {
    /**
     * Captures a macro's name and body. The trailing \s* makes removal also take the whitespace
     * after the definition, and a body containing any '<' does not match.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    /**
     * Matches the first "-v" followed by digits anywhere in a folder name: "values-v31" yields 31
     * and is deleted, while "drawable-v23" yields 23 and is kept.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)");

    public static void main(String[] args) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        for (String a : args) {
            Path root = Paths.get(a);
            try (DirectoryStream<Path> dirs = Files.newDirectoryStream(root)) {
                for (Path dir : dirs) {
                    Matcher v = VERSION.matcher(dir.getFileName().toString());
                    // continue skips the walk, so nothing inside a deleted folder reaches the file
                    // list.
                    if (v.find() && Integer.parseInt(v.group(1)) >= 30) { apagar(dir); continue; }
                    try (Stream<Path> s = Files.walk(dir)) {
                        s.filter(f -> f.toString().endsWith(".xml")).forEach(files::add);
                    }
                }
            }
        }
        // A macro name defined more than once keeps the value read last.
        for (Path f : files) {
            Matcher m = MACRO.matcher(ler(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = ler(f), o = s;
            // True for "values" and any qualified "values-…" folder; it decides whether @id
            // references are rewritten below.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*></id>", "<item type=\"id\" name=\"$1\"/>");
            s = MACRO.matcher(s).replaceAll("");
            // Literal text replacement, not a regex: each "@macro/name" becomes the trimmed body
            // collected in the first pass.
            for (Map.Entry<String, String> e : macros.entrySet())
                s = s.replace("@macro/" + e.getKey(), e.getValue());
            // This line and the next drop the format attribute from attr declarations of android:
            // names, whichever of name or format comes first.
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            s = s.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // Outside values folders, "@id/x" becomes "@+id/x", so the id is declared where it is
            // used.
            if (!values) s = s.replace("\"@id/", "\"@+id/");
            // A dimen whose text ends in % becomes a fraction item: <dimen name="w">50%</dimen>
            // turns into <item name="w" type="dimen" format="fraction">50%</item>.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // This line and the next two remove android:lStar in three forms, as an attr
            // declaration, as a style item and as an attribute, each together with its leading
            // whitespace.
            s = s.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
            s = s.replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
            s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // Files that no substitution changed are left untouched on disk.
            if (!s.equals(o)) Files.write(f, s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Reads the whole file as UTF-8 text.
     */
    static String ler(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void apagar(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts "a/b" before "a", so each folder's contents are deleted before
            // the folder, which must be empty to be removed. File.delete reports failure only by
            // returning false, so a path that cannot be removed stays without an error.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
