/*
 * The constructor also gives the passed RecyclerView a seven-column grid, but it does not set
 * itself as that view's adapter. setData replaces the days with the bean's sign list, and a null
 * list empties the grid. Each bind sets the formatted day label, shows either the done text or the
 * prize with its unit, and marks the row as selected when that day is signed.
 */
package yedemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.bean.SignInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of the sign-in round in one row of seven: the day, its prize, signed days marked.
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {
    private final Context context;
    private final List<SignInfoBean.SignDayBean> days = new ArrayList<>();

    public SignAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        // With seven columns an eighth day wraps to a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
    }

    public void setData(SignInfoBean info) {
        days.clear();
        // A null sign list just clears the days instead of throwing.
        if (info.getSignList() != null) {
            days.addAll(info.getSignList());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sign_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SignInfoBean.SignDayBean day = days.get(position);
        holder.day.setText(context.getString(R.string.txt_sign_day, day.getDay()));
        // A signed day shows the done text in place of its prize.
        holder.prize.setText(day.isSign() ? context.getString(R.string.txt_sign_done) : day.getPrize() + day.getUnit());
        // Set on every bind, true or false, so a recycled row never keeps a previous day's mark.
        holder.itemView.setSelected(day.isSign());
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView prize;

        ViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tv_day);
            prize = itemView.findViewById(R.id.tv_prize);
        }
    }
}
