/*
 * Centered XPopup dialog inflated from dialog_app_permissions. Its only wired control, btn_right,
 * calls the supplied OnConfirmListener and then closes the dialog.
 */
package com.platform.htxclient.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.platform.htxclient.R;

import androidx.annotation.NonNull;

public class AppPermissionsDialog extends CenterPopupView {

    public Context context;
    public TextView titleView,confirmButton,secondaryTextView;
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();

    }


    /**
     * The listener must be non-null, because the confirm click calls it without a check.
     */
    public AppPermissionsDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_app_permissions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view is looked up after super.onCreate(), so the inflated layout must contain
        // btn_right.
        confirmButton = findViewById(R.id.btn_right);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                listener.onConfirm();
                dismiss();
            }
        });
    }
}
