package yedemo;

import androidx.fragment.app.FragmentActivity;

import com.platform.htxclient.bean.LocationLocalInfo;
import com.platform.htxclient.database.entity.UserInfoBean;

/**
 * The logged-in user, null when nobody is logged in, and the app's settings from the server.
 */
public class UserManager {
    private static UserInfoBean user;
    private static FragmentActivity activity;
    private static String servicePhone;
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

    public static String getServicePhone() {
        return servicePhone;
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

    /**
     * Takes the profile the server has for the logged-in user's token.
     */
    public static void refreshUser() {
        if (!isLogin()) {
            return;
        }
        ViewModelHelper.getProvider(activity).get(UserViewModel.class).getUserInfo().observe(activity, response -> {
            if (response.isSuccess() && user != null) {
                user.setNickName(response.getData().getNickName());
                user.setImage(response.getData().getImage());
                user.setPhone(response.getData().getPhone());
            }
        });
    }

    public static void refreshConfig() {
        ViewModelHelper.getProvider(activity).get(UserViewModel.class).getConfig().observe(activity, response -> {
            if (response.isSuccess()) {
                servicePhone = response.getData().getServicePhone();
            }
        });
    }
}
