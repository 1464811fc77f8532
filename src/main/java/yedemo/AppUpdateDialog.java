/*
 * Builds each popup with XPopup and a nested CenterPopupView subclass that holds the texts and the
 * listener. The subclass's onCreate fills its layout and wires the buttons once the view exists.
 * The update popup hands confirmation to AppUpdateListener, and the confirm and result popups call
 * their callbacks after dismissing. The reward and rule popups only close.
 */
package yedemo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.platform.htxclient.R;
import com.platform.htxclient.bean.EnergyTaskRuleBean;
import com.platform.htxclient.bean.EnergyTaskRuleContentBean;

import java.util.ArrayList;

import java.util.List;

/**
 * The app's message popups: the update notice, a question to confirm, the sign-in reward and a rule.
 */
public class AppUpdateDialog {

    /**
     * A forced update has no cancel and cannot be dismissed.
     */
    public void show(Activity activity, String lastVersion, List<String> content, boolean force, AppUpdateListener listener) {
        // The force flag sets the builder's dismiss options and is passed again to UpdatePopup,
        // which hides cancel and keeps itself open after confirm.
        new XPopup.Builder(activity).dismissOnBackPressed(!force).dismissOnTouchOutside(!force)
                .asCustom(new UpdatePopup(activity, lastVersion, content, force, listener)).show();
    }

    /**
     * A question with cancel and confirm buttons; the title shows only when given.
     */
    public void showConfirm(Context context, String title, String content, String cancel, String confirm, LogoutConfirmListener listener) {
        // Uses the builder's default dismiss options; the popup's cancel button only dismisses and
        // does not tell the listener.
        new XPopup.Builder(context).asCustom(new ConfirmPopup(context, title, content, cancel, confirm, listener)).show();
    }

