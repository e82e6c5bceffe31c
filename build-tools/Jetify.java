// Rewrites the android.support references of AAR classes that were built against the support
// library (SmartRefreshLayout 2.0.6 kernel and material header) to their androidx names, as
// Android Gradle's Jetifier would. Usage: java -cp asm.jar:asm-commons.jar Jetify.java DIR...
// (each DIR is a tree of .class files, rewritten in place).
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Each argument is a directory; every .class file under it is read, its class names are passed
 * through REMAPPER, and the result is written back over the same file.
 */
public class Jetify {
    /**
     * Keys and values are JVM internal names with slashes, and the keys are outer classes only,
     * because map strips any nested-class suffix before the lookup.
     */
    private static final Map<String, String> CLASSES = new LinkedHashMap<>();
    static {
        // This entry leaves androidx: AppBarLayout moves to the Material components package.
        CLASSES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        CLASSES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        CLASSES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        CLASSES.put("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild");
        CLASSES.put("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper");
        CLASSES.put("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent");
        CLASSES.put("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper");
        CLASSES.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        CLASSES.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        CLASSES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        CLASSES.put("android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator");
        CLASSES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        CLASSES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    private static final Remapper REMAPPER = new Remapper() {
        @Override
        public String map(String name) {
            String outer = name;
            String inner = "";
            // A nested name keeps everything from its first '$' unchanged, so
            // android/support/v7/widget/RecyclerView$ViewHolder splits into RecyclerView and
            // $ViewHolder and becomes androidx/recyclerview/widget/RecyclerView$ViewHolder.
            int dollar = name.indexOf('$');
            if (dollar >= 0) {
                outer = name.substring(0, dollar);
                inner = name.substring(dollar);
            }
            String mapped = CLASSES.get(outer);
            if (mapped != null) return mapped + inner;
            // This prefix is checked after the table, so the whole annotation package maps without
            // table entries: android/support/annotation/NonNull becomes
            // androidx/annotation/NonNull.
            if (name.startsWith("android/support/annotation/")) {
                return "androidx/annotation/" + name.substring("android/support/annotation/".length());
            }
            // Any other support name stops the run. Because the write follows accept, the file
            // being rewritten keeps its old bytes, while files already processed stay rewritten.
            if (name.startsWith("android/support/")) {
                throw new IllegalStateException("no androidx name for " + name);
            }
            // A mapped name never starts with android/support/ and never matches a key, so a
            // second run over the same tree changes no names.
            return name;
        }
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> walk = Files.walk(Path.of(dir))) {
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // With flags 0, the max stack values and frames read from the file are written
                // back as visited, with their names remapped, not recomputed, so no referenced
                // class has to be loaded.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, REMAPPER), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
