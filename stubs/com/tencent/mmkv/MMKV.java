// Stand-in for Tencent MMKV: its native library cannot load on the host JVM. Only the start path's
// initialize() is called; it makes the storage folder the real one would use and returns it.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
