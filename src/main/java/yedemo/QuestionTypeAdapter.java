/*
 * Holds a copied list of categories and the index of the chosen one. Every bind sets the row's
 * text, selected state and colour from that index. A tap moves the index to the row's current
 * position, rebinds every row so the old mark goes away, then tells the optional listener which
 * bean was tapped. setData resets the choice to the first row.
 */
package yedemo;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.bean.QuestTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback categories; the tapped one (at first the first one) is marked as chosen.
 */
public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(QuestTypeBean bean);
    }

    private final Context context;
    private final List<QuestTypeBean> data = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Starts at 0 and is not range-checked. With empty data no row matches it.
     */
    private int selected;

    public QuestionTypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<QuestTypeBean> list) {
        data.clear();
        data.addAll(list);
        selected = 0;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // The height is 96 pixels, not dp, because LayoutParams sizes are pixels.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96));
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QuestTypeBean bean = data.get(position);
        holder.text.setText(bean.getProblem());
        holder.text.setSelected(position == selected);
        holder.text.setTextColor(ContextCompat.getColor(context, position == selected ? R.color.blue_feed_back : R.color.black_595959));
        // A new listener is set on each bind and captures the bean bound at that moment.
        holder.text.setOnClickListener(v -> {
            // Reads the holder's current position rather than the bind-time one. RecyclerView
            // reports NO_POSITION (-1) for a row being removed, and then no row is marked.
            selected = holder.getAdapterPosition();
            // A full refresh, because both the newly chosen row and the previous one must rebind.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
