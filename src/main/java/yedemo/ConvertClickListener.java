/*
 * Reads the ConvertActivity's inputs through its static accessors. Once every check passes, it
 * sends them trimmed through the activity's view model.
 */
package yedemo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.platform.htxclient.R;
import com.platform.htxclient.module.convert.ConvertActivity;

/**
 * The conversion button: checks that a type is chosen and every field is filled (a toast names what
 * is missing), then sends the form; the screen's resultObserver shows the server's message.
 */
public class ConvertClickListener implements View.OnClickListener {
    private final ConvertActivity activity;

    public ConvertClickListener(ConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = ConvertActivity.getActivityContext(activity);
        // Choosing a type comes first; no field is checked until then.
        if (!ConvertActivity.isSelected(activity)) {
            ToastUtil.show(context, R.string.txt_convert_choose_type);
            return;
        }
        // Checks stop at the first empty field, so at most one toast appears, in the order amount,
        // money, wallet, wallet name, phone.
        if (isEmpty(ConvertActivity.getAmountInput(activity), context, R.string.txt_convert_input_amount)
                || isEmpty(ConvertActivity.getMoneyInput(activity), context, R.string.txt_convert_input_money)
                || isEmpty(ConvertActivity.getWalletInput(activity), context, R.string.txt_convert_input_wallet)
                || isEmpty(ConvertActivity.getWalletNameInput(activity), context, R.string.txt_convert_input_wallet_name)
                || isEmpty(ConvertActivity.getPhoneInput(activity), context, R.string.txt_convert_input_phone)) {
            return;
        }
        LoadingHelper.show(context);
        // A checked C radio sends "C"; any other state sends "H".
        ConvertActivity.getViewModel(activity).convert(activity.radioC.isChecked() ? "C" : "H",
                text(ConvertActivity.getAmountInput(activity)), text(ConvertActivity.getMoneyInput(activity)),
                text(ConvertActivity.getWalletInput(activity)), text(ConvertActivity.getWalletNameInput(activity)),
                text(ConvertActivity.getPhoneInput(activity)))
                .observe(activity, activity.resultObserver);
    }

    private static String text(EditText input) {
        // Trimmed, so a field holding only spaces counts as empty and is never sent.
        return input.getText().toString().trim();
    }

    private static boolean isEmpty(EditText input, Context context, int hint) {
        if (TextUtils.isEmpty(text(input))) {
            ToastUtil.show(context, hint);
            return true;
        }
        return false;
    }
}
