/*
 * Shows the login screen. onCreate marks the window FLAG_SECURE, which keeps its contents out of
 * screenshots and non-secure displays. It then sets the layout, paints the status bar white and
 * fetches the input method service. initView finds the close button and the content container,
 * initData puts a LoginFragment into that container, and initListener makes the close button
 * finish the activity. On destroy the soft keyboard is hidden. The static helpers start the screen
 * plainly, or for a result from an activity or a fragment.
 */
package com.platform.htxclient.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;

import yedemo.LoginFragment;
import yedemo.StatusBarHelper;

public class LoginActivity extends BaseActivity {

    /////// widget ////////

    public ImageView closeButton;

    public FrameLayout contentLayout;

    public InputMethodManager inputMethodManager;

    /**
     * Replace drops whatever fragment the container already holds and tags the new one
     * "LoginFragment". It reads contentLayout.getId(), so initView must have assigned
     * contentLayout before this runs.
     */
    private void addContentFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(
                contentLayout.getId(),
                new LoginFragment(),
                LoginFragment.class.getSimpleName());
        transaction.commit();
    }

    public static void start(Activity context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void initListener() {
        super.initListener();

        closeButton.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        super.initData();

        addContentFragment();
    }

    @Override
    public void initView() {
        super.initView();

        closeButton = findViewById(R.id.iv_close);

        contentLayout = findViewById(R.id.layout_content);
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_new_login);

        StatusBarHelper.setStatusBarColor(this, R.color.white);

        // Uses the inherited context field. onDestroy relies on the manager stored here.
        inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while contentLayout is still attached and can supply a
        // window token. It needs both initView and onCreate to have set their fields.
        inputMethodManager.hideSoftInputFromWindow(contentLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.onDestroy();
    }

    public static void startForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, LoginActivity.class), requestCode);
    }

    public static void startForResultFromFragment(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), requestCode);
    }
}
