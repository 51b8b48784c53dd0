/*
 * Linear layout whose measured height is barHeight while its width follows the parent's measure
 * spec. Each constructor resets barHeight to 0.
 */
package com.pelrivo.administration.affairs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class StatusBarView extends LinearLayout {
    public int barHeight;

    public StatusBarView(Context context) {
        super(context);
        init();
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        barHeight = 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is ignored and children are not measured here. The view stays 0 px
        // tall until barHeight is changed and a new measure pass runs.
        this.setMeasuredDimension(
                View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                this.barHeight);
    }
}
