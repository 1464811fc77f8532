/*
 * Runs the home tab. When its view is created it wires the entry buttons, registers with EventBus,
 * shows the one-time guide, and starts and binds StepService once activity recognition is allowed.
 * Step counts travel over a Messenger pair: queryStepCount sends a what-0 message whose replyTo is
 * stepClient, and the service's what-1 reply updates the steps text. Server data comes through the
 * activity-scoped HomeViewModel and reloads on resume, on being shown again, on login and on asset
 * refresh events. Logout clears it, and onDestroyView unregisters and unbinds.
 */
package yedemo;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.platform.htxclient.R;
import com.platform.htxclient.bean.CarbonAssetBean;
import com.platform.htxclient.bean.EnergyInfoBean;
import com.platform.htxclient.module.common.CaptureActivity;
import com.platform.htxclient.module.home.EnergyFlake;
import com.platform.htxclient.module.login.LoginActivity;
import com.platform.htxclient.module.main.UserGuideActivity;
import com.platform.htxclient.module.mission.NewMissionActivity;
import com.platform.htxclient.module.news.NewsListActivity;
import com.platform.htxclient.module.notice.MessageTypeActivity;
import com.platform.htxclient.module.step.StepService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen's home tab: today's steps from StepService, the energy bubbles to collect, the
 * carbon assets and the unread red dot. A logged-in user's server data is reloaded whenever the tab
 * resumes or shows again, and on login; logout empties it.
 */
public class HomeFragment extends Fragment {
    /**
     * The AppConfig key that marks the home guide as shown; a new key would show the guide once
     * more to every user.
     */
    public static final String GUIDE_KEY = "home_guide";
    /**
     * Matched in onRequestPermissionsResult below; the guide and scan codes travel with screens
     * started from the activity.
     */
    public static final int REQUEST_GUIDE = 101;
    public static final int REQUEST_STEP_PERMISSION = 102;
    public static final int REQUEST_SCAN = 103;
    /**
     * The module id handed to the news list along with its title.
     */
    public static final String NEWS_MODULE = "1";

    public TextView stepsText;
    public TextView totalCalText;
    public TextView assetText;
    public EnergyFlake energyFlake;
    public View redDot;

    public HomeViewModel homeViewModel;

