/*
 * A ClickableSpan that opens its URL with ACTION_VIEW when tapped and draws without an underline.
 */
package com.platform.htxclient.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link without underline that opens its page.
 */
public class NoLineClickSpan extends ClickableSpan {
    private final String url;

    public NoLineClickSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's link colour is not applied either, and the text
        // keeps the colour of the rest of the TextView.
        ds.setUnderlineText(false);
    }
}
