package yedemo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.platform.htxclient.bean.ExpressionsBean;
import com.platform.htxclient.dialog.CommentDialog;

/**
 * The emoji tabs: the tab's index, kept in its tag, picks the page shown in the grid.
 */
public class TabClickListener implements View.OnClickListener {
    public CommentDialog dialog;

    public TabClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ExpressionsBean page = (int) v.getTag() == 0 ? CommentDialog.getEmojiList(dialog) : CommentDialog.getMoreEmojiList(dialog);
        ((BaseQuickAdapter<ExpressionsBean.SmallCategoryBean, ?>) CommentDialog.getRvList(dialog).getAdapter()).setList(page.getSmallCategory());
    }
}
