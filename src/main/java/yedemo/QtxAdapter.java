/*
 * Binds a list of headline beans into RecyclerView rows. Each row is inflated from item_qtx, and
 * its single TextView is set to the bean's headline. The list passed in is kept by reference, not
 * copied.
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
import com.platform.htxclient.bean.TutorialBean;

import java.util.List;

/**
 * The scrolling row of headlines.
 */
public class QtxAdapter extends RecyclerView.Adapter<QtxAdapter.ViewHolder> {
    private final Context context;
    /**
     * Because this is the caller's list, getItemCount follows its changes. The caller must notify
     * the adapter after changing it.
     */
    private final List<TutorialBean.QtxBean> items;

    public QtxAdapter(Context context, List<TutorialBean.QtxBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qtx, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.headLine.setText(items.get(position).getHeadLine());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the headline view once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView headLine;

        ViewHolder(View itemView) {
            super(itemView);
            headLine = itemView.findViewById(R.id.tv_head_line);
        }
    }
}
