package yedemo;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.dialog.VerificationCodeDialog;

/**
 * The wait before the verification dialog may send another code: "get code" shows the seconds left
 * and is disabled until the end.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final VerificationCodeDialog dialog;

    public CodeCountDownTimer(VerificationCodeDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.codeEnabled = false;
        TextView getCode = VerificationCodeDialog.getTvGetCode(dialog);
        getCode.setEnabled(false);
        getCode.setText(getCode.getContext().getString(R.string.txt_code_seconds, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        dialog.codeEnabled = true;
        TextView getCode = VerificationCodeDialog.getTvGetCode(dialog);
        getCode.setEnabled(true);
        getCode.setText(R.string.txt_code_again);
    }
}
