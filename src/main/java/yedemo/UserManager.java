package yedemo;

import androidx.fragment.app.FragmentActivity;

import com.platform.htxclient.bean.LocationLocalInfo;
import com.platform.htxclient.database.LocalDatabase;
import com.platform.htxclient.database.entity.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user, null when nobody is logged in, and the app's settings from the server.
 */
public class UserManager {
    private static UserInfoBean user;
    private static FragmentActivity activity;
    private static String servicePhone;
    private static LocationLocalInfo location;

    public static boolean isLoggedIn() {
        return user != null;
    }

    public static UserInfoBean getUserInfo() {
        return user;
    }

    /**
     * Takes back the user that the last login stored, at the app's start.
     */
    public static void restoreUser() {
        user = LocalDatabase.getInstance().getUserInfoDao().getUser();
    }

    /**
     * Keeps the user who just logged in, also in the database, as the only stored user.
     */
    public static void saveUser(UserInfoBean userInfo) {
        user = userInfo;
        UserInfoDao dao = LocalDatabase.getInstance().getUserInfoDao();
        dao.deleteAll();
        dao.insert(userInfo);
    }

    /**
     * Logs out: forgets the user, here and in the database.
     */
    public static void clearUser() {
        user = null;
        LocalDatabase.getInstance().getUserInfoDao().deleteAll();
        EventBus.getDefault().post(new LogOutEvent());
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
        if (!isLoggedIn()) {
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
