/*
 * Builds the list fragment for one state of the user's own tasks. The view inflates fragment_list,
 * and its RecyclerView gets a vertical layout and a TaskOwnAdapter. The task list from the
 * activity-scoped CommunityViewModel fills the adapter once a successful response arrives.
 */
package yedemo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;

/**
 * My tasks' list fragments.
 */
public class TaskFragmentFactory {

    public static Fragment newInstance() {
        return new TaskListFragment();
    }

    /**
     * The user's tasks in the state of its "index_type" argument (EnergyTaskOwnBean.TASK_TYPE_*).
     */
    public static class TaskListFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_list, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            RecyclerView list = view.findViewById(R.id.rv_list);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            TaskOwnAdapter adapter = new TaskOwnAdapter(getContext());
            list.setAdapter(adapter);
            // The ViewModel comes from the activity, so all these fragments share one
            // CommunityViewModel. requireArguments throws if the fragment has no argument bundle.
            ViewModelHelper.getProvider(requireActivity()).get(CommunityViewModel.class)
                    .getOwnTasks(requireArguments().getString("index_type"))
                    .observe(getViewLifecycleOwner(), response -> {
                        // A failed response, or one with no data or no list, leaves the adapter as
                        // it was. The observer is tied to the view's lifecycle, so it is removed
                        // when the view is destroyed.
                        if (response.isSuccess() && response.getData() != null && response.getData().getDataList() != null) {
                            adapter.setData(response.getData().getDataList(), 1);
                        }
                    });
        }
    }
}
