/*
 * Downscales picked images before a web page uploads them. compress reads only the bounds, picks a
 * power-of-two sample size, decodes, and writes a JPEG at QUALITY into the cache directory. Both
 * entry points run on the caller's thread and call back once, with results in input order.
 */
package yedemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes picked images small enough to upload from a web page: at most MAX_SIDE pixels on the long
 * side, as JPEG in the cache. A file that is not an image is passed on as it is.
 */
public class FileProcessor {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public static void processFile(Context context, File file, SingleFileProcessedCallback callback) {
        callback.onProcessed(compress(context, file));
    }

    public static void processFiles(Context context, List<File> files, MultiFileProcessedCallback callback) {
        List<File> results = new ArrayList<>();
        for (File file : files) {
            results.add(compress(context, file));
        }
        callback.onProcessed(results);
    }

    private static File compress(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Non-positive bounds mean the file did not decode as an image, so it goes on unchanged.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // For a 4000×3000 photo, 4000 and 2000 exceed 1280 but 1000 does not, so sample size 4
        // decodes about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        File out = new File(context.getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write falls back to the original file; the bitmap is recycled either way.
            return file;
        } finally {
            bitmap.recycle();
        }
    }
}
