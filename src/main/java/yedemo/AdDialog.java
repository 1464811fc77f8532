/*
 * Shows a centred popup ad through XPopup. show stores the image URL, close type and gravity, then
 * builds and shows the popup. The popup's onCreate reads those fields to load the image with Glide
 * and to choose which close control appears. A tap on the image hands the dialog to the OnClick
 * callback, which decides what to open and whether to dismiss.
 */
package yedemo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.platform.htxclient.R;
import com.platform.htxclient.bean.AdsBean;

/**
 * The popup ad: its image, the close control that its close type names, and the animation (a
 * PopupAnimation name) that it shows with; another name leaves it to the popup's own way.
 */
public class AdDialog extends CenterPopupView {
    private final Activity activity;
    private final OnClick onClick;
    private String imgUrl;
    /**
     * Parsed from the server's close-type string; it decides both which close control is visible
     * and whether an outside tap dismisses.
     */
    private AdsBean.CloseType closeType;
    private int gravity;

    public interface OnClick {
        void onClick(AdDialog dialog);
    }

    public AdDialog(Activity activity, OnClick onClick) {
        super(activity);
        this.activity = activity;
        this.onClick = onClick;
    }

    /**
     * The fields are set before the builder runs because onCreate reads them when the popup is
     * built.
     */
    public void show(String imgUrl, String closeType, int gravity, String animationType) {
        this.imgUrl = imgUrl;
        this.closeType = AdsBean.getCloseStyle(closeType);
        this.gravity = gravity;
        PopupAnimation animation = null;
        // Exact, case-sensitive match on the enum name; an unmatched or null type leaves animation
        // null.
        for (PopupAnimation each : PopupAnimation.values()) {
            if (each.name().equals(animationType)) {
                animation = each;
            }
        }
        // Only TYPE_OTHER, which shows neither close control, lets a tap outside dismiss the ad.
        new XPopup.Builder(activity).dismissOnTouchOutside(this.closeType == AdsBean.CloseType.TYPE_OTHER)
                .popupAnimation(animation).asCustom(this).show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ad;
    }

    @Override
    protected ViewGroup.LayoutParams getContentLayoutParams() {
        // Wraps the content and places it by the gravity passed to show; for example,
        // Gravity.BOTTOM puts the ad at the bottom.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView image = findViewById(R.id.iv_ad);
        Glide.with(image).load(imgUrl).into(image);
        image.setOnClickListener(v -> onClick.onClick(this));
        View closeX = findViewById(R.id.iv_close);
        View closeButton = findViewById(R.id.btn_close);
        closeX.setVisibility(closeType == AdsBean.CloseType.TYPE_CLOSE_X ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(closeType == AdsBean.CloseType.TYPE_CLOSE_BTN ? View.VISIBLE : View.GONE);
        closeX.setOnClickListener(v -> dismiss());
        closeButton.setOnClickListener(v -> dismiss());
    }
}