    /**
     * The prize of a sign-in, e.g. "10g".
     */
    public void showReward(Context context, String reward) {
        new XPopup.Builder(context).asCustom(new RewardPopup(context, reward)).show();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * A title, a text and one button, which runs the callback and closes the popup.
     */
    public void show(Context context, String title, String content, String confirm, ConfirmCallback callback) {
        // Outside taps don't close this popup, so the callback runs only through the button.
        new XPopup.Builder(context).dismissOnTouchOutside(false)
                .asCustom(new ResultPopup(context, title, content, confirm, callback)).show();
    }

    /**
     * The rule's title and its paragraphs, each heading over its text.
     */
    public void showRule(Context context, EnergyTaskRuleBean rule) {
        new XPopup.Builder(context).asCustom(new RulePopup(context, rule)).show();
    }

    /**
     * The download notice: lastVersion fills the txt_update_version string, and content is the
     * list of changes.
     */
    public static class UpdatePopup extends CenterPopupView {
        private final String lastVersion;
        private final List<String> content;
        /**
         * When true, cancel is hidden and the popup stays open after confirm.
         */
        private final boolean force;
        private final AppUpdateListener listener;

        public UpdatePopup(Context context, String lastVersion, List<String> content, boolean force, AppUpdateListener listener) {
            super(context);
            this.lastVersion = lastVersion;
            this.content = content;
            this.force = force;
            this.listener = listener;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_app_update;
        }

        @Override
        public void onCreate() {
            // super.onCreate runs first so the layout exists before findViewById; the content
            // lines are joined with newlines, and a null list gives empty text.
            super.onCreate();
            ((TextView) findViewById(R.id.tv_version)).setText(getContext().getString(R.string.txt_update_version, lastVersion));
            ((TextView) findViewById(R.id.tv_content)).setText(content == null ? "" : TextUtils.join("\n", content));
            View cancel = findViewById(R.id.btn_cancel);
            cancel.setVisibility(force ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> dismiss());
            // The listener runs first; a popup that is not forced then dismisses, while a forced
            // one stays on screen after the download link is opened.
            findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                listener.onConfirm();
                if (!force) {
                    dismiss();
                }
            });
        }
    }

    /**
     * A question popup whose texts, including both button labels, come from the caller.
     */
    public static class ConfirmPopup extends CenterPopupView {
        private final String title;
        private final String content;
        private final String cancel;
        private final String confirm;
        private final LogoutConfirmListener listener;

        public ConfirmPopup(Context context, String title, String content, String cancel, String confirm, LogoutConfirmListener listener) {
            super(context);
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.confirm = confirm;
            this.listener = listener;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_confirm;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            TextView titleView = findViewById(R.id.tv_confirm_title);
            titleView.setText(title);
            // TextUtils.isEmpty covers both null and an empty string, so a missing title hides the
            // view instead of leaving an empty gap.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) findViewById(R.id.tv_confirm_content)).setText(content);
            TextView cancelView = findViewById(R.id.btn_confirm_cancel);
            cancelView.setText(cancel);
            cancelView.setOnClickListener(v -> dismiss());
            TextView confirmView = findViewById(R.id.btn_confirm_ok);
            confirmView.setText(confirm);
            confirmView.setOnClickListener(v -> {
                // Dismisses first and then calls the listener; cancel only dismisses, so the
                // listener hears only of a confirmation.
                dismiss();
                listener.onConfirm();
            });
        }
    }

    public static class RewardPopup extends CenterPopupView {
        private final String reward;

        public RewardPopup(Context context, String reward) {
            super(context);
            this.reward = reward;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_sign_reward;
        }

        @Override
        public void onCreate() {
            // The reward fills the txt_sign_reward format; the popup's only button just closes it.
            super.onCreate();
            ((TextView) findViewById(R.id.tv_reward)).setText(getContext().getString(R.string.txt_sign_reward, reward));
            findViewById(R.id.btn_reward_confirm).setOnClickListener(v -> dismiss());
        }
    }

    /**
     * A one-button popup; its constructor fields are read only in onCreate.
     */
    public static class ResultPopup extends CenterPopupView {
        private final String title;
        private final String content;
        private final String confirm;
        private final ConfirmCallback callback;

        public ResultPopup(Context context, String title, String content, String confirm, ConfirmCallback callback) {
            super(context);
            this.title = title;
            this.content = content;
            this.confirm = confirm;
            this.callback = callback;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_result;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            ((TextView) findViewById(R.id.tv_result_title)).setText(title);
            ((TextView) findViewById(R.id.tv_result_content)).setText(content);
            TextView button = findViewById(R.id.btn_result_confirm);
            button.setText(confirm);
            // Same order as ConfirmPopup: dismiss first, then the callback.
            button.setOnClickListener(v -> {
                dismiss();
                callback.onConfirm();
            });
        }
    }

    /**
     * Shows a rule's title, with its content items joined into one text.
     */
    public static class RulePopup extends CenterPopupView {
        private final EnergyTaskRuleBean rule;

        public RulePopup(Context context, EnergyTaskRuleBean rule) {
            super(context);
            this.rule = rule;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_rule;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            ((TextView) findViewById(R.id.tv_rule_title)).setText(rule.getTitle());
            // Each item becomes its title, a newline, then its content, and items are separated by
            // a blank line, so items (A, a) and (B, b) read "A\na\n\nB\nb".
            List<String> paragraphs = new ArrayList<>();
            // A null content list leaves the text empty while the title still shows.
            if (rule.getContent() != null) {
                for (EnergyTaskRuleContentBean item : rule.getContent()) {
                    paragraphs.add(item.getTitle() + "\n" + item.getContent());
                }
            }
            ((TextView) findViewById(R.id.tv_rule_content)).setText(TextUtils.join("\n\n", paragraphs));
            // The button only closes the popup; nothing is reported back.
            findViewById(R.id.btn_rule_confirm).setOnClickListener(v -> dismiss());
        }
    }
}
