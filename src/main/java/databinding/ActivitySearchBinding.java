/*
 * Inflates activity_search and looks up its back and search buttons, search field, refresh layout
 * and list once as final fields, so the screens sharing this layout reach them directly; getRoot
 * gives the detached root for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.administration.affairs.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Hand-written view binding of layout activity_search (the two Kotlin search screens). */
public final class ActivitySearchBinding {
    private final View root;
    public final View btnBack;
    public final View btnSearch;
    public final EditText etSearch;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * findViewById returns null for an id the layout lacks, and that field then stays null with no
     * error here.
     */
    private ActivitySearchBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        btnSearch = root.findViewById(R.id.btn_search);
        etSearch = root.findViewById(R.id.et_search);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return new ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }

    public View getRoot() {
        return root;
    }
}
