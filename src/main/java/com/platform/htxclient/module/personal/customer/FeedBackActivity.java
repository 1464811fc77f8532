/*
 * Collects a feedback report made of a question type, a description and up to three pictures, and
 * submits it through CustomerViewModel. Separate listener classes receive this activity and read
 * or write its state through the static accessors below. A submit tap passes checkInput, then a
 * one-second throttle. If pictures are attached, each one is uploaded, and uploadCallback gathers
 * the returned URLs until their number equals the picture count. Then uploadFeedback sends the
 * report, and submitCallback either shows a result dialog that closes the screen or shows a toast
 * with the server message.
 */
package com.platform.htxclient.module.personal.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.clib.view.MGridView;
import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.QuestTypeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import yedemo.ApiResponse;
import yedemo.AppUpdateDialog;
import yedemo.CryptoHelper;
import yedemo.CustomerViewModel;
import yedemo.ImageCompressor;
import yedemo.LoadingHelper;
import yedemo.PictureAdapter;
import yedemo.PictureClickListener;
import yedemo.PictureCompressCallback;
import yedemo.QuestionTypeAdapter;
import yedemo.QuestionTypeClickListener;
import yedemo.FeedBackTextWatcher;
import yedemo.BackClickListener;
import yedemo.RandomHelper;
import yedemo.StatusBarHelper;
import yedemo.StringUtil;
import yedemo.ToastUtil;
import yedemo.UserManager;
import yedemo.ViewModelHelper;

/**
 * 反馈意见
 */
public class FeedBackActivity extends BaseActivity {
  public View titleLayout;
  public TextView titleText;
  public ImageView backButton;
  public EditText contentEdit;
  public RecyclerView questionList;
  public MGridView pictureGrid;
  public TextView lengthText;
  public TextView picCountText;
  public TextView submitButton;

  public CustomerViewModel viewModel;

  public QuestionTypeAdapter questionAdapter;
  public PictureAdapter pictureAdapter;

  /**
   * Preset in initListener to the id of the first parsed question type; afterwards changed through
   * setQuestionType.
   */
  public String questionType;
  /**
   * Written only through setProblemDesc; checkInput refuses to submit while it is empty.
   */
  public String problemDesc;
  public String phone;

  /**
   * Filled by uploadCallback. It is cleared at the start of every upload round and whenever an
   * upload fails.
   */
  public ArrayList<String> uploadedUrls = new ArrayList<>();
  /**
   * Replaced by the picker's result list in onActivityResult, or reset to empty when nothing was
   * picked.
   */
  public ArrayList<String> selectedPaths = new ArrayList<>();

  /**
   * Also used by AssistantActivity as its login request code.
   */
  public static final int REQUEST_LOGIN = 100;

  /**
   * Matched in onActivityResult to read the picker's result.
   */
  public static final int REQUEST_PICK_IMAGE = 30001;

  // Accessors used by the listener classes.
  public static String getProblemDesc(FeedBackActivity activity) {
    return activity.problemDesc;
  }

  public static EditText getContentEdit(FeedBackActivity activity) {
    return activity.contentEdit;
  }

  public static TextView getLengthText(FeedBackActivity activity) {
    return activity.lengthText;
  }

  public static Context getPageContext(FeedBackActivity activity) {
    return activity.context;
  }

  /**
   * Returns the raw ArrayList type, so callers get unchecked elements.
   */
  public static ArrayList getSelectedPaths(FeedBackActivity activity) {
    return activity.selectedPaths;
  }

  public static TextView getPicCountText(FeedBackActivity activity) {
    return activity.picCountText;
  }

  public static PictureAdapter getPictureAdapter(FeedBackActivity activity) {
    return activity.pictureAdapter;
  }

  /**
   * Both setters return the value they store, so a caller can assign and use it in one expression.
   */
  public static String setProblemDesc(FeedBackActivity activity, String value) {
    activity.problemDesc = value;
    return value;
  }

  public static String setQuestionType(FeedBackActivity activity, String value) {
    activity.questionType = value;
    return value;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawableResource(R.color.white);
    setContentView(R.layout.activity_feed_back);
    StatusBarHelper.setStatusBarColor(this, R.color.white);
  }

