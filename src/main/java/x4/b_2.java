package x4;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of the message screens' layout activity_message: c() inflates it, b() is its root. */
public final class b_2 {
    private final View root;
    public final RecyclerView b;
    public final SmartRefreshLayout c;
    public final CustomTitleBar d;

    private b_2(View root) {
        this.root = root;
        b = root.findViewById(R.id.recycler);
        c = root.findViewById(R.id.refresh);
        d = root.findViewById(R.id.titleBar);
    }

    public static b_2 c(LayoutInflater inflater) {
        return new b_2(inflater.inflate(R.layout.activity_message, null, false));
    }

    public View b() {
        return root;
    }
}
