/*
 * Attach-style popup from XPopup whose content is the bubble layout returned by getImplLayoutId;
 * it adds no behaviour beyond choosing that layout.
 */
package com.platform.htxclient.dialog;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.platform.htxclient.R;

import org.jetbrains.annotations.NotNull;

public class CustomAttachPopup extends AttachPopupView {
    public CustomAttachPopup(@NotNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_bubble_attach_popup;
    }
}
