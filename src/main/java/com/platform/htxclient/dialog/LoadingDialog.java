/*
 * Full-screen popup that shows an animated loading indicator. onCreate inflates layout_loading,
 * finds its image view and has Glide play the loading drawable into it.
 */
package com.platform.htxclient.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.platform.htxclient.R;

import com.bumptech.glide.Glide;
import org.jetbrains.annotations.NotNull;

public class LoadingDialog extends FullScreenPopupView {
    public Context context;
    public ImageView ivLoading;

    public LoadingDialog(@NotNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ivLoading = findViewById(R.id.iv_loading);
        // asGif makes Glide decode the resource as an animated GIF. The request is bound to the
        // context given at construction.
        Glide.with(context).asGif().load(R.drawable.loading).into(ivLoading);
    }
}
