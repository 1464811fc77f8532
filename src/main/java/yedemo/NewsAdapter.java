/*
 * Binds NewsBean items from BaseNewsAdapter's items list to item_news rows. Glide loads the
 * picture into the row's image view, and the title and publish time are set as text.
 */
package yedemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.platform.htxclient.R;
import com.platform.htxclient.bean.NewsBean;

/**
 * The full news row: cover picture, title and time.
 */
public class NewsAdapter extends BaseNewsAdapter<NewsBean, NewsAdapter.ViewHolder> {

    public NewsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent supplies the layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsBean item = items.get(position);
        // Tying the request to the view lets Glide drop a recycled row's earlier image load before
        // starting this one.
        Glide.with(holder.image).load(item.getImage()).into(holder.image);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getPublishTime());
    }

    /**
     * Finds the three views once when the row is made, so each bind only sets their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
