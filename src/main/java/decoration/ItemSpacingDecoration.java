package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Space between the rows of a list (orientation 0 vertical, else horizontal) and, when set, before the first row. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private int spacing;
    private int edgeSpacing = -1;

    public ItemSpacingDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /** The space before the first row; negative for none. */
    public void setEdgeSpacing(int edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean first = parent.getChildAdapterPosition(view) == 0;
        int before = first ? Math.max(edgeSpacing, 0) : 0;
        if (orientation == 0) {
            outRect.set(0, before, 0, spacing);
        } else {
            outRect.set(before, 0, spacing, 0);
        }
    }
}
