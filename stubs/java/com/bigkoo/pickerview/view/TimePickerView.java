// Stand-in for Android-PickerView's TimePickerView: year..second wheels held to the range; returnData hands the date they show to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import picker.config.PickerConfig;

public class TimePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final PickerConfig options;
    private final WheelView[] wheels = new WheelView[6];
    /** Value of item 0 of each wheel. */
    private final int[] low = new int[6];
    private final Calendar start;
    private final Calendar end;
    private final View root;
    private final Dialog dialog;

    public TimePickerView(PickerConfig options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        if (options.layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(options.layoutRes, null);
            for (int k = 0; k < 6; k++) {
                wheels[k] = root.findViewById(context.getResources().getIdentifier(IDS[k], "id", context.getPackageName()));
            }
        } else {
            root = defaultView(context);
        }
        Calendar now = Calendar.getInstance();
        Calendar initial = now.before(start) ? start : now.after(end) ? end : now;
        int[] values = new int[6];
        for (int k = 0; k < 6; k++) {
            final int next = k + 1;
            values[k] = initial.get(FIELDS[k]);
            wheels[k].setCyclic(false);
            wheels[k].setLabel(LABELS[k]);
            wheels[k].setVisibility(options.dateFlags[k] ? View.VISIBLE : View.GONE);
            wheels[k].setOnItemSelectedListener(() -> {
                fill(next, values());
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(getDate());
                }
            });
        }
        fill(0, values);
        if (options.customListener != null) {
            options.customListener.customLayout(root);
        }
        dialog = new Dialog(context);
        if (options.isDialog) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Rebuilds the wheels from index {@code from} on, each bounded by the range where the wheels before it sit on a bound. */
    private void fill(int from, int[] v) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < 6; k++) {
            int lo = k == 2 ? 1 : 0;
            int hi = k == 1 ? 11 : k == 2 ? new GregorianCalendar(v[0], v[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH) : k == 3 ? 23 : 59;
            // Hours are held to the range's bounds here as well; the library's range bounds only
            // year, month and day.
            if (k < 4 && atStart) {
                lo = start.get(FIELDS[k]);
            }
            if (k < 4 && atEnd) {
                hi = end.get(FIELDS[k]);
            }
            v[k] = Math.max(lo, Math.min(hi, v[k]));
            atStart &= v[k] == start.get(FIELDS[k]);
            atEnd &= v[k] == end.get(FIELDS[k]);
            if (k >= from) {
                List<Integer> items = new ArrayList<>();
                for (int i = lo; i <= hi; i++) {
                    items.add(k == 1 ? i + 1 : i);
                }
                low[k] = lo;
                wheels[k].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[k].setCurrentItem(v[k] - lo);
            }
        }
    }

    private int[] values() {
        int[] v = new int[6];
        for (int k = 0; k < 6; k++) {
            v[k] = low[k] + wheels[k].getCurrentItem();
        }
        return v;
    }

    private Date getDate() {
        int[] v = values();
        return new GregorianCalendar(v[0], v[1], v[2], v[3], v[4], v[5]).getTime();
    }

    private View defaultView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(options.backgroundColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBackgroundColor);
        addText(bar, "取消", options.cancelColor).setOnClickListener(v -> dismiss());
        addText(bar, options.titleText, options.titleColor);
        addText(bar, "确定", options.submitColor).setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        LinearLayout row = new LinearLayout(context);
        for (int k = 0; k < 6; k++) {
            wheels[k] = new WheelView(context);
            row.addView(wheels[k], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(bar);
        layout.addView(row);
        return layout;
    }

    private static TextView addText(LinearLayout bar, String text, int color) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** Hands the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        options.timeSelectListener.onTimeSelect(getDate(), null);
    }

    public void show() {
        if (options.isDialog) {
            dialog.show();
        } else if (root.getParent() == null) {
            // Without dialog mode, the bare view goes into the activity's content view; the
            // library wraps it in its own full-screen frame on the window's decor view.
            ViewGroup content = ((Activity) options.context).findViewById(android.R.id.content);
            content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isShowing() {
        return options.isDialog ? dialog.isShowing() : root.getParent() != null;
    }

    public void dismiss() {
        if (options.isDialog) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
