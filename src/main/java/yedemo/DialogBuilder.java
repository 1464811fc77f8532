package yedemo;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Shows a popup through XPopup's builder.
 */
public class DialogBuilder {

    public static class Builder {
        private final XPopup.Builder builder;
        private BasePopupView dialog;

        public Builder(Context context) {
            builder = new XPopup.Builder(context);
        }

        /**
         * A popup that cannot be cancelled ignores back and taps outside it.
         */
        public Builder setCancelable(boolean cancelable) {
            builder.dismissOnBackPressed(cancelable).dismissOnTouchOutside(cancelable);
            return this;
        }

        public Builder setDialog(BasePopupView dialog) {
            this.dialog = builder.asCustom(dialog);
            return this;
        }

        public BasePopupView show() {
            return dialog.show();
        }
    }
}
