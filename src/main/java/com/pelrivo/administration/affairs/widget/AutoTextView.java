/*
 * Text view that sizes its font to fill its own height. Every constructor turns off font padding,
 * and each layout pass sets the text size in pixels to the height minus the vertical padding minus
 * 3.
 */
package com.pelrivo.administration.affairs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoTextView extends AppCompatTextView {

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public AutoTextView(Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A 40 px view with 4 px top and bottom padding gets 40 - 8 - 3 = 29 px text. setTextSize
        // requests a new layout only when the size actually changes, so the passes settle.
        super.onLayout(changed, left, top, right, bottom);
        // 设置文本大小
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (getHeight() - getPaddingTop() - getPaddingBottom() - 3));
    }
}
