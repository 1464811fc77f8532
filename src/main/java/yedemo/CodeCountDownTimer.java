package yedemo;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.dialog.VerificationCodeDialog;

/**
 * The wait before another SMS code may be sent: "get code" shows the seconds left and is disabled
 * until the end.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final TextView getCode;

    public CodeCountDownTimer(VerificationCodeDialog dialog, long millisInFuture, long countDownInterval) {
        this(VerificationCodeDialog.getTvGetCode(dialog), millisInFuture, countDownInterval);
    }

    public CodeCountDownTimer(TextView getCode, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.getCode = getCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        getCode.setEnabled(false);
        getCode.setText(getCode.getContext().getString(R.string.txt_code_seconds, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        getCode.setEnabled(true);
        getCode.setText(R.string.txt_code_again);
    }
}
