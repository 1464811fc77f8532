/*
 * Uses the context and items from BaseNewsAdapter, inflates each row from item_rank and fills it
 * through the static bind. RankFragment calls the same bind for the user's own place, so both rows
 * are filled the same way.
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
import com.platform.htxclient.bean.EnergyRankBean;

/**
 * One place of the energy ranking: the place, the nickname and the energy with its unit.
 */
public class RankAdapter extends BaseNewsAdapter<EnergyRankBean, RankAdapter.ViewHolder> {

    public RankAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // items comes from BaseNewsAdapter, as filled by its setData.
        bind(items.get(position), holder.ranking, holder.name, holder.energy);
    }

    /**
     * Also fills the rank tab's own place.
     */
    public static void bind(EnergyRankBean rank, TextView ranking, TextView name, TextView energy) {
        ranking.setText(rank.getRanking());
        name.setText(rank.getNickName());
        energy.setText(rank.getEnergy() + rank.getEnergyUnit());
    }

    /**
     * Finds the three text views once per inflated row, so binding only sets their texts.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ranking;
        final TextView name;
        final TextView energy;

        ViewHolder(View itemView) {
            super(itemView);
            ranking = itemView.findViewById(R.id.tv_ranking);
            name = itemView.findViewById(R.id.tv_name);
            energy = itemView.findViewById(R.id.tv_energy);
        }
    }
}
