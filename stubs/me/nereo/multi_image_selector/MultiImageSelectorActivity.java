// Stand-in for the image picker's activity (multi-image-selector, not served): instead of a gallery
// to tap through, it answers at once with the images in the device's Pictures folder, the newest
// first (only that one in single mode, at most the max count in multi mode), as the picker's "select_result" list.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(file -> file.getName().matches("(?i).*\\.(jpe?g|png)"));
        ArrayList<String> result = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                result.add(file.getPath());
            }
        }
        int max = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE ? 1
                : getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        if (result.size() > max) {
            result.subList(max, result.size()).clear();
        }
        setResult(result.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }
}
