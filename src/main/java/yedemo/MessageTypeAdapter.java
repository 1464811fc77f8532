/*
 * Shows the categories of a MessageTypeBean in item_message_type rows and reports a tapped row's
 * bean to a listener set by the screen. setData swaps the whole list, and each row's dot follows
 * its item's read flag.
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
import com.platform.htxclient.bean.MessageTypeBean;
import com.platform.htxclient.bean.MessageTypeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a message category: its name and a red dot while it has unread messages.
 */
public class MessageTypeAdapter extends RecyclerView.Adapter<MessageTypeAdapter.ViewHolder> {
    private final Context context;
    /**
     * Not final, because setData keeps the bean's own list instead of copying it, so later changes
     * to that list show up at the next bind.
     */
    private List<MessageTypeItemBean> items = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(MessageTypeItemBean typeItemBean);
    }

    public MessageTypeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null bean or list empties the list.
     */
    public void setData(MessageTypeBean bean) {
        // Falling back to a new empty list keeps getItemCount and onBindViewHolder from meeting a
        // null list.
        items = bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageTypeItemBean item = items.get(position);
        holder.name.setText(item.getTypeName());
        // GONE takes the dot out of the layout for read categories.
        holder.dot.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        // The click handler is set again at each bind, so a recycled row reports the item it now
        // shows. The null check runs at tap time, so a listener set after binding still gets the
        // tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View dot;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            dot = itemView.findViewById(R.id.v_dot);
        }
    }
}
