/*
 * Shows the user's id and the state of five one-time tasks (sign-in, avatar upload, nickname
 * change, answering and browsing), and sends each task's button to the screen where that task is
 * done. bindData observes the user mission data from MissionViewModel, and missionObserver turns
 * each flag into a done or to-do look for its row. onResume calls bindData, so coming back from
 * any task screen fetches the flags again. initView runs from onCreate and registers this activity
 * as the click listener for the back view and the five task buttons. viewModel has to be set by
 * initListener before the first resume.
 */
package com.platform.htxclient.module.mission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.UserMissionBean;
import com.platform.htxclient.module.material.MaterialListActivity;
import com.platform.htxclient.module.personal.UserSettingActivity;
import com.platform.htxclient.module.sign.SignActivity;

import yedemo.ApiResponse;
import yedemo.MissionViewModel;
import yedemo.ViewModelHelper;
import yedemo.WebNavigator;

public class NewMissionActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backView;
    public ImageView roundOneImage;
    public TextView userIdLabel;
    public TextView userIdView;
    public ImageView roundTwoImage;
    public ImageView bubblesImage;
    public TextView kcalView;
    public ImageView roundThreeImage;
    public TextView checkText;
    public Button checkButton;
    public ConstraintLayout checkLayout;
    public TextView uploadText;
    public Button uploadButton;
    public ConstraintLayout uploadLayout;
    public TextView updateText;
    public Button updateButton;
    public ConstraintLayout updateLayout;
    public TextView answerText;
    public Button answerButton;
    public ConstraintLayout answerLayout;
    public TextView browseText;
    public Button browseButton;
    public ConstraintLayout browseLayout;

    public MissionViewModel viewModel;
    /**
     * Latest mission data that arrived non-null; it stays null until the first such response, and
     * a failed response keeps the previous value.
     */
    public UserMissionBean userMission;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewMissionActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mission);
        // Lets the layout draw beneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a task completed on another screen shows as done on return.
        bindData();
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.iv_black);
        roundOneImage = findViewById(R.id.iv_bg_round_one);
        userIdLabel = findViewById(R.id.tv_txt01);
        userIdView = findViewById(R.id.tv_count);
        roundTwoImage = findViewById(R.id.iv_bg_round_two);
        bubblesImage = findViewById(R.id.iv_new_bubbles);
        kcalView = findViewById(R.id.tv_kcal);
        roundThreeImage = findViewById(R.id.iv_bg_round_three);
        checkText = findViewById(R.id.tv_check);
        checkButton = findViewById(R.id.btn_check);
        checkLayout = findViewById(R.id.ll_check);
        uploadText = findViewById(R.id.tv_upload);
        uploadButton = findViewById(R.id.btn_upload);
        uploadLayout = findViewById(R.id.ll_upload);
        updateText = findViewById(R.id.tv_update);
        updateButton = findViewById(R.id.btn_update);
        updateLayout = findViewById(R.id.ll_update);
        answerText = findViewById(R.id.tv_answer_question);
        answerButton = findViewById(R.id.btn_answer_question);
        answerLayout = findViewById(R.id.ll_answer_question);
        browseText = findViewById(R.id.tv_browse);
        browseButton = findViewById(R.id.btn_browse);
        browseLayout = findViewById(R.id.ll_browse);
        backView.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        browseButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        // Uses viewModel, which is null until initListener runs.
        viewModel.getUserMission().observe(this, missionObserver);
    }

    public Observer<ApiResponse<UserMissionBean>> missionObserver = response -> {
        // A null response or null data only shows a short toast; the rows keep whatever they
        // showed before.
        if (response == null || response.getData() == null) {
            ToastUtils.showShort("网络开小差了");
        } else {
            userMission = response.getData();
            // Concatenating with an empty string turns the id into text, so setText takes it as
            // characters and not as a resource id.
            userIdView.setText("" + userMission.getUserId());
            // All five flags follow one pattern. Done shows 1/1, grey text on a white background
            // and a disabled button. Not done shows 0/1, white text on a blue background and an
            // enabled button.
            if (userMission.isSignFlag()) {
                checkText.setText("完成一次签到 （1/1）");
                checkButton.setTextColor(getResources().getColor(R.color.gray_BABABA));
                checkButton.setBackgroundResource(R.drawable.bg_btn_mission_white);
                checkButton.setText("已完成");
                // Disabling a completed button means onClick is not triggered by it until a later
                // response clears the flag.
                checkButton.setEnabled(false);
            } else {
                checkText.setText("完成一次签到 （0/1）");
                checkButton.setTextColor(getResources().getColor(R.color.white));
                checkButton.setBackgroundResource(R.drawable.bg_btn_mission_blue);
                checkButton.setText("去完成");
                checkButton.setEnabled(true);
            }
            // Avatar upload task; its button opens the user settings screen.
            if (userMission.isImgUrlFlag()) {
                uploadText.setText("上传头像 （1/1）");
                uploadButton.setTextColor(getResources().getColor(R.color.gray_BABABA));
                uploadButton.setBackgroundResource(R.drawable.bg_btn_mission_white);
                uploadButton.setText("已完成");
                uploadButton.setEnabled(false);
            } else {
                uploadText.setText("上传头像 （0/1）");
                uploadButton.setTextColor(getResources().getColor(R.color.white));
                uploadButton.setBackgroundResource(R.drawable.bg_btn_mission_blue);
                uploadButton.setText("去完成");
                uploadButton.setEnabled(true);
            }
            // Nickname task; it shares the settings screen with the avatar task.
            if (userMission.isUserNameFlag()) {
                updateText.setText("修改昵称 （1/1）");
                updateButton.setTextColor(getResources().getColor(R.color.gray_BABABA));
                updateButton.setBackgroundResource(R.drawable.bg_btn_mission_white);
                updateButton.setText("已完成");
                updateButton.setEnabled(false);
            } else {
                updateText.setText("修改昵称 （0/1）");
                updateButton.setTextColor(getResources().getColor(R.color.white));
                updateButton.setBackgroundResource(R.drawable.bg_btn_mission_blue);
                updateButton.setText("去完成");
                updateButton.setEnabled(true);
            }
            // Answer task; its button opens the URL held in userMission.
            if (userMission.isAnswerQuestionFlag()) {
                answerText.setText("完成一次答题 （1/1）");
                answerButton.setTextColor(getResources().getColor(R.color.gray_BABABA));
                answerButton.setBackgroundResource(R.drawable.bg_btn_mission_white);
                answerButton.setText("已完成");
                answerButton.setEnabled(false);
            } else {
                answerText.setText("完成一次答题 （0/1）");
                answerButton.setTextColor(getResources().getColor(R.color.white));
                answerButton.setBackgroundResource(R.drawable.bg_btn_mission_blue);
                answerButton.setText("去完成");
                answerButton.setEnabled(true);
            }
            // Browse task; its button opens the material list screen.
            if (userMission.isTutorialFlag()) {
                browseText.setText("浏览一次有料儿 （1/1）");
                browseButton.setTextColor(getResources().getColor(R.color.gray_BABABA));
                browseButton.setBackgroundResource(R.drawable.bg_btn_mission_white);
                browseButton.setText("已完成");
                browseButton.setEnabled(false);
            } else {
                browseText.setText("浏览一次有料儿 （0/1）");
                browseButton.setTextColor(getResources().getColor(R.color.white));
                browseButton.setBackgroundResource(R.drawable.bg_btn_mission_blue);
                browseButton.setText("去完成");
                browseButton.setEnabled(true);
            }
        }
    };

    @Override
    public void initListener() {
        // Creates the view model that bindData reads; without it, the first onResume fails on a
        // null reference.
        viewModel = ViewModelHelper.getProvider(this).get(MissionViewModel.class);
    }

    @Override
    public void onClick(View view) {
        // One handler serves all six views registered in initView, dispatched on the view id.
        switch (view.getId()) {
            case R.id.iv_black:
                finish();
                break;
            case R.id.btn_check:
                // Opens the sign screen; the resume that follows on return refreshes the sign
                // flag.
                SignActivity.start(this);
                break;
            case R.id.btn_answer_question:
                // Uses the URL from the latest successful mission response; none before it.
                if (userMission != null) {
                    WebNavigator.open(this, userMission.getUrl(),"1");
                }
                break;
            case R.id.btn_browse:
                MaterialListActivity.start(this);
                break;
            // The nickname and avatar buttons both fall through to the same settings screen.
            case R.id.btn_update:
            case R.id.btn_upload:
                UserSettingActivity.launch(this);
                break;
        }
    }
}
