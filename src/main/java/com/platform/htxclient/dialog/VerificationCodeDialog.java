/*
 * Bottom popup that sends a verification code by text message to the signed-in user's phone and
 * reports the result of checking it. onCreate gets a VerificationViewModel, attaches the listeners
 * and calls sendCode at once, so each creation of the popup sends a new request. Replies arrive
 * through two LiveData observers: sendCodeObserver starts a 60-second countdown and shows the
 * server message, and verifyObserver posts a VerificationEvent on the default EventBus. The
 * context is cast to FragmentActivity, LifecycleOwner and Activity, so it must be a
 * FragmentActivity.
 */
package com.platform.htxclient.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.platform.htxclient.R;
import com.platform.htxclient.bean.VerificationBean;
import com.platform.htxclient.widget.VerificationCodeView;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import yedemo.ActivityHelper;
import yedemo.ApiResponse;
import yedemo.CloseClickListener;
import yedemo.CodeCompleteListener;
import yedemo.CodeCountDownTimer;
import yedemo.CryptoHelper;
import yedemo.GetCodeClickListener;
import yedemo.LoadingHelper;
import yedemo.PhoneFormatter;
import yedemo.RandomHelper;
import yedemo.UserManager;
import yedemo.VerificationEvent;
import yedemo.VerificationViewModel;
import yedemo.ViewModelHelper;

public class VerificationCodeDialog extends BottomPopupView {
    public Context context;
    public ImageView ivClose;
    public TextView tvError;
    public TextView tvGetCode;
    public TextView tvPhone;
    public VerificationCodeView codeView;
    public VerificationViewModel viewModel;
    public boolean codeEnabled = true;

    public VerificationCodeDialog(@NotNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_verification_code;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Throws ClassCastException unless the popup was created with a FragmentActivity.
        viewModel = ViewModelHelper.getProvider((FragmentActivity) context)
                .get(VerificationViewModel.class);
        initViews();
        sendCode();
    }

    /**
     * Sends a code to the user's phone, on opening and on "get code".
     */
    public void sendCode() {
        // Shown before the request goes out; sendCodeObserver hides it again, or the catch below.
        LoadingHelper.show(context);
        try {
            String phone = UserManager.getUserInfo().getPhone();
            // A new 16-character random string is made for each request. The same value is passed
            // to encrypt and sent with the request alongside the ciphertext.
            String ivKey = RandomHelper.randomString(16);
            String encrypted = CryptoHelper.encrypt(phone, "REPLACE_WITH_KEY", ivKey);
            // Each call adds sendCodeObserver to the LiveData returned by this request, with the
            // activity as lifecycle owner.
            viewModel.sendCode(phone, encrypted, ivKey)
                    .observe((LifecycleOwner) context, sendCodeObserver);
        } catch (Exception e) {
            // Hides the spinner when reading the phone number, encrypting or sending throws,
            // because no observer will then run to hide it.
            LoadingHelper.dismiss();
            e.printStackTrace();
        }
    }

    private void initViews() {
        ivClose = findViewById(R.id.iv_close);
        tvError = findViewById(R.id.tv_error);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvPhone = findViewById(R.id.tv_phone);
        codeView = findViewById(R.id.verificationCodeView);
        // Only the masked form of the phone number is shown in the message.
        String hiddenPhone = PhoneFormatter.mask(UserManager.getUserInfo().getPhone());
        tvPhone.setText("已向您的手机号" + hiddenPhone + "发送短信验证码");

        tvGetCode.setOnClickListener(new GetCodeClickListener(this));
        codeView.setOnVerificationCodeCompleteListener(new CodeCompleteListener(this));
        ivClose.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Any non-null response starts the countdown and shows its message, whatever its code. A null
     * response only hides the spinner.
     */
    public Observer<ApiResponse<Object>> sendCodeObserver = apiResponse -> {
        LoadingHelper.dismiss();
        if (apiResponse == null) {
            return;
        }
        startCountDown();
        String message = apiResponse.getMessage();
        ToastUtils.showShort(message);
    };

    private void startCountDown() {
        // 60,000 ms in total, ticking every 1,000 ms, which gives 60 ticks. Each call creates and
        // starts a new timer.
        CodeCountDownTimer countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    public Observer<ApiResponse<VerificationBean>> verifyObserver = apiResponse -> {
        LoadingHelper.dismiss();
        if (apiResponse == null) {
            return;
        }
        VerificationEvent verificationEvent = new VerificationEvent();
        verificationEvent.setCode(apiResponse.getCode());
        // On success the error text is hidden, an event with success set to true is posted, the
        // popup is dismissed and the hosting activity is finished. Any other code shows the error
        // text and posts success set to false, and the popup stays open for another try.
        if (TextUtils.equals(ApiResponse.CODE_SUCCESS, apiResponse.getCode())) {
            tvError.setVisibility(View.GONE);
            verificationEvent.setSuccess(true);
            EventBus.getDefault().post(verificationEvent);
            dismiss();
            ActivityHelper.finish((Activity) context);
        } else {
            tvError.setVisibility(View.VISIBLE);
            verificationEvent.setSuccess(false);
            EventBus.getDefault().post(verificationEvent);
        }
    };

    // Accessors used by the dialog's listener classes.
    public static TextView getTvGetCode(VerificationCodeDialog dialog) {
        return dialog.tvGetCode;
    }

    public static void runCountDown(VerificationCodeDialog dialog) {
        dialog.startCountDown();
    }

    public static Context getDialogContext(VerificationCodeDialog dialog) {
        return dialog.context;
    }

    public static Observer getSendCodeObserver(VerificationCodeDialog dialog) {
        return dialog.sendCodeObserver;
    }

    public static VerificationViewModel getViewModel(VerificationCodeDialog dialog) {
        return dialog.viewModel;
    }

    public static Observer getVerifyObserver(VerificationCodeDialog dialog) {
        return dialog.verifyObserver;
    }

    public static TextView getTvError(VerificationCodeDialog dialog) {
        return dialog.tvError;
    }
}
