// Stand-in for Android-PickerView's OnTimeSelectChangeListener: told whenever a wheel settles.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
