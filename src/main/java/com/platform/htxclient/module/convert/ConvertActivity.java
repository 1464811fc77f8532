/*
 * Conversion form screen with two radio choices, five text inputs and a submit button. Its window
 * is marked secure so it cannot be captured in screenshots. onCreate sets the window flag, layout,
 * status bar color and input method manager. initView binds the views. initData attaches close,
 * radio and submit listeners, each built with this activity. initListener obtains the
 * ConvertViewModel. The static accessors give those outside objects the inputs, the selection
 * flag, the context and the view model. resultObserver ends a request by hiding the loading
 * indicator and showing the response message.
 */
package com.platform.htxclient.module.convert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;

import yedemo.ApiResponse;
import yedemo.ConvertClickListener;
import yedemo.ConvertRadioCListener;
import yedemo.ConvertRadioHListener;
import yedemo.ConvertViewModel;
import yedemo.LoadingHelper;
import yedemo.StatusBarHelper;
import yedemo.ToastUtil;
import yedemo.ViewModelHelper;

public class ConvertActivity extends BaseActivity {

    public ConvertViewModel viewModel;

    public ImageView closeButton;

    public RadioButton radioC;

    public RadioButton radioH;

    public EditText amountInput;

    public EditText moneyInput;

    public EditText walletInput;

    public EditText walletNameInput;

    public EditText phoneInput;

    public TextView convertButton;

    public InputMethodManager inputMethodManager;

    /**
     * Starts false. It is read and written only through the static isSelected and setSelected
     * pairs or directly, since it is public.
     */
    public boolean selected;

    public static boolean isSelected(ConvertActivity activity) {
        return activity.selected;
    }

    /**
     * Returns the value it just stored, so a caller can set the flag and test it in one
     * expression.
     */
    public static boolean setSelected(ConvertActivity activity, boolean selected) {
        activity.selected = selected;
        return selected;
    }

    public static EditText getAmountInput(ConvertActivity activity) {
        return activity.amountInput;
    }

    public static EditText getMoneyInput(ConvertActivity activity) {
        return activity.moneyInput;
    }

    public static EditText getWalletInput(ConvertActivity activity) {
        return activity.walletInput;
    }

    public static EditText getWalletNameInput(ConvertActivity activity) {
        return activity.walletNameInput;
    }

    public static EditText getPhoneInput(ConvertActivity activity) {
        return activity.phoneInput;
    }

    /**
     * Hands out the inherited context field, the same one used for the input method service and
     * the toast below.
     */
    public static Context getActivityContext(ConvertActivity activity) {
        return activity.context;
    }

    public static ConvertViewModel getViewModel(ConvertActivity activity) {
        return activity.viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_convert);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        // Uses the inherited context field, which must already be set once super.onCreate returns.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initView() {
        super.initView();
        closeButton = findViewById(R.id.iv_close);
        radioC = findViewById(R.id.rb_c);
        radioH = findViewById(R.id.rb_h);
        amountInput = findViewById(R.id.et_amount);
        moneyInput = findViewById(R.id.et_money);
        walletInput = findViewById(R.id.et_wallet);
        walletNameInput = findViewById(R.id.et_wallet_name);
        phoneInput = findViewById(R.id.et_phone);
        convertButton = findViewById(R.id.tv_convert);
    }

    @Override
    public void initData() {
        super.initData();
        closeButton.setOnClickListener(v -> this.finish());

        radioC.setOnCheckedChangeListener(new ConvertRadioCListener(this));

        radioH.setOnCheckedChangeListener(new ConvertRadioHListener(this));

        convertButton.setOnClickListener(new ConvertClickListener(this));

    }

    @Override
    public void initListener() {
        super.initListener();
        // This is the only place viewModel is assigned. getViewModel returns null until
        // initListener has run.
        viewModel = ViewModelHelper.getProvider(this).get(ConvertViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard using phoneInput's window token before the window goes away.
        // This needs initView to have bound phoneInput, or it throws NullPointerException.
        inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.onDestroy();
    }

    /**
     * Runs the same way for every response. It hides the loading indicator, then toasts whatever
     * message the response carries, without checking for success.
     */
    public Observer<ApiResponse<Object>> resultObserver = response -> {
        LoadingHelper.dismiss();
        ToastUtil.show(context, response.getMessage());
    };

    /**
     * Opens the conversion screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ConvertActivity.class);
        activity.startActivity(intent);
    }

}
