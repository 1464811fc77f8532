/*
 * Updates the feedback screen after each edit: it stores the trimmed description in the activity
 * and writes the count as "length/200". Only afterTextChanged acts; the other two callbacks are
 * empty.
 */
package yedemo;

import android.text.Editable;
import android.text.TextWatcher;

import com.platform.htxclient.module.personal.customer.FeedBackActivity;

/**
 * Keeps the typed description and shows its length against the limit.
 */
public class FeedBackTextWatcher implements TextWatcher {
    public static final int MAX_LENGTH = 200;

    private final FeedBackActivity activity;

    public FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        FeedBackActivity.setProblemDesc(activity, s.toString().trim());
        // The count uses the untrimmed length, so spaces count toward it while the stored text
        // loses them at the ends: "  hi " shows 5/200 and stores "hi".
        FeedBackActivity.getLengthText(activity).setText(s.length() + "/" + MAX_LENGTH);
    }
}
