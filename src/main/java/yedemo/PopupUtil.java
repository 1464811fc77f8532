package yedemo;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Builds popups over XPopup.
 */
public class PopupUtil {

    public static class Builder {
        private final XPopup.Builder builder;

        public Builder(Context context) {
            builder = new XPopup.Builder(context);
        }

        public Builder setDismissOnTouchOutside(boolean value) {
            builder.dismissOnTouchOutside(value);
            return this;
        }

        public Builder setCustomConfig(PopupConfig config) {
            builder.customAnimator(config);
            return this;
        }

        public BasePopupView setPopupView(BasePopupView popupView) {
            return builder.asCustom(popupView);
        }
    }
}
