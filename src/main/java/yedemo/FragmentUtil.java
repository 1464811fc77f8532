package yedemo;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Switches the fragment shown in a container, hiding the current one.
 */
public class FragmentUtil {

    /**
     * Drops fragments that the system restored, so that a recreated screen starts with its own new
     * ones and they do not overlap.
     */
    public static void removeRestoredFragments(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getFragments().isEmpty()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }

    public static Fragment showFragment(FragmentActivity activity, Fragment toShow, Fragment current, @IdRes int containerId) {
        if (toShow == current) {
            return current;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (toShow.isAdded()) {
            transaction.show(toShow);
        } else {
            transaction.add(containerId, toShow);
        }
        transaction.commitAllowingStateLoss();
        return toShow;
    }
}
