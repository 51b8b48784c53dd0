package util;

import android.view.View;

/** Finds a child view without a cast at the call. */
public final class ViewFinder {

    public static <T extends View> T findView(View root, int id) {
        return root.findViewById(id);
    }
}
