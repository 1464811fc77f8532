/*
 * Marks a type as chosen on the ConvertActivity when the H radio becomes checked. Unchecking does
 * nothing, so once set, the flag stays set here.
 */
package yedemo;

import android.widget.CompoundButton;

import com.platform.htxclient.module.convert.ConvertActivity;

/**
 * The "H" type radio: checking it chooses a type.
 */
public class ConvertRadioHListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The screen whose selected flag this listener sets; the flag gates ConvertClickListener's
     * checks.
     */
    private final ConvertActivity activity;

    public ConvertRadioHListener(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ConvertActivity.setSelected(activity, true);
        }
    }
}
