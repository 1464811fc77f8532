/*
 * A fragment that only inflates fragment_assistant; newInstance creates it with no arguments.
 */
package yedemo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.platform.htxclient.R;

/**
 * The help centre's content: the frequently asked questions and their answers.
 */
public class AssistantFragment extends Fragment {

    public static Fragment newInstance() {
        return new AssistantFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_assistant, container, false);
    }
}
