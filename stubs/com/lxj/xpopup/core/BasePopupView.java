// Stand-in for XPopup's BasePopupView (XPopup is not served). A popup is a full-window layer added
// over the activity's content: show() inflates getImplLayoutId() into it once (then onCreate()),
// dismiss() removes it; the content comes in as the builder's animator or named animation says.
// Back and a tap outside the content dismiss it unless the builder said not to.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public PopupAnimator customAnimator;
    public PopupAnimation popupAnimation;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    public abstract int getImplLayoutId();

    protected ViewGroup.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null) {
            return this;
        }
        if (!created) {
            View content = createContent();
            content.setClickable(true);
            addView(content, getContentLayoutParams());
            created = true;
            onCreate();
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (customAnimator != null) {
            customAnimator.animateShow();
        } else if (popupAnimation != null) {
            getChildAt(0).startAnimation(enter(popupAnimation.name()));
        }
        return this;
    }

    /**
     * Read from the name: faded in (Alpha), moved in from the side it names (Translate), or grown
     * from that side, corner or the centre (Scale, Scroll); NoAnimation does nothing.
     */
    private static Animation enter(String name) {
        float x = name.contains("Left") ? -1 : name.contains("Right") ? 1 : 0;
        float y = name.contains("Top") ? -1 : name.contains("Bottom") ? 1 : 0;
        AnimationSet set = new AnimationSet(true);
        if (name.contains("Alpha")) {
            set.addAnimation(new AlphaAnimation(0, 1));
        }
        if (name.startsWith("Translate")) {
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, x, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, y, Animation.RELATIVE_TO_PARENT, 0));
        } else if (name.startsWith("Scale") || name.startsWith("Scroll")) {
            set.addAnimation(new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF, (x + 1) / 2, Animation.RELATIVE_TO_SELF, (y + 1) / 2));
        }
        set.setDuration(360);
        return set;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // The popup is taken away at once, right after animateDismiss() is called, and a named
        // popupAnimation gets no exit animation here at all; XPopup plays the dismiss animation
        // first and removes the popup only after it ends.
        if (customAnimator != null) {
            customAnimator.animateDismiss();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
