/*
 * Checks how PasteEditText routes a paste, triggered through
 * onTextContextMenuItem(android.R.id.paste), against Robolectric's clipboard. With a paste
 * callback set, the clip text goes to the callback and the field is left unchanged. With the
 * callback cleared, the text lands in the field.
 */
package com.platform.clib.view;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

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

        // pasted::add makes the list a record, in order, of every string the callback receives.
        field.setOnPasteCallback(pasted::add);
        field.onTextContextMenuItem(android.R.id.paste);
        assertEquals("[HTX2024]", pasted.toString());
        assertEquals("", field.getText().toString());

        field.setOnPasteCallback(null);
        field.onTextContextMenuItem(android.R.id.paste);
        assertEquals("HTX2024", field.getText().toString());
    }

    @Test
    public void pasteToCallbackFromAnEmptyClipboardOrOfALink() {
        Context context = RuntimeEnvironment.getApplication();
        PasteEditText field = new PasteEditText(context);
        List<String> pasted = new ArrayList<>();
        field.setOnPasteCallback(pasted::add);

        // The clipboard is still empty here; the final list holds only the link, which shows that
        // this paste reached no callback.
        field.onTextContextMenuItem(android.R.id.paste);
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://example.com/htx")));
        // A raw URI clip reaches the callback as the URI's string form.
        field.onTextContextMenuItem(android.R.id.paste);
        assertEquals("[https://example.com/htx]", pasted.toString());
    }
}
