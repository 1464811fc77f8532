package yedemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Image files: picking them from the album, telling them by name, and reading the code in one.
 */
public class ImageUtil {
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    public static final int MAX_DECODE_SIDE = 1024;

    public static void openAlbum(Context context, ArrayList<String> selected, int requestCode) {
        openAlbum(context, MultiImageSelectorActivity.MODE_MULTI, 9, selected, requestCode);
    }

    /**
     * Opens the image picker in the mode given, for at most count images, the selected ones
     * preselected; the picked paths come back in the result's "select_result" list.
     */
    public static void openAlbum(Context context, int mode, int count, ArrayList<String> selected, int requestCode) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, selected);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the code in an image file (scaled down to at most MAX_DECODE_SIDE pixels a side);
     * the callback gets null when there is none.
     */
    public static void decodeFile(Context context, File file, ImageDecodeCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            bitmap.recycle();
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints);
            } catch (ReaderException e) {
                // no code in the image
            }
        }
        callback.onDecoded(result);
    }

    public static boolean isImageFile(String path) {
        return IMAGE_EXTENSIONS.contains(FileUtil.getExtension(path).toLowerCase());
    }
}
