/*
 * Sets the app font on the text field from each constructor, so the font applies however the view
 * is created. The typeface is asked for from Fontcache under Helper.FontStyle, and HelpersTest
 * shows repeated calls return the same instance.
 */
package com.dorletec.audiocompressor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field in the app font, loaded once through Fontcache.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
        applyFont(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(Fontcache.getTypeface(Helper.FontStyle, context));
    }
}
