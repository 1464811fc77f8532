package yedemo;

import android.view.View;

import com.platform.htxclient.dialog.VerificationCodeDialog;

/**
 * "Get code" of the verification dialog: sends a new code to the user's phone.
 */
public class GetCodeClickListener implements View.OnClickListener {
    private final VerificationCodeDialog dialog;

    public GetCodeClickListener(VerificationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.isEnabled()) {
            dialog.sendCode();
        }
    }
}
