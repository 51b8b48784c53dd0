// Stand-in for LockPatternView (com.star.lockpattern.widget.LockPatternView): a 3x3 grid that turns a touch path into the cells its listener gets.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {
    public enum DisplayMode { DEFAULT }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    public static class Cell {
        private final int row;
        private final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** 1..9, row by row from the top left. */
        public int getIndex() {
            return row * 3 + column + 1;
        }
    }

    private static final Cell[] CELLS = new Cell[9];

    static {
        for (int i = 0; i < 9; i++) {
            CELLS[i] = new Cell(i / 3, i % 3);
        }
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF00AAEE);
        paint.setStrokeWidth(6);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** DEFAULT: clears the drawn pattern. */
    public void setPattern(DisplayMode mode) {
        pattern.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                drawing = true;
                listener.onPatternStart();
                // the first point may already hit a cell
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                float cellWidth = getWidth() / 3F;
                float cellHeight = getHeight() / 3F;
                int column = (int) (touchX / cellWidth);
                int row = (int) (touchY / cellHeight);
                if (row >= 0 && row < 3 && column >= 0 && column < 3
                        && Math.hypot(touchX - (column + 0.5F) * cellWidth, touchY - (row + 0.5F) * cellHeight) < Math.min(cellWidth, cellHeight) * 0.35F
                        && !pattern.contains(CELLS[row * 3 + column])) {
                    pattern.add(CELLS[row * 3 + column]);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty()) {
                    listener.onPatternComplete(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                pattern.clear();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3F;
        float cellHeight = getHeight() / 3F;
        float radius = Math.min(cellWidth, cellHeight) * 0.3F;
        for (Cell cell : CELLS) {
            paint.setStyle(pattern.contains(cell) ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle((cell.column + 0.5F) * cellWidth, (cell.row + 0.5F) * cellHeight, radius, paint);
        }
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine((from.column + 0.5F) * cellWidth, (from.row + 0.5F) * cellHeight, (to.column + 0.5F) * cellWidth, (to.row + 0.5F) * cellHeight, paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine((last.column + 0.5F) * cellWidth, (last.row + 0.5F) * cellHeight, touchX, touchY, paint);
        }
    }
}
