package yedemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Picking images from the album.
 */
public class ImageUtil {
    /**
     * The paths picked, as an ArrayList of String, in the result of openAlbum.
     */
    public static final String EXTRA_RESULT = "select_result";
    /**
     * The paths already picked, handed to the picker.
     */
    public static final String EXTRA_DEFAULT = "default_list";

    public static void openAlbum(Context context, ArrayList<String> selected, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putStringArrayListExtra(EXTRA_DEFAULT, selected);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
