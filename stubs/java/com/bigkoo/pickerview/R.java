// Stand-in for Android-PickerView's R: the stand-in builds its default views in code, so its layouts are 0 ("no layout").
package com.bigkoo.pickerview;

public final class R {
    public static final class layout {
        public static final int pickerview_options = 0;
        public static final int pickerview_time = 0;
    }
}
