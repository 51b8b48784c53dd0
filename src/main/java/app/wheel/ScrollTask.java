/*
 * Runs on a timer to spread a pixel offset over several ticks, moving the wheel by a tenth of what
 * remains each time, and always by at least one pixel. Each tick posts 1000 to redraw. When one
 * pixel or less remains, or a non-looping wheel reaches its first or last item, it calls
 * cancelFuture and posts 3000 so the wheel reports its selected item.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * @Description 手动离开屏幕后缓冲滑行
 */
public final class ScrollTask extends TimerTask {
    private final WheelView wheelView;
    private int initialVelocity;
    private int currentVelocity = Integer.MAX_VALUE;
    private int step = 0;

    public ScrollTask(WheelView wheelView, int velocityY) {
        this.wheelView = wheelView;
        initialVelocity = velocityY;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            currentVelocity = initialVelocity;
        }

        // For example, 25 remaining gives steps of 2, 2, 2, 1 and so on; a tenth that truncates to
        // 0 becomes ±1 so the offset keeps shrinking.
        step = (int) (currentVelocity * 0.1F);
        if (step == 0) {
            if (currentVelocity < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }
        if (Math.abs(currentVelocity) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);//滚动结束
        } else {
            float totalScrollY = wheelView.getTotalScrollY();
            wheelView.setTotalScrollY(totalScrollY + step);//调整偏移量
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float topLimitedPoint = (-wheelView.getInitPosition()) * itemHeight;
                float bottomLimitedPoint = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                if (wheelView.getTotalScrollY() <= topLimitedPoint || wheelView.getTotalScrollY() >= bottomLimitedPoint) {
                    // The step that crossed the limit is undone before stopping.
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            wheelView.getHandler().sendEmptyMessage(1000);//重绘消息
            currentVelocity -= step;
        }
    }
}
