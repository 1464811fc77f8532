/*
 * One static slot holds the popup currently shown, so any screen can dismiss it without a
 * reference.
 */
package yedemo;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.platform.htxclient.dialog.LoadingDialog;

/**
 * The one loading popup of the app.
 */
public class LoadingHelper {
    private static BasePopupView loading;

    public static void show(Context context) {
        // Dismissing first means a second show replaces the earlier popup instead of leaving it
        // open and unreachable.
        dismiss();
        loading = new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(new LoadingDialog(context)).show();
    }

    public static void dismiss() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
