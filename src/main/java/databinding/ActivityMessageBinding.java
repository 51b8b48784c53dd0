/*
 * Inflates activity_message and looks up its list, refresh layout and title bar once, so screens
 * use these fields instead of repeated findViewById calls; getRoot returns the inflated view for
 * the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout activity_message (the two message screens). */
public final class ActivityMessageBinding {
    private final View root;
    public final RecyclerView recycler;
    public final SmartRefreshLayout refresh;
    public final CustomTitleBar titleBar;

    private ActivityMessageBinding(View root) {
        this.root = root;
        recycler = root.findViewById(R.id.recycler);
        refresh = root.findViewById(R.id.refresh);
        titleBar = root.findViewById(R.id.titleBar);
    }

    public static ActivityMessageBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the root detached, so it reaches the screen only
        // through getRoot.
        return new ActivityMessageBinding(inflater.inflate(R.layout.activity_message, null, false));
    }

    public View getRoot() {
        return root;
    }
}
