package yedemo;

import android.text.TextUtils;
import android.view.View;

import com.platform.htxclient.dialog.CommentDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends the comment, when there is one, as a UserCommentEvent and closes the box.
 */
public class SendClickListener implements View.OnClickListener {
    public CommentDialog dialog;

    public SendClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = CommentDialog.getEmojiEditText(dialog).getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EventBus.getDefault().post(new UserCommentEvent(text));
        dialog.dismiss();
    }
}
