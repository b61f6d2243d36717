/*
 * Adds nothing to AppCompatTextView; the single inflation constructor passes the context and
 * attributes straight through.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view, used in layouts and bound by ButterKnife.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
