/*
 * Passes the tapped category's id to FeedBackActivity.setQuestionType. It is set as the adapter's
 * item listener, which runs after the adapter has marked the row.
 */
package yedemo;

import com.platform.htxclient.bean.QuestTypeBean;
import com.platform.htxclient.module.personal.customer.FeedBackActivity;

/**
 * The tapped category becomes the feedback's.
 */
public class QuestionTypeClickListener implements QuestionTypeAdapter.OnItemClickListener {
    private final FeedBackActivity activity;

    public QuestionTypeClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(QuestTypeBean bean) {
        FeedBackActivity.setQuestionType(activity, bean.getId());
    }
}
