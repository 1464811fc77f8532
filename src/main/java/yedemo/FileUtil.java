package yedemo;

/**
 * File names.
 */
public class FileUtil {

    /**
     * The part after the last dot, empty if none.
     */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }
}
