/*
 * Binds the horizontal green-travel row. setItems replaces the adapter's own list, and each row
 * shows its cover, loaded through Glide, and its topic.
 */
package yedemo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.platform.htxclient.R;
import com.platform.htxclient.bean.TutorialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal "green travel" row: cover and topic of each item.
 */
public class GreenTravelAdapter extends RecyclerView.Adapter<GreenTravelAdapter.ViewHolder> {
    private final List<TutorialBean.GreenBean> items = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list do not
     * reach it. Nothing is notified here, so the caller has to tell the RecyclerView, for example
     * with notifyDataSetChanged, before new items show.
     */
    public void setItems(List<TutorialBean.GreenBean> list) {
        items.clear();
        items.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and without attaching; RecyclerView adds the row
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_green_travel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TutorialBean.GreenBean item = items.get(position);
        // Glide ties the load to the cover view and fills it asynchronously; a recycled row's
        // earlier load is replaced, so an old cover does not land on a new item.
        Glide.with(holder.cover).load(item.getImgCover()).into(holder.cover);
        holder.topic.setText(item.getTopic());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView topic;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            topic = itemView.findViewById(R.id.tv_topic);
        }
    }
}
