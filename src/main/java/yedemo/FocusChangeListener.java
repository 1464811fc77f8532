package yedemo;

import android.view.View;

import com.platform.htxclient.dialog.CommentDialog;

/**
 * The text taking focus goes back to the keyboard: the emoji panel closes.
 */
public class FocusChangeListener implements View.OnFocusChangeListener {
    public CommentDialog dialog;

    public FocusChangeListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EmojiIconClickListener.hidePanel(dialog);
        }
    }
}
