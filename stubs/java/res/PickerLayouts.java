// Stand-in for Android-PickerView's R.layout: the stand-in builds its default views in code, so 0 means "no layout".
package res;

public final class PickerLayouts {
    public static final int pickerview_options = 0;
    public static final int pickerview_time = 0;
}
