/*
 * A help screen that shows AssistantFragment in its content area and offers two entries: one to
 * the feedback screen and one to the question-contact chat. Both entries need a logged-in user.
 * When nobody is logged in, a click records which screen was asked for in one of two pending flags
 * and starts login for a result. onActivityResult then opens the recorded screen once login
 * returns RESULT_OK.
 */
package com.platform.htxclient.module.personal.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.module.login.LoginActivity;

import yedemo.AssistantFragment;
import yedemo.CustomerViewModel;
import yedemo.StatusBarHelper;
import yedemo.UserManager;
import yedemo.ViewModelHelper;

public class AssistantActivity extends BaseActivity {
  public TextView titleText;
  public View titleLayout;
  public ImageView backButton;
  public ImageView questionCallbackButton;
  public ImageView connectCustomerButton;

  public CustomerViewModel viewModel;

  /**
   * Each logged-out click sets one flag and clears the other, so at most one is true and a
   * successful login opens only the screen last asked for.
   */
  public boolean pendingQuestionContact = false;
  public boolean pendingFeedBack = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_assistant);
    StatusBarHelper.setStatusBarColor(this, R.color.white);
  }

  @Override
  public void initView() {
    super.initView();
    titleText = findViewById(R.id.tv_title);
    titleLayout = findViewById(R.id.layout_title);
    backButton = findViewById(R.id.iv_left);
    connectCustomerButton = findViewById(R.id.iv_help_connect_customer);
    questionCallbackButton = findViewById(R.id.iv_help_question_callback);
  }

  @Override
  public void initData() {
    super.initData();
    // Back simply closes this screen and returns to whatever launched it.
    backButton.setOnClickListener(view -> finish());
    questionCallbackButton.setOnClickListener(
        view -> {
          if (UserManager.isLoggedIn()) {
            FeedBackActivity.start((Activity) context);
          } else {
            pendingFeedBack = true;
            pendingQuestionContact = false;
            // The request code comes from FeedBackActivity.REQUEST_LOGIN (100) for both buttons,
            // and onActivityResult compares against that same constant.
            LoginActivity.startForResult((Activity) context, FeedBackActivity.REQUEST_LOGIN);
          }
        });
    connectCustomerButton.setOnClickListener(
        view -> {
          if (UserManager.isLoggedIn()) {
            QuestionContactActivity.start((Activity) context);
          } else {
            pendingFeedBack = false;
            pendingQuestionContact = true;
            LoginActivity.startForResult((Activity) context, FeedBackActivity.REQUEST_LOGIN);
          }
        });
  }

  @Override
  public void initListener() {
    super.initListener();
    // The view model is obtained here, so it exists only once initListener has run.
    viewModel = ViewModelHelper.getProvider(this).get(CustomerViewModel.class);
    backButton.setImageResource(R.drawable.ic_back_black);
    titleText.setText(R.string.title_assistant);
    titleLayout.setBackgroundResource(R.color.white);

    backButton.setImageResource(R.drawable.ic_back_black);
    titleText.setText(R.string.title_assistant);
    titleLayout.setBackgroundResource(R.color.white);
    // replace removes any fragment already in layout_content before adding a fresh
    // AssistantFragment, so this screen never holds two stacked copies; commit is applied
    // asynchronously by the fragment manager.
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.layout_content, AssistantFragment.newInstance());
    fragmentTransaction.commit();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed login gives a result other than RESULT_OK, so nothing opens and the
    // pending flags keep their values.
    if (requestCode == FeedBackActivity.REQUEST_LOGIN && resultCode == RESULT_OK) {
      if (pendingFeedBack) {
        FeedBackActivity.start((Activity) context);
      }
      if (pendingQuestionContact) {
        QuestionContactActivity.start((Activity) context);
      }
    }
  }

  /**
   * Callers launch this screen through this helper, which builds an explicit intent for this
   * class.
   */
  public static void start(Activity context) {
    Intent intent = new Intent(context, AssistantActivity.class);
    context.startActivity(intent);
  }
}
