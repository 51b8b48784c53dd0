// Stand-in for Android-PickerView's WheelView (com.contrarywind.view.WheelView): shows an adapter's items, drags and flings, selects by index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.FlingTask;
import app.wheel.ScrollTask;
import app.wheel.WheelHandler;

public class WheelView extends View {
    /**
     * CLICK is absent here; the library's ACTION also has CLICK, used when a tapped item is
     * scrolled to.
     */
    public enum ACTION { FLING, DAGGLE }

    /**
     * Only FILL exists here; the library also offers WRAP.
     */
    public enum DividerType { FILL }

    private static final int VISIBLE_ITEMS = 7;
    /**
     * All wheels share this one daemon thread; the library gives each wheel its own single-thread
     * executor.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "wheel");
        thread.setDaemon(true);
        return thread;
    });
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    private volatile ScheduledFuture<?> future;
    private volatile float totalScrollY;
    private WheelAdapter adapter;
    private String label;
    private int gravity = Gravity.CENTER;
    private boolean loop;
    private float itemHeight;
    private int initPosition;
    private float lastY;
    private Runnable selectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = TIMER.scheduleWithFixedDelay(new FlingTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        cancelFuture();
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int item = initPosition + Math.round(totalScrollY / itemHeight);
        return loop ? (item % count + count) % count : Math.max(0, Math.min(count - 1, item));
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Size in sp, as the picker's callers give it. */
    public void setTextSize(float size) {
        // Scales by scaledDensity and accepts any size; the library multiplies by density and
        // ignores sizes of zero or less.
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        itemHeight = paint.getTextSize() * 1.6F;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
        invalidate();
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The timer tasks post their steps here (see WheelHandler). */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        ScheduledFuture<?> running = future;
        if (running != null) {
            running.cancel(false);
            future = null;
        }
    }

    /** Scrolls to the nearest item; ScrollTask then reports it through onItemSelected. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        float rest = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        int offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        future = TIMER.scheduleWithFixedDelay(new ScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void onItemSelected() {
        initPosition = getCurrentItem();
        totalScrollY = 0;
        invalidate();
        // Runs the listener at once, with no index; the library posts its OnItemSelectedListener
        // with the current index 200 ms later.
        if (selectedListener != null) {
            selectedListener.run();
        }
    }

    /** Run each time the wheel settles on an item after a drag or fling. */
    public void setOnItemSelectedListener(Runnable listener) {
        selectedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastY - event.getRawY();
                lastY = event.getRawY();
                invalidate();
                break;
            default:
                // Release only re-centres on the nearest item; the library also scrolls to an item
                // that is tapped.
                if (!fling) {
                    smoothScroll(ACTION.DAGGLE);
                }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float center = getHeight() / 2F;
        float position = initPosition + totalScrollY / itemHeight;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        paint.setTextAlign(horizontal == Gravity.LEFT ? Paint.Align.LEFT : horizontal == Gravity.RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float x = horizontal == Gravity.LEFT ? getPaddingLeft() : horizontal == Gravity.RIGHT ? getWidth() - getPaddingRight() : getWidth() / 2F;
        paint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        for (int i = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1; i <= position + VISIBLE_ITEMS / 2 + 1; i++) {
            if (!loop && (i < 0 || i >= count)) {
                continue;
            }
            boolean selected = Math.round(position) == i;
            paint.setColor(selected ? 0xFF2A2A2A : 0xFFA8A8A8);
            String text = String.valueOf(adapter.getItem((i % count + count) % count)) + (selected && label != null ? label : "");
            canvas.drawText(text, x, center + (i - position) * itemHeight - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
