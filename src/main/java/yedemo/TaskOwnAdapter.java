/*
 * Shows the user's own tasks as rows from item_task_own. Each row's ViewHolder finds its title,
 * description and reward views once, and onBindViewHolder copies the three texts of the
 * EnergyTaskOwnBean at that position into them.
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
import com.platform.htxclient.bean.EnergyTaskOwnBean;

/**
 * One of the user's own tasks: title, description and reward.
 */
public class TaskOwnAdapter extends BaseNewsAdapter<EnergyTaskOwnBean, TaskOwnAdapter.ViewHolder> {

    public TaskOwnAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_own, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnergyTaskOwnBean task = items.get(position);
        holder.title.setText(task.getTaskTitle());
        holder.desc.setText(task.getTaskDesc());
        holder.reward.setText(task.getRewardDesc());
    }

    /**
     * Holding the views saves a findViewById on every bind; a recycled row only has its texts
     * replaced.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;
        final TextView reward;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            reward = itemView.findViewById(R.id.tv_reward);
        }
    }
}
