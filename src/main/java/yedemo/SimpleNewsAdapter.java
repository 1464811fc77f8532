/*
 * Binds NewsBean items into rows inflated from item_news_simple. onCreateViewHolder inflates a
 * row, and its ViewHolder looks up the two text views once; onBindViewHolder then fills them from
 * the item at that position in the base adapter's items list.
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
import com.platform.htxclient.bean.NewsBean;

/**
 * The simple news row: title and time, no picture.
 */
public class SimpleNewsAdapter extends BaseNewsAdapter<NewsBean, SimpleNewsAdapter.ViewHolder> {

    public SimpleNewsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves adding the view to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsBean item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getPublishTime());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
