/*
 * TextView that keeps the typeface set by its XML attributes and adds bold; it has only the
 * constructor used by layout inflation.
 */
package com.selveno.callahandyman_v.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomBoldTextView extends TextView {
    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
