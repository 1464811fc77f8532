/*
 * Holds the path of the app's external Pictures folder, read once when the class is first used.
 */
package yedemo;

import android.os.Environment;

import com.platform.htxclient.app.MyApplication;

/**
 * The app's folders.
 */
public class FileConfig {
    public static String pictureDir = MyApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
}
