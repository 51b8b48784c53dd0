package app.ui;

import adapter.WheelAdapter;

/**
 * Four minute choices: 0, 15, 30 and 45, each index times 15.
 */
public class MinuteWheelAdapter implements WheelAdapter {
    @Override
    public int getItemsCount() {
        return 4;
    }

    @Override
    public Object getItem(int index) {
        return index * 15;
    }
}
