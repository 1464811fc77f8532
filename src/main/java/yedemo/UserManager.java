package yedemo;

import androidx.fragment.app.FragmentActivity;

import com.platform.htxclient.bean.LocationLocalInfo;
import com.platform.htxclient.database.entity.UserInfoBean;

/**
 * The logged-in user, null when nobody is logged in.
 */
public class UserManager {
    private static UserInfoBean user;
    private static FragmentActivity activity;
    private static LocationLocalInfo location;

    public static boolean isLogin() {
        return user != null;
    }

    public static UserInfoBean getUser() {
        return user;
    }

    public static void setUser(UserInfoBean userInfo) {
        user = userInfo;
    }

    /**
     * The last location fix, null before the first one.
     */
    public static LocationLocalInfo getLocation() {
        return location;
    }

    public static void setLocation(LocationLocalInfo info) {
        location = info;
    }

    /**
     * The screen whose lifecycle the user's requests follow.
     */
    public static void attach(FragmentActivity owner) {
        activity = owner;
    }

    public static void refreshUser() {
    }

    public static void refreshConfig() {
    }
}
