/*
 * Builds an AlertDialog whose buttons are created with no framework click handler, while their
 * listeners are kept by button id. When the dialog starts, onStart sets each kept listener
 * straight onto the real button view, replacing AlertDialog's own click handling, so a click does
 * not close the dialog by itself. Buttons added with a null listener keep the default behaviour.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/** The app's message dialog. Its buttons call their listener and leave the dismissing to it. */
public class CommonDialog extends AlertDialog {
    /**
     * Keyed by BUTTON_POSITIVE or BUTTON_NEGATIVE; setting the same button again replaces its
     * listener.
     */
    private final SparseArray<OnClickListener> listeners = new SparseArray<>();

    protected CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart because the button views exist only after the dialog is created;
        // getButton before then returns null.
        for (int i = 0; i < listeners.size(); i++) {
            final int which = listeners.keyAt(i);
            final OnClickListener listener = listeners.valueAt(i);
            // The lambda passes the dialog and the button id, the same arguments a framework
            // button click would give.
            getButton(which).setOnClickListener(v -> listener.onClick(this, which));
        }
    }

    public static class CommonDialogBuilder {
        private final CommonDialog dialog;

        public CommonDialogBuilder(Context context) {
            dialog = new CommonDialog(context);
        }

        public CommonDialogBuilder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public CommonDialogBuilder setTitle(int titleId) {
            // Resource overloads resolve text through the dialog's context and reuse the
            // CharSequence versions.
            return setTitle(dialog.getContext().getText(titleId));
        }

        public CommonDialogBuilder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public CommonDialogBuilder setMessage(int messageId) {
            return setMessage(dialog.getContext().getText(messageId));
        }

        public CommonDialogBuilder setContentView(View view) {
            dialog.setView(view);
            return this;
        }

        public CommonDialogBuilder setPositiveButton(CharSequence text, OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, text, listener);
        }

        public CommonDialogBuilder setPositiveButton(int textId, OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, dialog.getContext().getText(textId), listener);
        }

        public CommonDialogBuilder setNegativeButton(CharSequence text, OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, text, listener);
        }

        public CommonDialogBuilder setNegativeButton(int textId, OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, dialog.getContext().getText(textId), listener);
        }

        private CommonDialogBuilder setButton(int which, CharSequence text, OnClickListener listener) {
            // A null framework listener still makes the button appear; the real click handling is
            // attached in onStart.
            dialog.setButton(which, text, (OnClickListener) null);
            // With a null listener nothing is stored, so that button keeps AlertDialog's default
            // click, which closes the dialog.
            if (listener != null) dialog.listeners.put(which, listener);
            return this;
        }

        /**
         * Returns the same instance on every call, since the builder owns one dialog for its whole
         * life.
         */
        public CommonDialog create() {
            return dialog;
        }
    }
}
