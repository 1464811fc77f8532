package yedemo;

import java.util.Arrays;
import java.util.List;

/**
 * Image files.
 */
public class ImageUtil {
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    public static boolean isImageFile(String path) {
        return IMAGE_EXTENSIONS.contains(FileUtil.getExtension(path).toLowerCase());
    }
}
