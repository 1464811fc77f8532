/*
 * Runs the app's main screen. Four tab fragments (home, rank, community, user) share one container
 * and are swapped in by selectTab, which also keeps the radio buttons in step by hand. Incoming
 * intents, at launch and through onNewIntent, are routed either to DeepLinkHandler or to a tab
 * chosen by an integer extra. LiveData from MainViewModel and AdsViewModel drives an update
 * dialog, an ad dialog and unread indicators; the unread state is re-broadcast as EventBus events,
 * and login, logout and message events register those observers again. Back must be pressed twice
 * within three seconds to leave.
 */
package com.platform.htxclient.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.platform.htxclient.R;
import com.platform.htxclient.app.MyApplication;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.AdsBean;
import com.platform.htxclient.bean.AdsPageBean;
import com.platform.htxclient.bean.AppVersionBean;
import com.platform.htxclient.bean.ScreenAdBean;
import com.platform.htxclient.bean.UnreadCount;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import yedemo.AdDialog;
import yedemo.AdsViewModel;
import yedemo.ApiResponse;
import yedemo.AppUpdateDialog;
import yedemo.AppUpdateListener;
import yedemo.CommunityFragment;
import yedemo.DeepLinkHandler;
import org.greenrobot.eventbus.EventBus;
import yedemo.FragmentUtil;
import yedemo.HasUnreadEvent;
import yedemo.HomeFragment;
import yedemo.LogOutEvent;
import yedemo.LoginSuccessEvent;
import yedemo.MainViewModel;
import yedemo.MessageChangedEvent;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import yedemo.RankFragment;
import yedemo.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import yedemo.UnreadStatusEvent;
import yedemo.UserFragment;
import yedemo.UserManager;
import yedemo.UserViewModel;
import yedemo.ViewModelHelper;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "MainActivity";

    /**
     * Integer extra read by handleIntent. 1 to 4 pick home, rank, community and user; -1 is the
     * default when the extra is absent. Any other value of 0 or more, such as 0 or 5, matches no
     * case but still ends handleIntent, so the launch-ad deep link is skipped.
     */
    public static final String EXTRA_FUNCTION = "main_activity_function";

    /////// widget ////////
    public RadioButton homeTab;

    public RadioButton rankTab;

    public RadioButton communityTab;

    public RadioButton userTab;

    /**
     * Hands out the activity's inherited context field.
     */
    public static Context getContext(MainActivity activity) {
        return activity.context;
    }

    /**
     * Fragment now on screen. It is passed to FragmentUtil.showFragment as the one being left and
     * replaced by that call's return value.
     */
    public Fragment currentFragment;

    /**
     * Index order must match TabType and the positions selectTab passes: 0 home, 1 rank, 2
     * community, 3 user.
     */
    public List<Fragment> fragments;

    /**
     * Null until the first selectTab call, so the first selection is never skipped as a repeat.
     */
    public TabType currentTab;

    /**
     * Starts at 0, so the first back press is always more than 3000 ms later and only shows the
     * toast.
     */
    public long lastBackPressTime;

    public MainViewModel mainViewModel;

    public UserViewModel userViewModel;

    public AdsViewModel adsViewModel;

    public enum TabType {
        TAB_MAIN,
        TAB_RANK,
        TAB_COMMUNITY,
        TAB_USER
    }


    /**
     * Registers only while logged in; a logged-out call does nothing. It is called from bindData,
     * onResume and every EventBus handler. Each repeat passes the same observer and owner, which
     * LiveData treats as already registered.
     */
    private void observeUnreadCount() {
        if (UserManager.isLoggedIn()) {
            mainViewModel.getUnreadCount().observe(this, unreadCountObserver);
        }
    }

    private void observeRedDot() {
        if (UserManager.isLoggedIn()) {
            mainViewModel.getRedDot().observe(this, redDotObserver);
        }
    }

    /**
     * The single colour state list is shared by all four tabs, so their text colour follows each
     * button's checked state. Each drawable goes in the top slot, above the label.
     */
    private void initTabIcons() {
        ColorStateList colorStateList = getResources().getColorStateList(R.color.txt_color_main_tab);
        homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_home_bg, 0, 0);
        homeTab.setTextColor(colorStateList);
        rankTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_rank_bg, 0, 0);
        rankTab.setTextColor(colorStateList);
        communityTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_community_bg, 0, 0);
        communityTab.setTextColor(colorStateList);
        userTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_user_bg, 0, 0);
        userTab.setTextColor(colorStateList);
    }

    /**
     * Tries the intent in a fixed order and stops at the first step that handles it: the data URI
     * through DeepLinkHandler, then the extras through DeepLinkHandler, then EXTRA_FUNCTION. If
     * none of them stops it, the pending launch-ad deep link runs. For example, a URI that
     * handleUrl rejects falls through to the extras.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            // 处理URL跳转
            if (DeepLinkHandler.getInstance().handleUrl(context, uri.toString())) {
                return;
            }
        }

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (DeepLinkHandler.getInstance().handleExtras(context, bundle)) {
                return;
            }

            // -1 marks the extra as absent, so only a value of 0 or more stops the chain below.
            int function = bundle.getInt(EXTRA_FUNCTION, -1);
            if (function >= 0) {
                switch (function) {
                    case 1:  // MAIN
                        selectTab(TabType.TAB_MAIN);
                        break;

                    case 2:  // RANK
                        selectTab(TabType.TAB_RANK);
                        break;

                    case 3:  // COMMUNITY
                        selectTab(TabType.TAB_COMMUNITY);
                        break;

                    case 4:  // USER
                        selectTab(TabType.TAB_USER);
                        break;
                }

                return;
            }
        }

        // 处理启动广告中的Deeplink跳转
        if (MyApplication.getInstance().isInitialized()) {
            // The flag is cleared before the ad is handled, so the launch ad runs at most once,
            // even if later intents reach here through onNewIntent.
            MyApplication.getInstance().setInitialized(false);
            ScreenAdBean screenAd = MyApplication.getInstance().getScreenAd();
            if (screenAd != null) {
                DeepLinkHandler.getInstance().handleScreenAd(context, screenAd);
            }
        }
    }

    @Override
    public void bindData() {
        // The version observer is attached before requestAppVersion starts the fetch. The ads
        // fetch here passes the arguments "1", "1".
        mainViewModel.getAppVersion()
                .observe(this, versionObserver);
        mainViewModel.requestAppVersion();

        observeRedDot();

        // 获取消息中心未读数
        observeUnreadCount();

        adsViewModel.getAds("1", "1")
                .observe(this, adsObserver);
    }

    @Override
    public void initData() {
        // The list is filled in TabType order before selectTab, because switchFragment indexes
        // into it. handleIntent runs last, so a function extra can move off the default home tab.
        // An extra of 1 hits selectTab's repeat check and changes nothing.
        fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);

        RankFragment rankFragment = new RankFragment();
        fragments.add(rankFragment);

        CommunityFragment communityFragment = new CommunityFragment();
        fragments.add(communityFragment);

        UserFragment userFragment = new UserFragment();
        fragments.add(userFragment);

        selectTab(TabType.TAB_MAIN);

        initTabIcons();

        handleIntent(getIntent());
    }

    @Override
    public void initView() {
        // Runs before any view lookup and before initData adds the new tab fragments.
        FragmentUtil.removeRestoredFragments(this);

        homeTab = findViewById(R.id.tab_home);
        rankTab = findViewById(R.id.tab_rank);
        communityTab = findViewById(R.id.tab_community);
        userTab = findViewById(R.id.tab_user);

        homeTab.setOnClickListener(this);
        rankTab.setOnClickListener(this);
        communityTab.setOnClickListener(this);
        userTab.setOnClickListener(this);

        // The three view models come from ViewModelHelper's provider keyed to this activity.
        // bindData and the observers below need them set before they run.
        mainViewModel = ViewModelHelper.getProvider(this).get(MainViewModel.class);
        adsViewModel = ViewModelHelper.getProvider(this).get(AdsViewModel.class);
        userViewModel = ViewModelHelper.getProvider(this).get(UserViewModel.class);
    }

    /**
     * Only RESULT_OK results are passed on, with their request code, to DeepLinkHandler. Cancelled
     * or failed results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            DeepLinkHandler.getInstance().handleActivityResult(this, requestCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // Every tab sends an analytics event with the user id and phone only when user info
        // exists; the tab is selected either way. Event names: home "First.click", rank
        // "List.click", community "Community.click", user "My.click".
        switch (view.getId()) {
            case R.id.tab_home:
                if (UserManager.getUserInfo() != null) {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("User_id", UserManager.getUserInfo().getUserId());
                    maps.put("User_phone", UserManager.getUserInfo().getPhone());
                    MobclickAgent.onEventObject(context, "First.click", maps);
                }
                selectTab(TabType.TAB_MAIN);
                break;

            case R.id.tab_rank:
                if (UserManager.getUserInfo() != null) {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("User_id", UserManager.getUserInfo().getUserId());
                    maps.put("User_phone", UserManager.getUserInfo().getPhone());
                    MobclickAgent.onEventObject(context, "List.click", maps);
                }
                selectTab(TabType.TAB_RANK);
                break;

            case R.id.tab_community:
                if (UserManager.getUserInfo() != null) {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("User_id", UserManager.getUserInfo().getUserId());
                    maps.put("User_phone", UserManager.getUserInfo().getPhone());
                    MobclickAgent.onEventObject(context, "Community.click", maps);
                }
                selectTab(TabType.TAB_COMMUNITY);
                break;

            case R.id.tab_user:
                if (UserManager.getUserInfo() != null) {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("User_id", UserManager.getUserInfo().getUserId());
                    maps.put("User_phone", UserManager.getUserInfo().getPhone());
                    MobclickAgent.onEventObject(context, "My.click", maps);
                }
                selectTab(TabType.TAB_USER);
                break;
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Registration is needed for the @Subscribe handlers below to receive events. onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        // Applies only on API 21 and 22, from LOLLIPOP up to but not including M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.tran4d_black));
        }

        // attach is given this activity before the user and config refresh calls.
        UserManager.attach(this);
        UserManager.refreshUser();

        UserManager.refreshConfig();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Back exits only if it comes within 3000 ms of the last recorded press. Otherwise it records
     * the time and shows a toast. Example: a press at 10000 ms shows the toast; one at 12500 ms
     * (gap 2500) exits; one at 14000 ms instead (gap 4000) shows the toast again and resets the
     * time. Returning true stops the default back handling from finishing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentMillis = System.currentTimeMillis();
            if (currentMillis - lastBackPressTime <= 3000) {
                exitApp();
            } else {
                lastBackPressTime = currentMillis;
                ToastUtil.show(context, getResources().getString(R.string.tip_close_app));
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Sends a fresh intent, for a running instance, through the same routing as a launch.
        handleIntent(intent);
    }

    /**
     * Re-checks login on every resume, so observers are attached once the user has logged in
     * elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 获取红点数
        observeRedDot();

        // 获取消息中心未读数
        observeUnreadCount();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread. After login the logged-in checks pass, so
     * the observers attach, and ads are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLoginSuccess(LoginSuccessEvent event) {
        // 获取红点数
        observeRedDot();

        // 获取消息中心未读数
        observeUnreadCount();
        adsViewModel.getAds("1", "1")
                .observe(this, adsObserver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLogOutSuccess(LogOutEvent event) {
        // 获取红点数
        observeRedDot();

        // 获取消息中心未读数
        observeUnreadCount();

        // After logout the two observe calls above do nothing, since UserManager no longer reports
        // a login. The JPush alias is deleted with sequence number 0.
        JPushInterface.deleteAlias(context, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageReadEvent(MessageChangedEvent event) {
        // 获取红点数
        observeRedDot();

        // 获取消息中心未读数
        observeUnreadCount();
    }

    /**
     * The function value becomes EXTRA_FUNCTION and is read by handleIntent; see that constant for
     * the accepted values.
     */
    public static void startWithFunction(Activity activity, int function) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_FUNCTION, function);
        activity.startActivity(intent);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * Copies only the data URI and the extras into the new intent. The source's action and flags
     * are not carried over.
     */
    public static void startWithIntent(Activity activity, Intent intent) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        if (intent != null) {
            if (intent.getData() != null) {
                newIntent.setData(intent.getData());
            }

            if (intent.getExtras() != null) {
                newIntent.putExtras(intent.getExtras());
            }
        }

        activity.startActivity(newIntent);
    }

    /**
     * position must be 0 to 3, matching fragments; any other value makes fragments.get throw.
     */
    public void switchFragment(int position) {
        currentFragment = FragmentUtil.showFragment(this, fragments.get(position), currentFragment, R.id.layout_fragment);
    }

    public void selectTab(TabType tabType) {
        // Choosing the tab already shown, for example tapping the active one, returns before any
        // view or fragment work.
        if (currentTab == tabType) {
            return;
        }

        currentTab = tabType;
        // Each case checks one button and unchecks the other three by hand, then shows the
        // fragment at the matching index.
        switch (tabType) {
            case TAB_MAIN:
                homeTab.setChecked(true);
                rankTab.setChecked(false);
                communityTab.setChecked(false);
                userTab.setChecked(false);
                switchFragment(0);
                break;

            case TAB_RANK:
                homeTab.setChecked(false);
                rankTab.setChecked(true);
                communityTab.setChecked(false);
                userTab.setChecked(false);
                switchFragment(1);
                break;

            case TAB_COMMUNITY:
                homeTab.setChecked(false);
                rankTab.setChecked(false);
                communityTab.setChecked(true);
                userTab.setChecked(false);
                switchFragment(2);
                break;

            case TAB_USER:
                homeTab.setChecked(false);
                rankTab.setChecked(false);
                communityTab.setChecked(false);
                userTab.setChecked(true);
                switchFragment(3);
                break;
        }
    }

    /**
     * Rebroadcasts the red-dot LiveData value as a HasUnreadEvent for other screens to pick up.
     */
    public Observer<Boolean> redDotObserver = hasUnread -> {
        HasUnreadEvent hasUnreadEvent = new HasUnreadEvent();
        hasUnreadEvent.setHasUnread(hasUnread);
        EventBus.getDefault().post(hasUnreadEvent);
    };

    /**
     * A failed or null response, or one without data, posts nothing. TextUtils.equals is
     * null-safe, so only the string "1" counts as unread; null, "0" or anything else posts false.
     */
    public Observer<ApiResponse<UnreadCount>> unreadCountObserver = response -> {
        if (response != null && response.isSuccess()) {
            if (response.getData() != null) {
                UnreadStatusEvent unreadStatusEvent = new UnreadStatusEvent();
                if (TextUtils.equals("1", response.getData().getIsUnread())) {
                    unreadStatusEvent.setUnread(true);
                } else {
                    unreadStatusEvent.setUnread(false);
                }
                EventBus.getDefault().post(unreadStatusEvent);
            }
        }
    };

    /**
     * Shows the update dialog on getTopActivity() only when the data says isUpdate. Its force flag
     * and an AppUpdateListener built from the same bean go with it.
     */
    public Observer<ApiResponse<AppVersionBean>> versionObserver = response -> {
        if (response.isSuccess()) {
            if (response.getData() != null) {
                AppVersionBean appVersionBean = response.getData();
                if (appVersionBean.isUpdate()) {
                    AppUpdateDialog appUpdateDialog = new AppUpdateDialog();
                    appUpdateDialog.show(getTopActivity(),
                            appVersionBean.getLastVersion(),
                            appVersionBean.getContent(),
                            appVersionBean.isForce(),
                            new AppUpdateListener(MainActivity.this, appVersionBean));
                }
            }
        }
    };

    /**
     * Only the first ad in the list is shown; a null or empty list shows nothing. A click on the
     * dialog sends an analytics event when user info exists, passes the ad to DeepLinkHandler and
     * dismisses the dialog. The dialog is centred, with the ad's own close and animation types.
     */
    public Observer<ApiResponse<AdsPageBean>> adsObserver = response -> {
        if (response != null && response.isSuccess()) {
            if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                return;
            }

            AdsBean adsBean = response.getData().getList().get(0);
            new AdDialog(MainActivity.this, adDialog -> {
                if (UserManager.getUserInfo() != null)
                {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("User_id", UserManager.getUserInfo().getUserId());
                    maps.put("User_phone", UserManager.getUserInfo().getPhone());
                    MobclickAgent.onEventObject(context,"activity.window",maps);
                }
                DeepLinkHandler.getInstance().handleAd(context, adsBean);
                adDialog.dismiss();
            }).show(adsBean.getImgUrl(), adsBean.getCloseType(), android.view.Gravity.CENTER, adsBean.getAnimationType());

        }
    };
}
