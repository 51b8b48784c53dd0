/*
 * Turns the codes posted by the wheel's timer tasks into calls on the WheelView: 1000 redraws,
 * 2000 starts a fling smooth scroll and 3000 fires item selection.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/**
 * @Description 消息流转
 */
public final class WheelHandler extends Handler {

    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Other codes are ignored.
        switch (msg.what) {
            case 1000:
                this.wheelView.invalidate();//重绘
                break;
            case 2000:
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);//平滑滚动
                break;
            case 3000:
                this.wheelView.onItemSelected();//选中回调
                break;
        }
    }
}
