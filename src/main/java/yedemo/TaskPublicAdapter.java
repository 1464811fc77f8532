/*
 * Shows the community's public tasks and passes taps to an OnTaskClickListener. onBindViewHolder
 * fills the texts from the EnergyTaskPublicBean at a position. It shows the rule view only when
 * the task has an alert and the action button only when isClickEnable is true. Its click handlers
 * hand either the task or its alert rule to the listener.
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
import com.platform.htxclient.bean.EnergyTaskPublicBean;
import com.platform.htxclient.bean.EnergyTaskRuleBean;

/**
 * The community's public task row: title, description, reward, the rule link when the task has an
 * alert, and the task's button when it is clickable.
 */
public class TaskPublicAdapter extends BaseNewsAdapter<EnergyTaskPublicBean, TaskPublicAdapter.ViewHolder> {
    private final OnTaskClickListener listener;

    /**
     * The screen's callbacks: onTaskClick receives the whole task, while onRuleClick receives only
     * the task's alert rule.
     */
    public interface OnTaskClickListener {
        void onTaskClick(EnergyTaskPublicBean task);

        void onRuleClick(EnergyTaskRuleBean rule);
    }

    public TaskPublicAdapter(Context context, OnTaskClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_public, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnergyTaskPublicBean task = items.get(position);
        holder.title.setText(task.getTaskTitle());
        holder.desc.setText(task.getTaskDesc());
        holder.reward.setText(task.getRewardDesc());
        // Visibility is set both ways on every bind, because a recycled row may still show the
        // state of the task it held before.
        holder.rule.setVisibility(task.getAlert() == null ? View.GONE : View.VISIBLE);
        // The handler is set even when the rule view is hidden, since a GONE view takes no taps.
        // Each bind replaces the lambda, so it always holds the current row's task.
        holder.rule.setOnClickListener(v -> listener.onRuleClick(task.getAlert()));
        holder.button.setVisibility(task.isClickEnable() ? View.VISIBLE : View.GONE);
        holder.button.setText(task.getFunDesc());
        holder.button.setOnClickListener(v -> listener.onTaskClick(task));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;
        final TextView reward;
        final TextView rule;
        final TextView button;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            reward = itemView.findViewById(R.id.tv_reward);
            rule = itemView.findViewById(R.id.tv_rule);
            button = itemView.findViewById(R.id.tv_fun);
        }
    }
}
