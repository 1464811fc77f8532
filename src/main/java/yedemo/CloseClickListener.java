/*
 * Closes the VerificationCodeDialog it was built with when the attached view is clicked, holding
 * that dialog for as long as the listener lives.
 */
package yedemo;

import android.view.View;

import com.platform.htxclient.dialog.VerificationCodeDialog;

/**
 * The verification dialog's close button.
 */
public class CloseClickListener implements View.OnClickListener {
    private final VerificationCodeDialog dialog;

    public CloseClickListener(VerificationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
