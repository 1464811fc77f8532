package yedemo;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * View models scoped to a screen.
 */
public class ViewModelHelper {

    public static ViewModelProvider getProvider(FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }
}
