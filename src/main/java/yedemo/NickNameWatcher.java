/*
 * Copies the edit box's text into the activity's nickName field after every change, so the
 * activity holds the latest text without reading the view. The two earlier hooks are left empty.
 */
package yedemo;

import android.text.Editable;
import android.text.TextWatcher;

import com.platform.htxclient.module.personal.UserSettingActivity;

/**
 * Keeps the profile's nickname as typed.
 */
public class NickNameWatcher implements TextWatcher {
    private final UserSettingActivity activity;

    public NickNameWatcher(UserSettingActivity activity) {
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
        // Each change replaces the whole field, with an empty string once the box is cleared.
        activity.nickName = s.toString();
    }
}
