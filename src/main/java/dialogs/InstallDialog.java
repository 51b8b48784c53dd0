package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.pelrivo.administration.affairs.app.HelpApplication;

/** Asks once, on a fresh install, to go on; accepting stores "install" so it is not asked again. */
public class InstallDialog extends AlertDialog {

    public InstallDialog(Context context) {
        super(context);
        setMessage("欢迎使用，点击确定继续");
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> HelpApplication.instance.putBoolean("install", true));
    }
}
