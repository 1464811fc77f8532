package yedemo;

import android.widget.CompoundButton;

import com.platform.htxclient.module.convert.ConvertActivity;

/**
 * The "C" type radio: a type is chosen while it is checked.
 */
public class ConvertRadioCListener implements CompoundButton.OnCheckedChangeListener {
    private final ConvertActivity activity;

    public ConvertRadioCListener(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConvertActivity.setSelected(activity, isChecked);
    }
}
