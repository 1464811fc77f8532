/*
 * Inserts a tapped emoji into the comment dialog's text. The entry's code text is wrapped in a
 * SpannableString, and an ImageSpan of the emoji drawable covers its whole length. The editor
 * therefore draws the picture, while the text itself, and so what is sent, keeps the code.
 */
package yedemo;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.platform.htxclient.bean.ExpressionsBean;
import com.platform.htxclient.dialog.CommentDialog;

/**
 * A tapped emoji goes into the comment at the cursor as its code "(emoji_N)", shown as its image.
 */
public class ExpressionItemListener implements OnItemClickListener {
    public CommentDialog dialog;

    public ExpressionItemListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ExpressionsBean.SmallCategoryBean item = (ExpressionsBean.SmallCategoryBean) adapter.getItem(position);
        SpannableString code = new SpannableString(item.getImgCode());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed just before or after the code out of the image
        // span, so neighbouring letters are not drawn as the picture.
        code.setSpan(new ImageSpan(CommentDialog.getDialogContext(dialog), item.getImgUrl()), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        EditText editText = CommentDialog.getEmojiEditText(dialog);
        // Inserts at the selection start, so any selected text stays and the emoji lands in front
        // of it.
        editText.getText().insert(editText.getSelectionStart(), code);
    }
}
