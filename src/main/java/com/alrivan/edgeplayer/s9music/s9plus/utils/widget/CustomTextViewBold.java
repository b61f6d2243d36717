/*
 * Makes the text bold right after inflation by reapplying the inflated typeface with the BOLD
 * style, so a font family set in XML is kept.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view in a bold typeface, e.g. the song name on the player sheet.
 */
public class CustomTextViewBold extends AppCompatTextView {

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
