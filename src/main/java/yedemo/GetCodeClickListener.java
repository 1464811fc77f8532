package yedemo;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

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
        if (!dialog.codeEnabled) {
            return;
        }
        LoadingHelper.show(VerificationCodeDialog.getDialogContext(dialog));
        try {
            String phone = UserManager.getUserInfo().getPhone();
            String ivKey = RandomHelper.randomString(16);
            String encrypted = CryptoHelper.encrypt(phone, "REPLACE_WITH_KEY", ivKey);
            VerificationCodeDialog.getViewModel(dialog).sendCode(phone, encrypted, ivKey)
                    .observe((LifecycleOwner) VerificationCodeDialog.getDialogContext(dialog),
                            VerificationCodeDialog.getSendCodeObserver(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
