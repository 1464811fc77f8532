/*
 * Runs the user tab: onCreateView binds the header views and each entry's click handler, and
 * showUser fills the header from UserManager's cached user, or shows the login entry when there is
 * none. The header is redrawn on each onResume and on the login and logout events, which the
 * fragment receives through EventBus from onCreate until onDestroy. The profile and real-name
 * entries open LoginActivity when no user is logged in.
 */
package yedemo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.platform.htxclient.R;
import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.module.convert.ConvertActivity;
import com.platform.htxclient.module.login.LoginActivity;
import com.platform.htxclient.module.notice.MessageTypeActivity;
import com.platform.htxclient.module.payment.PaymentMangerActivity;
import com.platform.htxclient.module.personal.customer.AdviseActivity;
import com.platform.htxclient.module.personal.customer.AssistantActivity;
import com.platform.htxclient.module.personal.UserRealInfoActivity;
import com.platform.htxclient.module.personal.UserSettingActivity;
import com.platform.htxclient.module.settings.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen's user tab: the user's avatar, nickname and masked phone, or a login entry; the
 * entries to the profile and the real-name info, which ask for a login first, to the messages and the
 * settings.
 */
public class UserFragment extends Fragment {
    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvPhone;
    private TextView tvLogin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than with the view means events can arrive while no view
        // exists, which showUser guards against.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvNickName = view.findViewById(R.id.tv_nick_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvLogin = view.findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(v -> LoginActivity.start(requireActivity()));
        // Both gated entries check UserManager.isLoggedIn at tap time rather than when the view
        // was built, so a login made in between counts.
        view.findViewById(R.id.layout_profile).setOnClickListener(v -> {
            if (UserManager.isLoggedIn()) {
                UserSettingActivity.launch(requireActivity());
            } else {
                LoginActivity.start(requireActivity());
            }
        });
        view.findViewById(R.id.layout_real_info).setOnClickListener(v -> {
            if (UserManager.isLoggedIn()) {
                UserRealInfoActivity.launch(requireActivity());
            } else {
                LoginActivity.start(requireActivity());
            }
        });
        // The entries from here on open their screens without a login check.
        view.findViewById(R.id.layout_message).setOnClickListener(v -> MessageTypeActivity.start(requireActivity()));
        view.findViewById(R.id.layout_setting).setOnClickListener(v -> SettingActivity.start(requireActivity()));
        view.findViewById(R.id.layout_convert).setOnClickListener(v -> ConvertActivity.start(requireActivity()));
        view.findViewById(R.id.layout_assistant).setOnClickListener(v -> AssistantActivity.start(requireActivity()));
        view.findViewById(R.id.layout_advise).setOnClickListener(v -> AdviseActivity.launch(requireActivity()));
        view.findViewById(R.id.layout_payment).setOnClickListener(v -> PaymentMangerActivity.launch(requireActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on resume picks up changes made on other screens that post no event, such as a
        // new avatar that UploadObserver stores on the cached user.
        showUser();
    }

    /**
     * MAIN delivery keeps showUser's view updates on the main thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        showUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOut(LogOutEvent event) {
        showUser();
    }

    private void showUser() {
        // Between onDestroyView and onDestroy the fragment is still registered but has no view, so
        // an event arriving then must not touch the old view fields.
        if (getView() == null) {
            return;
        }
        UserInfoBean user = UserManager.getUserInfo();
        boolean loggedIn = user != null;
        tvLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        tvNickName.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        tvPhone.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Loading null when logged out replaces the last user's picture instead of leaving it on
        // screen.
        Glide.with(ivAvatar).load(loggedIn ? user.getImage() : null).apply(ImageOptions.avatarOptions()).into(ivAvatar);
        // The texts are set only when logged in; when logged out both views are hidden, so their
        // old texts are not seen.
        if (loggedIn) {
            tvNickName.setText(user.getNickName());
            tvPhone.setText(PhoneFormatter.mask(user.getPhone()));
        }
    }
}
