/*
 * Click handler that toggles a text view's line limit: a limit of exactly 3 expands to
 * Integer.MAX_VALUE lines, and any other limit collapses back to 3.
 */
package com.telrirel.crate.android;

import android.view.View;
import android.widget.TextView;

class ExpandOnClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final TextView textView;

    ExpandOnClickListener(NewsAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    public void onClick(View v) {
        if(textView.getMaxLines() == 3) {
            textView.setMaxLines(Integer.MAX_VALUE);
        } else {
            textView.setMaxLines(3);
        }
    }
}
