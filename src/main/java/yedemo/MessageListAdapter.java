/*
 * Keeps its own list of MessageItemBean rows and binds each one to an item_message view. setData
 * replaces the whole list, while addData inserts or appends rows and notifies only the inserted
 * range.
 */
package yedemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.bean.MessageItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one category: title, time and content.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Final, so setData and addData change this list in place, and the adapter always reads the
     * same list.
     */
    private final List<MessageItemBean> items = new ArrayList<>();

    /**
     * The rows look the same whatever the category type is.
     */
    public MessageListAdapter(Context context, String type) {
        this.context = context;
    }

    /**
     * Copies the given list into items instead of keeping it, so later changes to the caller's
     * list do not reach the adapter. Unlike addData, this method does not accept a null list,
     * because addAll throws on null.
     */
    public void setData(List<MessageItemBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Inserts the rows at position, or appends them when position is negative. A null list adds
     * nothing.
     */
    public void addData(List<MessageItemBean> list, int position) {
        if (list == null) {
            return;
        }
        // Example: with 10 rows, position -1 gives start 10, which appends the new rows, and
        // position 0 puts them on top. A position above the row count makes addAll throw.
        int start = position < 0 ? items.size() : position;
        items.addAll(start, list);
        // Notifying only the range from start to start plus size shows the new rows without
        // rebinding the old ones.
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageItemBean item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreateTime());
        holder.content.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
