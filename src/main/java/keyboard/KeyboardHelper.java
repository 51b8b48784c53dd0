/*
 * Drives a KeyboardView inside the activity's layout as a plate keyboard for one EditText. The
 * constructor loads both key layouts from XML, binds the view and picks the starting page. onKey
 * edits the field's text at the cursor and then calls resetKeyboard, so the page follows the field
 * after every key. hideSystemKeyboard keeps the platform soft keyboard from covering this one, and
 * showKeyboard and hideKeyboard only toggle visibility.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelrivo.administration.affairs.R;

/** The plate keyboard: province abbreviations for an empty plate, letters and digits after. */
@SuppressWarnings("deprecation")
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {
    private final Activity activity;
    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard lettersKeyboard;

    public KeyboardHelper(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        provinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        lettersKeyboard = new Keyboard(activity, R.xml.keyboard_letters);
        // The layout must contain keyboard_view, or the next line throws a NullPointerException.
        keyboardView = activity.findViewById(R.id.keyboard_view);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        resetKeyboard();
    }

    public void hideSystemKeyboard() {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Shows the page that fits the plate typed so far. */
    public void resetKeyboard() {
        keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : lettersKeyboard);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = editText.getText();
        // getSelectionStart returns -1 when the field has no cursor, so it is clamped to 0 and the
        // input then goes to the front.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Removes the one character before the cursor; at position 0 nothing happens.
            if (start > 0) text.delete(start - 1, start);
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hideKeyboard();
        } else {
            // toChars turns the key's code point into one or two chars, so a code above 0xFFFF
            // still inserts whole.
            text.insert(start, new String(Character.toChars(primaryCode)));
        }
        // Deleting the last character brings back the province page, and typing the first one
        // switches to letters.
        resetKeyboard();
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
