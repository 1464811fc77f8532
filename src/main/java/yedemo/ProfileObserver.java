/*
 * Reacts to each profile response delivered to this observer and ignores unsuccessful ones. The
 * data is treated as a map. Its realNameStatus decides which of the two real-name views is
 * visible, and only a verified profile writes the name and status texts.
 */
package yedemo;

import android.view.View;

import androidx.lifecycle.Observer;

import com.platform.htxclient.R;
import com.platform.htxclient.module.personal.UserSettingActivity;

import java.util.Map;

/**
 * The profile from the server: shows whether the user's real name is verified, and the name.
 */
public class ProfileObserver implements Observer<ApiResponse<Object>> {
    private final UserSettingActivity activity;

    public ProfileObserver(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        if (!response.isSuccess()) {
            return;
        }
        Map<?, ?> profile = (Map<?, ?>) response.getData();
        // Only a String equal to "1" counts as verified. A missing key, another value or a numeric
        // 1 leaves the user unverified.
        boolean verified = "1".equals(profile.get("realNameStatus"));
        activity.tvNoRealName.setVisibility(verified ? View.GONE : View.VISIBLE);
        activity.layoutRealName.setVisibility(verified ? View.VISIBLE : View.GONE);
        // When unverified, the name texts are left as they were and only hidden.
        if (verified) {
            // String.valueOf shows the text "null" if the map has no realName.
            activity.tvRealName.setText(String.valueOf(profile.get("realName")));
            activity.tvRealNameStatus.setText(R.string.txt_real_name_verified);
        }
    }
}
