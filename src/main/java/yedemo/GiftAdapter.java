/*
 * Shows each GiftBean as an item_gift row with its title and description. The inflating context
 * and the items list come from BaseNewsAdapter; this class only creates and binds rows.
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
import com.platform.htxclient.bean.GiftBean;

/**
 * One gift: its title and description.
 */
public class GiftAdapter extends BaseNewsAdapter<GiftBean, GiftAdapter.ViewHolder> {

    public GiftAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView lays the row out with the
        // parent's layout params and adds it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the inherited items list directly.
        GiftBean gift = items.get(position);
        holder.title.setText(gift.getTitle());
        holder.desc.setText(gift.getDesc());
    }

    /**
     * Looks up the two text views once per row instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
