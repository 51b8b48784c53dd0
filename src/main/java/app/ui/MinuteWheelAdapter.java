/*
 * Supplies four minute values 0, 15, 30 and 45; indexOf maps 45 to 3, and 20 to 1 by integer
 * division.
 */
package app.ui;

import com.contrarywind.adapter.WheelAdapter;

public class MinuteWheelAdapter implements WheelAdapter {
    @Override
    public int getItemsCount() {
        return 4;
    }

    @Override
    public Object getItem(int index) {
        return index * 15;
    }

    @Override
    public int indexOf(Object o) {
        return o instanceof Integer ? ((Integer) o) / 15 : -1;
    }
}
