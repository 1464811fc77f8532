/*
 * A chat-style help screen whose messages live in a ChatAdapter shown by a vertical RecyclerView.
 * It starts with a blank ask item, a default answer, and a question query sent with null. Sending
 * typed text adds it as an ask item, clears the input and queries questions with that text, and
 * askCallback appends the reply. Tapping an adapter item adds its question as an ask item and
 * queries the answer by its id, and answerCallback appends the solution. Every append is followed
 * by a scroll to the newest message.
 */
package com.platform.htxclient.module.personal.customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.bean.QuestionListBean;
import com.platform.htxclient.bean.QuestionSolutionBean;

import yedemo.ApiResponse;
import yedemo.ChatAdapter;
import yedemo.CustomerViewModel;
import yedemo.QuestionTextWatcher;
import yedemo.StatusBarHelper;
import yedemo.ViewModelHelper;

public class QuestionContactActivity extends BaseActivity {
    public TextView titleText;
    public ImageView backButton;
    public View titleLayout;

    public RecyclerView messageList;
    public EditText inputEdit;
    public TextView sendButton;

    public CustomerViewModel viewModel;

    public ChatAdapter chatAdapter;

    // Accessors used by the text watcher class.
    public static EditText getInputEdit(QuestionContactActivity activity) {
        return activity.inputEdit;
    }

    public static TextView getSendButton(QuestionContactActivity activity) {
        return activity.sendButton;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_question_contact);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void initView() {
        super.initView();
        backButton = findViewById(R.id.iv_left);
        titleText = findViewById(R.id.tv_title);
        titleLayout = findViewById(R.id.layout_title);
        messageList = findViewById(R.id.recycler_view);
        inputEdit = findViewById(R.id.et_content);
        sendButton = findViewById(R.id.tv_send);
        inputEdit.addTextChangedListener(new QuestionTextWatcher(this));
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        super.initData();
        backButton.setOnClickListener(view -> finish());
        sendButton.setOnClickListener(
                view -> {
                    // Empty input is ignored. TextUtils.isEmpty checks only the length, so text
                    // made only of spaces is still sent.
                    String content = inputEdit.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    QuestionListBean ask = QuestionListBean.getAskQuestion(content);
                    // The user's message is added before the request, so it shows at once; the
                    // input is cleared only after its text has been read.
                    chatAdapter.addItem(ask);
                    scrollToBottom();
                    inputEdit.setText("");
                    // The reply arrives through LiveData observed with this activity as lifecycle
                    // owner, so observation ends when the activity is destroyed.
                    viewModel.queryQuestions(content).observe(this, askCallback);
                });

        // chatAdapter is created in initListener and must exist before this line runs.
        chatAdapter.setOnItemClickListener(
                bean -> {
                    // A null item is ignored, so no request is made for it.
                    if (null != bean) {
                        QuestionListBean ask = QuestionListBean.getAskQuestion(bean.getQuestion());
                        chatAdapter.addItem(ask);
                        scrollToBottom();
                        viewModel.queryAnswer(bean.getId()).observe(this, answerCallback);
                    }
                });
    }

    @Override
    public void bindData() {
        super.bindData();
        // The first question query is sent with null instead of typed text.
        viewModel.queryQuestions(null).observe(this, askCallback);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewModel = ViewModelHelper.getProvider(this).get(CustomerViewModel.class);

        backButton.setImageResource(R.drawable.ic_back_black);
        titleText.setText(R.string.title_question_contact);
        titleLayout.setBackgroundResource(R.color.white);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        messageList.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatAdapter(this);
        messageList.setAdapter(chatAdapter);

        // The chat opens with a blank QuestionListBean followed by the default answer text.
        QuestionListBean ask = new QuestionListBean();
        QuestionListBean answer =
                QuestionListBean.getAnswerQuestion(getString(R.string.txt_question_contact_default_ask));
        chatAdapter.addItem(ask);
        chatAdapter.addItem(answer);
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, QuestionContactActivity.class);
        context.startActivity(intent);
    }

    private void scrollToBottom() {
        // The guard keeps an empty adapter from asking for position -1.
        if (this.chatAdapter.getItemCount() > 0) {
            this.messageList.scrollToPosition(this.chatAdapter.getItemCount() - 1);
        }
    }

    public Observer<ApiResponse<QuestionListBean>> askCallback =
            result -> {
                // Null, failed or empty results are dropped silently, with no toast and no new
                // message.
                if (null != result && result.isSuccess() && result.getData() != null) {
                    QuestionListBean answer = result.getData();
                    chatAdapter.addItem(answer);
                    scrollToBottom();
                }
            };

    public Observer<ApiResponse<QuestionSolutionBean>> answerCallback =
            result -> {
                if (null != result && result.isSuccess() && result.getData() != null) {
                    // The solution text is wrapped as an answer item by getAnswerQuestion before
                    // it is appended.
                    String solution = result.getData().getSolution();
                    QuestionListBean answer = QuestionListBean.getAnswerQuestion(solution);
                    chatAdapter.addItem(answer);
                    scrollToBottom();
                }
            };
}
