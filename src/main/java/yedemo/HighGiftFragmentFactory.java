/*
 * Creates the gift page's list fragment. The fragment inflates fragment_list and fills its
 * RecyclerView with a GiftAdapter. It loads the gifts of its index_type argument through a
 * CommunityViewModel shared with the host activity.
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
 * The gift page's list fragments.
 */
public class HighGiftFragmentFactory {

    public static Fragment newInstance() {
        // Sets no arguments, so the caller must supply a bundle with "index_type" before the view
        // is made, or requireArguments throws in onViewCreated.
        return new GiftListFragment();
    }

    /**
     * The gifts of the type in its "index_type" argument: "1" in progress, "2" history.
     */
    public static class GiftListFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_list, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            RecyclerView list = view.findViewById(R.id.rv_list);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            GiftAdapter adapter = new GiftAdapter(getContext());
            list.setAdapter(adapter);
            // The ViewModel is scoped to the activity, so the gift tabs share one instance.
            // Observing with the view lifecycle owner stops updates once the view is destroyed.
            ViewModelHelper.getProvider(requireActivity()).get(CommunityViewModel.class)
                    .getGifts(requireArguments().getString("index_type"))
                    .observe(getViewLifecycleOwner(), response -> {
                        // A failure or missing data leaves the list as it was, without any
                        // message.
                        if (response.isSuccess() && response.getData() != null) {
                            adapter.setData(response.getData(), 1);
                        }
                    });
        }
    }
}