  @Override
  public void initView() {
    super.initView();
    titleText = findViewById(R.id.tv_title);
    titleLayout = findViewById(R.id.layout_title);
    contentEdit = findViewById(R.id.et_content);
    backButton = findViewById(R.id.iv_left);
    submitButton = findViewById(R.id.btn_submit);
    questionList = findViewById(R.id.rv_questions);
    picCountText = findViewById(R.id.tv_pic_count);
    lengthText = findViewById(R.id.tv_length);
    pictureGrid = findViewById(R.id.gv_pictures);
  }

  @SuppressLint("CheckResult")
  @Override
  public void initData() {
    super.initData();
    backButton.setOnClickListener(new BackClickListener(this));
    contentEdit.addTextChangedListener(new FeedBackTextWatcher(this));
    // pictureAdapter at the next line is created in initListener and must already exist when this
    // runs.
    if (questionAdapter != null) {
      questionAdapter.setOnItemClickListener(new QuestionTypeClickListener(this));
    }
    pictureAdapter.setOnAddClickListener(new PictureClickListener(this));
    // The emitter is captured by the submit click listener and fires only after checkInput passes.
    // Invalid input therefore shows a toast and never reaches the throttle. throttleFirst keeps
    // the first emission and drops any others within 1000 ms: taps at 0 ms and 400 ms submit once,
    // while a tap at 1200 ms submits again.
    Observable.<Boolean>create(
            emitter -> {
              submitButton.setOnClickListener(
                  view -> {
                    if (checkInput()) {
                      emitter.onNext(true);
                    }
                  });
            })
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe(
            aBoolean -> {
              // One upload is started per picture, all reporting to the same uploadCallback. The
              // report itself is sent from that callback, not here.
              if (pictureAdapter.getPictureCount() > 0) {
                uploadedUrls.clear();
                for (int i = 0; i < pictureAdapter.getPictureCount(); i++) {
                  // Loading is shown once per picture, and each upload result dismisses it again
                  // in uploadCallback.
                  LoadingHelper.show(context);
                  viewModel.uploadImage(pictureAdapter.getPicturePath(i)).observe(this, uploadCallback);
                }
              } else {
                uploadFeedback();
              }
            });
  }

  @Override
  public void initListener() {
    super.initListener();
    this.viewModel = ViewModelHelper.getProvider(this).get(CustomerViewModel.class);
    backButton.setImageResource(R.drawable.ic_back_black);
    titleText.setText(R.string.title_feed_back);
    titleLayout.setBackgroundResource(R.color.white);

    // GridLayoutManager extends LinearLayoutManager, so it can be held as one. The grid has three
    // columns and scrolls vertically.
    LinearLayoutManager questionLayoutManager = new GridLayoutManager(context, 3);
    questionLayoutManager.setOrientation(RecyclerView.VERTICAL);
    questionList.setLayoutManager(questionLayoutManager);
    questionAdapter = new QuestionTypeAdapter(context);
    questionList.setAdapter(questionAdapter);

    // Each non-empty entry must hold "text,id": part 0 becomes the problem text and part 1 the id.
    // An entry such as "Other,5" gives problem "Other" and id "5". An entry with no comma throws
    // ArrayIndexOutOfBoundsException.
    String[] questionsArray = getResources().getStringArray(R.array.feedback_question);
    List<QuestTypeBean> questionTypes = new ArrayList<>();
    for (String question : questionsArray) {
      if (StringUtil.isNotEmpty(question)) {
        String[] que = question.split(",");
        QuestTypeBean questionBean = new QuestTypeBean();
        questionBean.setId(que[1]);
        questionBean.setProblem(que[0]);
        questionTypes.add(questionBean);
      }
    }
    questionAdapter.setData(questionTypes);

    phone = UserManager.getUserInfo().getPhone();
    // Needs at least one non-empty entry in the array; with none, get(0) throws
    // IndexOutOfBoundsException.
    questionType = questionTypes.get(0).getId();
    contentEdit.setHint(
        getString(R.string.txt_feed_back_content_hint, UserManager.getUserInfo().getNickName()));

    pictureAdapter = new PictureAdapter(context);
    pictureGrid.setAdapter(pictureAdapter);
    // The counter uses the form "n/3" and is rewritten in onActivityResult.
    picCountText.setText("0/3");
  }

