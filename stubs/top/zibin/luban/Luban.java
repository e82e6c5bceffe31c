// Stands in for Luban (top.zibin.luban, image compression; no registry serves it), with only the members that
// FeedPublishManager calls: with(context).ignoreBy(kb).setTargetDir(dir).load(paths).get(). Like the library,
// get() returns one file per path: an image under ignoreBy KB as it is, a larger one decoded with a sample size
// that brings its long side near 1280 px and written as JPEG (quality 60) into the target dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private final Builder builder;

    private Luban(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if (source.length() <= (long) builder.ignoreSize * 1024) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File dir = new File(builder.targetDir != null ? builder.targetDir : builder.context.getCacheDir().getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreSize = 100;
        private String targetDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder ignoreBy(int size) {
            this.ignoreSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public <T> Builder load(List<T> list) {
            for (T item : list) {
                paths.add(String.valueOf(item));
            }
            return this;
        }

        public List<File> get() throws IOException {
            Luban luban = new Luban(this);
            List<File> results = new ArrayList<>();
            for (String path : paths) {
                results.add(luban.compress(path));
            }
            return results;
        }
    }
}
