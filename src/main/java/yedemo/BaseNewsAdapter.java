package yedemo;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: the first page replaces the rows, later pages append to them.
 */
public abstract class BaseNewsAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    protected final List<T> items = new ArrayList<>();

    public BaseNewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows. The callers pass 1 as flag; the rows are replaced whatever it is.
     */
    public void setData(List<T> list, int flag) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
