/*
 * onViewCreated finds the own-place views, sets up the list with a RankAdapter and gets
 * RankViewModel from the provider ViewModelHelper gives for the host activity. It then loads the
 * ranking. onHiddenChanged reloads whenever the tab is shown again. Each loadRank observes a fresh
 * LiveData tied to the view's lifecycle. A successful reply refills the list and either binds the
 * own place or shows the placeholder.
 */
package yedemo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.bean.EnergyRankBean;

/**
 * The main screen's rank tab: the energy ranking from the server with the user's own place,
 * loaded each time the tab is shown.
 */
public class RankFragment extends Fragment {
    private RankViewModel viewModel;
    private RankAdapter adapter;
    private TextView myRanking;
    private TextView myName;
    private TextView myEnergy;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        myRanking = view.findViewById(R.id.tv_my_ranking);
        myName = view.findViewById(R.id.tv_my_name);
        myEnergy = view.findViewById(R.id.tv_my_energy);
        RecyclerView list = view.findViewById(R.id.rv_rank);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankAdapter(getContext());
        list.setAdapter(adapter);
        // Must come before loadRank, which reads viewModel.
        viewModel = ViewModelHelper.getProvider(requireActivity()).get(RankViewModel.class);
        loadRank();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only on becoming visible, not on being hidden.
        if (!hidden) {
            loadRank();
        }
    }

    private void loadRank() {
        // Each call adds an observer to a new LiveData, which is removed when the fragment's view
        // is destroyed.
        viewModel.getRank().observe(getViewLifecycleOwner(), response -> {
            // A failed or empty reply leaves what is already on screen.
            if (!response.isSuccess() || response.getData() == null) {
                return;
            }
            // A null leaderboard list keeps the old rows, but the own place below is still
            // updated.
            if (response.getData().getLeaderboards() != null) {
                adapter.setData(response.getData().getLeaderboards(), 1);
            }
            EnergyRankBean own = response.getData().getLeaderboard();
            // No own entry means the user is not ranked: a dash, the not-ranked text and no
            // energy.
            if (own == null) {
                myRanking.setText("-");
                myName.setText(R.string.txt_rank_not_in);
                myEnergy.setText("");
            } else {
                RankAdapter.bind(own, myRanking, myName, myEnergy);
            }
        });
    }
}
