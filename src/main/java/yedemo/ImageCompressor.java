/*
 * Callers start with compress(context, source), chain the setters, then call launch, which runs
 * the whole job synchronously on the caller's thread. run() decodes the picture's bounds first,
 * picks a power-of-two sample size, decodes, then JPEG-encodes into memory before writing the
 * cache file. The list overload uses a fresh instance per file with every setter left at its
 * default.
 */
package yedemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses one picture to a JPEG in the cache folder. Under the custom gear the picture is scaled
 * down to the max width and height and its quality lowered until it fits the max size (KB). The job
 * runs at launch.
 */
public class ImageCompressor {
    /**
     * The scaling loop and the quality loop run only when gear equals this value. Any other gear,
     * including the default 0, keeps the full decoded size and a single encode at quality 90.
     */
    public static final int CUSTOM_GEAR = 4;

    public interface Listener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    public interface MultiListener {
        void onSuccess(List<File> files);

        void onError(Throwable e);
    }

    private final Context context;
    private final File source;
    /**
     * The gear and the three limits below stay 0 until their setters are called, so they matter
     * only after setGear(CUSTOM_GEAR).
     */
    private int gear;
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    private ImageCompressor(Context context, File source) {
        this.context = context;
        this.source = source;
    }

    public static ImageCompressor compress(Context context, File source) {
        return new ImageCompressor(context, source);
    }

    /**
     * Compresses several pictures, each in the default gear; the listener gets all or the first error.
     */
    public static void compress(Context context, List<File> sources, MultiListener listener) {
        // Output files keep the order of sources, and the first IOException ends the loop, so
        // onSuccess and onError are never both called.
        List<File> files = new ArrayList<>();
        try {
            for (File source : sources) {
                files.add(new ImageCompressor(context, source).run());
            }
        } catch (IOException e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(files);
    }

    public ImageCompressor setGear(int gear) {
        this.gear = gear;
        return this;
    }

    public ImageCompressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageCompressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageCompressor setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public void launch(Listener listener) {
        try {
            listener.onSuccess(run());
        } catch (IOException e) {
            listener.onError(e);
        }
    }

    private File run() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        if (options.outWidth <= 0) {
            throw new IOException("图片无法读取");
        }
        int sample = 1;
        // For example, a 4000x3000 picture with max 1080x1920 tries 1 (4000 is too wide), then 2
        // (2000 is too wide), then 4 (1000x750 fits), so it decodes at sample 4.
        while (gear == CUSTOM_GEAR && (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight)) {
            sample *= 2;
        }
        // The flag must be cleared here, or the second decode would again return only bounds.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality drops from 90 by 10 at a time and stops at 10 even if the bytes still exceed
        // maxSize KB, so there are at most eight re-encodes. The reset clears the previous
        // attempt's bytes.
        while (gear == CUSTOM_GEAR && bytes.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The file is named after the source's own name in the app cache directory, so compressing
        // the same file again overwrites the earlier result.
        File target = new File(context.getCacheDir(), "compressed_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
        return target;
    }
}
