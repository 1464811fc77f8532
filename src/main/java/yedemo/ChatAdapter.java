/*
 * Shows a growing list of QuestionListBean items as chat rows, each a vertical LinearLayout built
 * in code and refilled on every bind. An item with a question list renders a header bubble, then
 * one tappable bubble per question that reports it to the listener. Otherwise the item's content
 * renders as a single bubble, styled as the user's or the reply side by isAsk. Items are only
 * appended, each with its own insert notification.
 */
package yedemo;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.bean.QuestionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Q&A chat: the user's questions on the right, answers and lists of questions to tap on the
 * left; the empty opening item is a gap.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(QuestionListBean.QuestionBean bean);
    }

    private final Context context;
    private final List<QuestionListBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public void addItem(QuestionListBean item) {
        items.add(item);
        // Only the new last position is notified, so existing rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in raw pixels, not dp.
        row.setPadding(30, 15, 30, 15);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QuestionListBean item = items.get(position);
        LinearLayout row = holder.row;
        // Rows are recycled between items, so the previous item's bubbles must be cleared first.
        row.removeAllViews();
        // isAsk right-aligns the whole row, including a question list when the item is marked as
        // asked.
        row.setGravity(item.isAsk() ? Gravity.END : Gravity.START);
        // A list takes precedence over content. An item with neither stays an empty padded row.
        if (item.getList() != null) {
            // The header and every listed question are drawn with reply colours, whatever isAsk
            // says.
            row.addView(bubble(context.getString(R.string.txt_question_contact_list), false));
            for (QuestionListBean.QuestionBean question : item.getList()) {
                TextView text = bubble(question.getQuestion(), false);
                // Question text takes the blue used for asked bubbles, set over the grey reply
                // background.
                text.setTextColor(ContextCompat.getColor(context, R.color.blue_feed_back));
                // The listener is read at click time, so one set after binding still gets clicks;
                // with none set, taps do nothing.
                text.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(question);
                    }
                });
                row.addView(text);
            }
        } else if (item.getContent() != null) {
            row.addView(bubble(item.getContent(), item.isAsk()));
        }
    }

    private TextView bubble(String content, boolean ask) {
        TextView text = new TextView(context);
        text.setText(content);
        text.setPadding(24, 12, 24, 12);
        // Asked bubbles get a blue background and white text; all others get light grey with dark
        // grey text.
        text.setBackgroundColor(ContextCompat.getColor(context, ask ? R.color.blue_feed_back : R.color.grey_f7f7f7));
        text.setTextColor(ContextCompat.getColor(context, ask ? R.color.white : R.color.black_595959));
        return text;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        Holder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }
}
