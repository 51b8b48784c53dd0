/*
 * Draws and runs a two-state toggle. A click goes through performClick to toggle, which funnels
 * into setChecked, the single place where state changes, the view is redrawn and the listener is
 * called. onDraw paints a pill-shaped track, green when on and grey when off, with a white knob at
 * the right or left end.
 */
package com.pelrivo.administration.affairs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/** An on/off switch; every change of its state, by click or by setChecked, reaches the listener. */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again returns here, so the listener fires only on a real change.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        // Toggling before super means any OnClickListener on this view already sees the new state.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, so the track ends are semicircles; for example 60×30
        // gives r=15 and a knob centre at x=15 off or x=45 on.
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(checked ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is r-2, leaving a 2px ring of track colour around it.
        canvas.drawCircle(checked ? w - r : r, r, r - 2, paint);
    }
}
