/*
 * Toggles the comment dialog between the soft keyboard and the emoji panel. It keeps three things
 * in step: the dialog's panel flag, the panel's visibility and the icon. hidePanel is the shared
 * way back to the keyboard state, and the listeners for tapping or focusing the text call it too.
 */
package yedemo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.platform.htxclient.R;
import com.platform.htxclient.dialog.CommentDialog;

/**
 * The emoji icon switches between the keyboard and the emoji panel; the icon shows the other one.
 */
public class EmojiIconClickListener implements View.OnClickListener {
    public CommentDialog dialog;

    public EmojiIconClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditText editText = CommentDialog.getEmojiEditText(dialog);
        InputMethodManager imm = (InputMethodManager) CommentDialog.getDialogContext(dialog).getSystemService(Context.INPUT_METHOD_SERVICE);
        // With the panel open, it closes first; the text then takes focus so the keyboard has a
        // view to serve.
        if (CommentDialog.isEmojiPanelShown(dialog)) {
            hidePanel(dialog);
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        } else {
            // With the panel closed, the keyboard goes first, then the panel shows and the icon
            // turns to the keyboard, which is the way back.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            CommentDialog.getLlExpressions(dialog).setVisibility(View.VISIBLE);
            CommentDialog.getIvKeyEmoji(dialog).setImageResource(R.drawable.ic_keyboard);
            CommentDialog.setEmojiPanelShown(dialog, true);
        }
    }

    /**
     * Hides the panel, restores the smile icon and clears the flag; it leaves the keyboard alone,
     * so callers show it themselves if they need it.
     */
    static void hidePanel(CommentDialog dialog) {
        CommentDialog.getLlExpressions(dialog).setVisibility(View.GONE);
        CommentDialog.getIvKeyEmoji(dialog).setImageResource(R.drawable.ic_smile);
        CommentDialog.setEmojiPanelShown(dialog, false);
    }
}
