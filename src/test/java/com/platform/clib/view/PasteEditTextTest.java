package com.platform.clib.view;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasteEditTextTest {

    @Test
    public void pasteGoesToCallbackWhenSetElseIntoField() {
        Context context = RuntimeEnvironment.getApplication();
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "HTX2024"));
        PasteEditText field = new PasteEditText(context);
        List<String> pasted = new ArrayList<>();

        field.setOnPasteCallback(pasted::add);
        field.onTextContextMenuItem(android.R.id.paste);
        assertEquals("[HTX2024]", pasted.toString());
        assertEquals("", field.getText().toString());

        field.setOnPasteCallback(null);
        field.onTextContextMenuItem(android.R.id.paste);
        assertEquals("HTX2024", field.getText().toString());
    }
}
