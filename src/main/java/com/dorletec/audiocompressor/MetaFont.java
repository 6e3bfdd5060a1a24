/*
 * Text view that replaces its typeface with the asset font named by Helper.FontStyle. Only the
 * constructors that receive XML attributes apply it. The code-only constructor passes null and
 * keeps the default typeface.
 */
package com.dorletec.audiocompressor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MetaFont extends AppCompatTextView {
    private static final int[] ATTRS = new int[]{android.R.attr.textSize, android.R.attr.text, android.R.attr.textColor};
 
    public MetaFont(Context context) {
        super(context);
        applyFont(null);
    }
 
 
    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }
 
 
    public MetaFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }
 
 
    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
                TypedArray array = getContext().obtainStyledAttributes(attrs, ATTRS);
                // This runs after the super constructor, so it replaces any font the XML
                // attributes set.
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), Helper.FontStyle));
                array.recycle();
        }
    }
}
