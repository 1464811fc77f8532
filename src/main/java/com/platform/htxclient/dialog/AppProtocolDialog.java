/*
 * Centered XPopup consent dialog. It shows a notice with four tappable, colored agreement titles,
 * a checkbox, and disagree/agree buttons. onCreate looks up the views, builds the notice text,
 * then wires the clicks. Disagree always reports onDisagree and closes the dialog, while agree
 * reports onAgree and closes only when the checkbox is ticked. The checkbox state also switches
 * the agree button's background. Tapping the protocol text opens a WebView popup placed at that
 * text's screen position.
 */
package com.platform.htxclient.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.platform.htxclient.R;
import com.platform.htxclient.utils.NoLineClickSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.annotation.NonNull;

public class AppProtocolDialog extends CenterPopupView {

    public Context context;
    public TextView titleView, cancelButton, confirmButton, noticeView, protocolView;
    public String content;
    public ProtocolListener listener;
    public WebView webView;
    public CheckBox agreeCheckBox;

    public interface ProtocolListener {
        void onDisagree();

        void onAgree();
    }


    /**
     * The listener must be non-null, because both buttons call it without a check.
     */
    public AppProtocolDialog(@NonNull Context context, String content, ProtocolListener listener) {
        super(context);
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_app_protocol;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        cancelButton = findViewById(R.id.btn_left);
        confirmButton = findViewById(R.id.btn_right);
        agreeCheckBox = findViewById(R.id.box_one);
        noticeView = findViewById(R.id.tv_other_notice);
        protocolView = findViewById(R.id.tv_user_protocol);


        // Must run after the lookups above, because it writes into noticeView.
        setupProtocolText();

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagree needs no checkbox state and always closes the dialog after notifying.
                listener.onDisagree();
                dismiss();
            }
        });

        protocolView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLocationOnScreen fills x then y, so location[1] is the top edge of the
                // protocol text in screen pixels.
                int[] location = new int[2];
                protocolView.getLocationOnScreen(location);
                int y = location[1];
                // A new WebView is created on each tap, so every popup starts with a fresh page.
                webView = new WebView(getContext());
                // shows the user agreement in a popup placed at the protocol text's position
                new CustomViewPopup(getContext(),webView)
                        .setLineHeight(y)
                        .show();
                // JavaScript is enabled before loadUrl, so the page's scripts run from the first
                // load.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("https://docs.example:28074/file/htx/QTXAgreement.html");
            }
        });

        agreeCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked and unchecked states select two different drawables, so the agree
                // button's look follows the box.
                if (agreeCheckBox.isChecked()) {
                    confirmButton.setBackground(context.getResources().getDrawable(R.drawable.ts_et_shape_blue_bg_ffffff_33));
                } else {
                    confirmButton.setBackground(context.getResources().getDrawable(R.drawable.ts_et_shape_blue_bg_ffffff_39));
                }
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the box is unticked, tapping agree does nothing: no callback and no
                // dismiss.
                if (agreeCheckBox.isChecked()) {
                    listener.onAgree();
                    dismiss();
                }
            }
        });
        agreeCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeCheckBox.isChecked()) {
                    confirmButton.setBackground(context.getResources().getDrawable(R.drawable.ts_et_shape_blue_bg_ffffff_33));
                } else {
                    confirmButton.setBackground(context.getResources().getDrawable(R.drawable.ts_et_shape_blue_bg_ffffff_39));
                }
            }
        });

    }

    /**
     * Marks each of the four titles in the notice with a clickable span carrying its own page
     * address plus a colored span, then installs the result in noticeView.
     */
    private void setupProtocolText() {
        String noticeText = "      您可以阅读以下几项条款了解详细信息：《用户服务协议》、《隐私政策》、《第三方共享信息清单及SDK目录》和《个人信息收集清单》如您同意，请勾选确认按钮并点击“同意”开始接受我们的服务。";
        SpannableString spannableString = new SpannableString(noticeText);

        // None of these characters is a regex metacharacter, so each pattern matches its text
        // literally. The first two include the trailing 、, so their spans cover the separator too.
        Pattern p = Pattern.compile("《用户服务协议》、");
        Matcher m = p.matcher(noticeText);

        Pattern p1 = Pattern.compile("《隐私政策》、");
        Matcher m1 = p1.matcher(noticeText);

        Pattern p2 = Pattern.compile("《第三方共享信息清单及SDK目录》");
        Matcher m2 = p2.matcher(noticeText);

        Pattern p3 = Pattern.compile("《个人信息收集清单》");
        Matcher m3 = p3.matcher(noticeText);

        // All four matchers advance together and && short-circuits. Each title occurs once, so the
        // body runs once and the next pass stops at the first find that fails. If any title were
        // missing, no span would be set at all.
        while (m.find()&&m1.find()&&m2.find()&&m3.find()){

            int start = m.start();
            int end = m.end();
            // start and end are character offsets in noticeText, and SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps the span from growing if text is inserted at either edge.
            spannableString.setSpan(new NoLineClickSpan("http://docs.example:28074/file/htx/QTXAgreement.html"),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置span可点击
            // All four titles use this same color, so changing it means editing each of the four
            // color spans.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#83d8e5")),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置需要自定义的span


            int start1 = m1.start();
            int end1 = m1.end();
            spannableString.setSpan(new NoLineClickSpan("http://docs.example:28074/file//htx/QTXAppPrivacyAgreement.html"),start1,end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置span可点击
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#83d8e5")),start1,end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置需要自定义的span


            int start2 = m2.start();
            int end2 = m2.end();
            spannableString.setSpan(new NoLineClickSpan("http://docs.example:28074/file/htx/QTXAppSharedManifest.html"),start2,end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置span可点击
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#83d8e5")),start2,end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置需要自定义的span

            int start3 = m3.start();
            int end3 = m3.end();
            spannableString.setSpan(new NoLineClickSpan("http://docs.example:28074/file/htx/QTXAppPersonalInformation.html"),start3,end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置span可点击
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#83d8e5")),start3,end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置需要自定义的span

        }
        noticeView.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the clickable spans set above; without it
        // they would not respond.
        noticeView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
