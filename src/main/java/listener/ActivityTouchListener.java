package listener;

import android.app.Activity;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** Hands every touch on a list to onTouchEvent and leaves the touch to the list. */
public class ActivityTouchListener implements RecyclerView.OnItemTouchListener {
    protected final Activity activity;

    public ActivityTouchListener(Activity activity) {
        this.activity = activity;
    }

    public void onTouchEvent(MotionEvent ev) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
