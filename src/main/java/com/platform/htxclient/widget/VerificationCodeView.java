/*
 * An EditText limited to six digits that calls a listener with the code as soon as the sixth digit
 * is in. The length filter and the check in afterTextChanged both use LENGTH, so changing that
 * constant changes the limit and the trigger together.
 */
package com.platform.htxclient.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SMS code's digits, spaced as boxes; the listener hears the code once all digits are in.
 */
public class VerificationCodeView extends AppCompatEditText {
    public static final int LENGTH = 6;

    public interface OnVerificationCodeCompleteListener {
        void onComplete(String code);
    }

    /**
     * May stay null; the text then fills as usual and no completion is reported.
     */
    private OnVerificationCodeCompleteListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set earlier, such as a maxLength from XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Letter spacing is measured in ems, so 1f adds one em of space between digits.
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the text becomes six long. Example: deleting the last digit and
                // typing another calls onComplete a second time, and so does setText with six
                // digits. A listener set after the sixth digit hears nothing until the text
                // changes again.
                if (s.length() == LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnVerificationCodeCompleteListener(OnVerificationCodeCompleteListener listener) {
        this.listener = listener;
    }
}
