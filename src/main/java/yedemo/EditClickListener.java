package yedemo;

import android.view.View;

import com.platform.htxclient.dialog.CommentDialog;

/**
 * A tap on the text goes back to the keyboard: the emoji panel closes.
 */
public class EditClickListener implements View.OnClickListener {
    public CommentDialog dialog;

    public EditClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EmojiIconClickListener.hidePanel(dialog);
    }
}
