/*
 * Binds LifeBean items, held in the items list of BaseNewsAdapter, to cards inflated from
 * item_material. Each bind loads the cover with Glide and sets the topic and kind texts.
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
import com.platform.htxclient.bean.LifeBean;

/**
 * A material card of the two-column list: cover, topic and kind.
 */
public class MaterialListAdapter extends BaseNewsAdapter<LifeBean, MaterialListAdapter.ViewHolder> {

    public MaterialListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps item_material's layout params,
        // while RecyclerView adds the card itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_material, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LifeBean item = items.get(position);
        // The request is tied to the image view, so Glide drops a recycled card's earlier load
        // before starting this one.
        Glide.with(holder.cover).load(item.getImgCover()).into(holder.cover);
        holder.topic.setText(item.getTopic());
        holder.classify.setText(item.getClassify());
    }

    /**
     * Looks up the three views once per card, so each bind only sets their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView topic;
        final TextView classify;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            topic = itemView.findViewById(R.id.tv_topic);
            classify = itemView.findViewById(R.id.tv_classify);
        }
    }
}
