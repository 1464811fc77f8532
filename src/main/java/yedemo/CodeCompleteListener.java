/*
 * Once the code view reports a full code, this hides the previous error, shows the loading popup
 * and sends the code with the stored user's phone. The dialog's verify observer handles the reply.
 */
package yedemo;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.platform.htxclient.dialog.VerificationCodeDialog;
import com.platform.htxclient.widget.VerificationCodeView;

/**
 * All digits entered in the verification dialog: the server checks the code.
 */
public class CodeCompleteListener implements VerificationCodeView.OnVerificationCodeCompleteListener {
    private final VerificationCodeDialog dialog;

    public CodeCompleteListener(VerificationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(String code) {
        VerificationCodeDialog.getTvError(dialog).setVisibility(View.GONE);
        LoadingHelper.show(VerificationCodeDialog.getDialogContext(dialog));
        // The dialog's context must be a LifecycleOwner, such as an activity, or this cast fails.
        // Observation stops with that owner.
        VerificationCodeDialog.getViewModel(dialog).verify(UserManager.getUserInfo().getPhone(), code)
                .observe((LifecycleOwner) VerificationCodeDialog.getDialogContext(dialog),
                        VerificationCodeDialog.getVerifyObserver(dialog));
    }
}