    /**
     * Gets the service's replies (what 1) to step queries.
     */
    public Messenger stepClient = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
        // stepsText is null until onViewCreated runs, so an early reply is dropped.
        if (msg.what == 1 && stepsText != null) {
            // StepManager reads the count out of the reply, and the string resource formats it.
            stepsText.setText(getString(R.string.txt_home_steps, StepManager.getInstance().getStepCount(msg)));
        }
        // Returning true marks every message as handled, so replies of other codes are dropped
        // too.
        return true;
    }));
    public Messenger stepService;
    /**
     * True only between a successful bindService and the unbind in onDestroyView, so the fragment
     * unbinds at most once and reload does not bind again.
     */
    private boolean stepBound;
    public ServiceConnection stepConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder for sending queries and asks at once, so the count shows without
            // waiting for the next reload.
            stepService = new Messenger(service);
            queryStepCount();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process goes; queries are skipped until the connection
            // returns.
            stepService = null;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepsText = view.findViewById(R.id.tv_steps);
        totalCalText = view.findViewById(R.id.tv_total_cal);
        assetText = view.findViewById(R.id.tv_asset);
        energyFlake = view.findViewById(R.id.energy_flake);
        redDot = view.findViewById(R.id.view_red_dot);

        // Scoped to the activity, so the ViewModel outlives this view.
        homeViewModel = ViewModelHelper.getProvider(requireActivity()).get(HomeViewModel.class);
        energyFlake.setOnItemClickListener((bubble, item) -> collectEnergy(item));
        // Entries: the message centre, the news, the new-user missions and the scanner, whose
        // result MainActivity hands to DeepLinkHandler.
        view.findViewById(R.id.tv_message).setOnClickListener(v -> MessageTypeActivity.start(requireActivity()));
        view.findViewById(R.id.tv_news).setOnClickListener(v -> NewsListActivity.start(requireActivity(),
                NEWS_MODULE, getString(R.string.txt_home_news)));
        // Missions need a login; without one the login screen opens instead.
        view.findViewById(R.id.tv_mission).setOnClickListener(v -> {
            if (UserManager.isLoggedIn()) {
                NewMissionActivity.start(requireActivity());
            } else {
                LoginActivity.start(requireActivity());
            }
        });
        view.findViewById(R.id.tv_scan).setOnClickListener(v -> CaptureActivity.startForResult(requireActivity(), REQUEST_SCAN));
        // Paired with the unregister in onDestroyView, so events reach only a fragment that has a
        // view. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);

        // The feature guide shows over the home tab once; its result goes to MainActivity.
        if (!AppConfig.getInstance().isGuideShown(GUIDE_KEY)) {
            // Marked before the guide starts, so leaving the screen before the guide closes still
            // counts it as shown.
            AppConfig.getInstance().markGuideShown(GUIDE_KEY);
            UserGuideActivity.start(requireActivity(), R.drawable.ic_home_guide, REQUEST_GUIDE);
        }

        // Below Android 10 this passes and the service starts at once.
        if (stepPermitted()) {
            startStepService();
        } else {
            // The fragment's own requestPermissions routes the answer to
            // onRequestPermissionsResult below.
            requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, REQUEST_STEP_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One permission is asked, so only the first result matters. A denial, or an empty array
        // from a cancelled request, leaves the service off until reload finds the permission
        // granted.
        if (requestCode == REQUEST_STEP_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startStepService();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /**
     * The main screen shows and hides its tabs, so coming back to this one reloads it as resuming does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload();
        }
    }

    /**
     * The user's data, and the steps, from a service that is started here once activity
     * recognition has been granted elsewhere.
     */
    private void reload() {
        // Without a login only the steps refresh, and the server views keep what they showed.
        if (UserManager.isLoggedIn()) {
            loadEnergy();
            loadCarbonAsset();
        }
        // stepBound keeps a bound service from being started and bound again on every resume.
        if (!stepBound && stepPermitted()) {
            startStepService();
        }
        // Does nothing until the connection is up; onServiceConnected asks then.
        queryStepCount();
    }

    /**
     * Activity recognition is a runtime permission from Android 10.
     */
    private boolean stepPermitted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views go, so no event handler reaches the red dot or texts
        // afterwards.
        EventBus.getDefault().unregister(this);
        // Unbinds only what was bound. The service was also started, and nothing here stops it.
        if (stepBound) {
            requireActivity().unbindService(stepConnection);
            stepBound = false;
            stepService = null;
        }
        super.onDestroyView();
    }

    /**
     * Started, so it keeps counting in the foreground, and bound, to ask it for the count.
     */
    private void startStepService() {
        Intent intent = new Intent(requireContext(), StepService.class);
        // From Android 8 this obliges StepService to call startForeground shortly after it starts.
        ContextCompat.startForegroundService(requireContext(), intent);
        // bindService returns false when binding cannot start, which leaves stepBound off so
        // reload tries again.
        stepBound = requireActivity().bindService(intent, stepConnection, Context.BIND_AUTO_CREATE);
    }

    private void queryStepCount() {
        if (stepService == null) {
            return;
        }
        // A what-0 message is the step query; replyTo tells the service where to send its what-1
        // answer.
        Message message = Message.obtain(null, 0);
        message.replyTo = stepClient;
        try {
            stepService.send(message);
        } catch (RemoteException e) {
            // A dead service only logs here; the next reload or reconnect asks again.
            e.printStackTrace();
        }
    }

    private void loadEnergy() {
        // Observed with the view's lifecycle, so the callback stops when the view is destroyed.
        homeViewModel.getEnergy().observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                // The total and the bubbles both come from this one response.
                totalCalText.setText(getString(R.string.txt_home_total_cal, response.getData().getTotalCal()));
                energyFlake.setDataList(response.getData().getDataList());
            } else {
                // A failure only toasts the server message and leaves the views as they were.
                ToastUtil.show(requireContext(), response.getMessage());
            }
        });
    }

    /**
     * A collected bubble leaves the flake and the assets reload, here and on every screen showing
     * them.
     */
    private void collectEnergy(EnergyInfoBean item) {
        homeViewModel.collectEnergy(item.getId()).observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                // The bubble is removed by id only after the server confirms, and the total comes
                // from the collect response instead of being recounted.
                energyFlake.removeBubble(item.getId());
                totalCalText.setText(getString(R.string.txt_home_total_cal, response.getData().getTotalCal()));
                // This fragment also receives the event, so onAssetRefresh reloads its own asset
                // text as well.
                EventBus.getDefault().post(new AssetRefreshEvent());
            } else {
                ToastUtil.show(requireContext(), response.getMessage());
            }
        });
    }

    private void loadCarbonAsset() {
        homeViewModel.getCarbonAsset().observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                CarbonAssetBean asset = response.getData();
                // The balance and the total reduced carbon, each with its unit, fill one formatted
                // string.
                assetText.setText(getString(R.string.txt_home_asset, asset.getBalanceEnergy(), asset.getBalanceEnergyUnit(),
                        asset.getTotalReduceCarbon(), asset.getTotalReduceCarbonUnit()));
            } else {
                ToastUtil.show(requireContext(), response.getMessage());
            }
        });
    }

    /**
     * MAIN_ORDERED queues the handler on the main thread, so a post from collectEnergy's callback
     * runs after that callback returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAssetRefresh(AssetRefreshEvent event) {
        loadCarbonAsset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLoginSuccess(LoginSuccessEvent event) {
        // Loads both server views for the user who just logged in, without waiting for the next
        // resume.
        loadEnergy();
        loadCarbonAsset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLogOut(LogOutEvent event) {
        // Clears what belongs to the logged-out user; the step count stays, as it comes from the
        // local service.
        redDot.setVisibility(View.GONE);
        energyFlake.setDataList(null);
        totalCalText.setText(null);
        assetText.setText(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onUnreadStatus(UnreadStatusEvent event) {
        // Two events drive the same red dot, and the one posted last decides.
        redDot.setVisibility(event.isUnread() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHasUnread(HasUnreadEvent event) {
        redDot.setVisibility(event.isHasUnread() ? View.VISIBLE : View.GONE);
    }
}
