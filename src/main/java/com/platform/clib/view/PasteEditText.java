package com.platform.clib.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasteEditText extends AppCompatEditText {
    public Context context;
    public OnPasteCallback callback;



    public PasteEditText(Context context) {
        super(context);
        this.context = context;
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    public boolean onTextContextMenuItem(int id) {

        // Paste is intercepted only when a callback is set; otherwise the default paste runs.
        switch (id) {
        case android.R.id.paste:
            // 粘贴
            if (callback != null) {
                ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = cmb.getPrimaryClip();
                // An empty clipboard has nothing to pass on; the default paste then does nothing.
                if (clip == null) break;
                // Only the first clip item is passed on, as text (a link gives its address).
                String str = clip.getItemAt(0).coerceToText(context).toString();
                callback.onPaste(str);
                // Returning false here skips the default handling, so the pasted text is not
                // inserted into the field.
                return false;
            }
            break;
        default:
            break;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Passing null restores the normal paste behaviour.
     */
    public void setOnPasteCallback(OnPasteCallback callback) {
        this.callback = callback;
    }

    public interface OnPasteCallback {
        void onPaste(String clipContent);
    }
}
