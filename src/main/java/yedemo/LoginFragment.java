/*
 * sendCode and login both read the phone through phone(), which returns null after showing a
 * toast. Both then observe a LoginViewModel request with the view lifecycle, so the answers stop
 * once the view is destroyed. The view model comes from the activity's provider, so it is shared
 * with the activity and outlives this view.
 */
package yedemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.platform.htxclient.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The login form of LoginActivity: phone, "get code" with a countdown, the SMS code and login. On
 * success the user is kept, LoginSuccessEvent is posted and the activity answers RESULT_OK.
 */
public class LoginFragment extends Fragment {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private LoginViewModel viewModel;
    /**
     * This is null until the first successful code request; each later success replaces it with a
     * new timer.
     */
    private CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        etPhone = view.findViewById(R.id.et_phone);
        etCode = view.findViewById(R.id.et_code);
        tvGetCode = view.findViewById(R.id.tv_get_code);
        viewModel = ViewModelHelper.getProvider(requireActivity()).get(LoginViewModel.class);
        tvGetCode.setOnClickListener(v -> sendCode());
        view.findViewById(R.id.btn_login).setOnClickListener(v -> login());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled here so it does not keep updating tvGetCode after the view is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The phone typed, or a toast when it is empty.
     */
    private String phone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(requireContext(), R.string.txt_input_phone);
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        // The button stays disabled while the request runs, so repeated taps cannot send more
        // codes. It is enabled again only on failure; after a success, the countdown takes over.
        tvGetCode.setEnabled(false);
        viewModel.sendCode(phone).observe(getViewLifecycleOwner(), response -> {
            // The server's message is toasted whether the request succeeds or fails.
            ToastUtil.show(requireContext(), response.getMessage());
            if (response.isSuccess()) {
                startCountDown();
            } else {
                tvGetCode.setEnabled(true);
            }
        });
    }

    private void startCountDown() {
        // The countdown lasts 60000 ms and ticks every 1000 ms, which is 60 ticks.
        countDownTimer = new CodeCountDownTimer(tvGetCode, 60 * 1000, 1000).start();
    }

    private void login() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(requireContext(), R.string.txt_input_code);
            return;
        }
        // The popup is dismissed first thing in the observer, whatever the response.
        LoadingHelper.show(requireContext());
        viewModel.login(phone, code).observe(getViewLifecycleOwner(), response -> {
            LoadingHelper.dismiss();
            if (!response.isSuccess()) {
                ToastUtil.show(requireContext(), response.getMessage());
                return;
            }
            // The user is saved before the event is posted, so subscribers to LoginSuccessEvent
            // already see the logged-in state.
            UserManager.saveUser(response.getData());
            EventBus.getDefault().post(new LoginSuccessEvent());
            // RESULT_OK is what callers such as the REQUEST_LOGIN flow wait for before reloading
            // their page.
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
    }
}
