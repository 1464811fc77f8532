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
    private final TextView tvGetCode;

    public CodeCountDownTimer(VerificationCodeDialog dialog, long millisInFuture, long countDownInterval) {
        this(VerificationCodeDialog.getTvGetCode(dialog), millisInFuture, countDownInterval);
    }

    public CodeCountDownTimer(TextView tvGetCode, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tvGetCode = tvGetCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvGetCode.setEnabled(false);
        tvGetCode.setText(tvGetCode.getContext().getString(R.string.txt_code_seconds, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        tvGetCode.setEnabled(true);
        tvGetCode.setText(R.string.txt_code_again);
    }
}
