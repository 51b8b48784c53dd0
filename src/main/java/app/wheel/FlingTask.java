/*
 * Runs repeatedly on a timer after a fling, moving a WheelView's scroll offset by a hundredth of a
 * decaying velocity on each tick. Each tick posts 1000 to redraw. Once the speed drops to 20 or
 * below, it calls cancelFuture and posts 2000 to smooth-scroll. A non-looping wheel is held
 * between its first and last item.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * @Description 手指指抬起后滑行的线程
 */
public final class FlingTask extends TimerTask {

    private final WheelView wheelView;
    private final float initialVelocity;
    /**
     * Integer.MAX_VALUE marks that the first run has not happened yet.
     */
    private float currentVelocity = Integer.MAX_VALUE;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        initialVelocity = velocityY;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            //首次执行时把初速度限制在 ±2000 以内
            this.currentVelocity = Math.abs(this.initialVelocity) > 2000.0F ? (this.initialVelocity > 0.0F ? 2000.0F : -2000.0F) : this.initialVelocity;
        }

        if ((!(Math.abs(this.currentVelocity) >= 0.0F) || !(Math.abs(this.currentVelocity) <= 20.0F))) {
            int dy = (int) (currentVelocity / 100);
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - dy);//新的偏移量
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                // Offset 0 shows the initial item; for example, 10 items, initial index 3 and item
                // height 50 give limits of -150 and 300.
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (wheelView.getItemsCount() - wheelView.getInitPosition() - 1) * itemHeight;
                if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                    // Near an edge the limit becomes the offset from before this step, so the
                    // clamp below holds the wheel where it was.
                    top = wheelView.getTotalScrollY() + dy;
                } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                    bottom = wheelView.getTotalScrollY() + dy;
                }

                if (wheelView.getTotalScrollY() <= top) {
                    // Hitting an edge sets the speed to 40, which the decay below cuts to 20, so
                    // the next tick ends the fling.
                    currentVelocity = 40.0F;
                    wheelView.setTotalScrollY((int) top);
                } else if (wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY((int) bottom);
                    currentVelocity = -40.0F;
                }
            }

            float delta = 20F;//每次的速度衰减量
            if (currentVelocity < 0.0F) {
                currentVelocity += delta;
            } else {
                currentVelocity -= delta;
            }

            wheelView.getHandler().sendEmptyMessage(1000);
        } else {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
        }
    }
}
