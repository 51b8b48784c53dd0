/*
 * Shows a non-cancelable notice with one positive button; setType picks its text from MESSAGES by
 * index, defaulting to index 2, and onStart puts the confirm listener on the button so a click
 * runs it instead of closing the dialog.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** The success notice after a submit: type 0 appointment, 1 invitation, 2 registration. */
public class ConfirmDialog extends AlertDialog {
    private static final String[] MESSAGES = {"预约成功", "邀请成功", "提交成功"};
    private View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        setCancelable(false);
        setType(2);
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
    }

    public void setType(int type) {
        // Only 0, 1 and 2 are valid; any other index throws ArrayIndexOutOfBoundsException.
        setMessage(MESSAGES[type]);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without a listener the button keeps AlertDialog's default click, which dismisses the
        // dialog.
        if (confirmListener != null) getButton(BUTTON_POSITIVE).setOnClickListener(confirmListener);
    }
}