  /**
   * The type is checked before the description, so only the first missing field gets a toast
   * before false is returned.
   */
  public boolean checkInput() {
    if (StringUtil.isEmpty(questionType)) {
      ToastUtil.show(context, "请选择问题分类");
      return false;
    }
    if (StringUtil.isEmpty(problemDesc)) {
      ToastUtil.show(context, "请输入问题描述");
      return false;
    }
    return true;
  }

  public static void start(Activity context) {
    Intent intent = new Intent(context, FeedBackActivity.class);
    context.startActivity(intent);
  }

  public void uploadFeedback() {
    LoadingHelper.show(context);
    try {
      // Removes every run of space characters, so "138 0000 0000" becomes "13800000000". Tabs and
      // other whitespace stay.
      String newPhone = phone.replaceAll(" +", "");
      // A new random 16-character string is made for each submission. It is passed to
      // CryptoHelper.encrypt and also sent alongside the result.
      String AES_KEY = RandomHelper.randomString(16);
      String secret = CryptoHelper.encrypt(newPhone, "YOUR_16_CHAR_KEY", AES_KEY);
      viewModel
          .submitFeedback(newPhone, questionType, problemDesc, uploadedUrls, secret, AES_KEY)
          .observe(this, submitCallback);
    } catch (Exception e) {
      // If anything here throws, loading is dismissed and the stack trace printed, with no message
      // shown to the user.
      LoadingHelper.dismiss();
      e.printStackTrace();
    }
  }

  /**
   * Handles one upload result. On success the URL is appended, and the report is submitted once
   * the list size equals the picture count: with three pictures, the third URL makes size 3 == 3
   * and uploadFeedback runs once. A failure clears the list and shows a toast. If picture 1 fails
   * and pictures 2 and 3 succeed, the size only reaches 2, so nothing is submitted.
   */
  public Observer<ApiResponse<String>> uploadCallback =
      result -> {
        LoadingHelper.dismiss();
        if (result.isSuccess() && result.getData() != null) {
          String url = result.getData();
          if (url != null) {
            uploadedUrls.add(url);
          }
          if (null != uploadedUrls
              && uploadedUrls.size() > 0
              && uploadedUrls.size() == pictureAdapter.getPictureCount()) {
            uploadFeedback();
          }
        } else {
          uploadedUrls.clear();
          ToastUtil.show(context, result.getMessage());
        }
      };

  /**
   * On success a dialog opens whose confirm action finishes this activity; on failure the server
   * message is shown as a toast.
   */
  public Observer<ApiResponse<Object>> submitCallback =
      result -> {
        LoadingHelper.dismiss();
        if (result.isSuccess()) {
          // 提交成功
          AppUpdateDialog dialog = new AppUpdateDialog();
          dialog.show(
              context,
              getString(R.string.dialog_feed_back_result_title),
              getString(R.string.dialog_feed_back_result_content),
              getString(R.string.dialog_feed_back_result_confirm),
              () -> {
                finish();
              });
        } else {
          ToastUtil.show(context, result.getMessage());
        }
      };

  // 回调
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_PICK_IMAGE:
        if (resultCode == RESULT_OK) {
          // The picker returns its chosen paths under the "select_result" extra, and that list
          // replaces the current one.
          selectedPaths = data.getStringArrayListExtra("select_result");
          if (null != selectedPaths && selectedPaths.size() > 0) {
            picCountText.setText(selectedPaths.size() + "/3");
            List<File> files = new ArrayList<>();
            for (String path : selectedPaths) {
              files.add(new File(path));
            }
            // The selected files are handed to ImageCompressor together with a
            // PictureCompressCallback that receives this activity.
            ImageCompressor.compress(context, files, new PictureCompressCallback(this));
          } else {
            // A null or empty result leaves an empty list and resets the counter to "0/3".
            if (null == selectedPaths) {
              selectedPaths = new ArrayList<>();
            } else {
              selectedPaths.clear();
            }
            picCountText.setText("0/3");
          }
        }
        break;
      default:
        break;
    }
  }
}
