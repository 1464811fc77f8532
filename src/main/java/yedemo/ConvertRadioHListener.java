package yedemo;

import android.widget.CompoundButton;

import com.platform.htxclient.module.convert.ConvertActivity;

/**
 * The "H" type radio: a type is chosen while it is checked.
 */
public class ConvertRadioHListener implements CompoundButton.OnCheckedChangeListener {
    private final ConvertActivity activity;

    public ConvertRadioHListener(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConvertActivity.setSelected(activity, isChecked);
    }
}
