/*
 * Acts only after a change, when it reads the input through the activity's accessors and trims it.
 * It then enables or disables the send button and sets its background colour to match.
 */
package yedemo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.platform.htxclient.R;
import com.platform.htxclient.module.personal.customer.QuestionContactActivity;

/**
 * Send is enabled, and shown in colour, only while the input holds text.
 */
public class QuestionTextWatcher implements TextWatcher {
    private final QuestionContactActivity activity;

    public QuestionTextWatcher(QuestionContactActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty: the state is computed once, after the change, in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed before the check, so input of only spaces, such as "   ", counts as empty and
        // disables send.
        boolean hasText = !TextUtils.isEmpty(QuestionContactActivity.getInputEdit(activity).getText().toString().trim());
        TextView send = QuestionContactActivity.getSendButton(activity);
        send.setEnabled(hasText);
        // The background is switched together with the enabled state, so colour and clickability
        // always match.
        send.setBackgroundColor(ContextCompat.getColor(send.getContext(), hasText ? R.color.blue_feed_back : R.color.grey_e6e6e6));
    }
}
