// Stand-in for KingKeyboard (com.king.keyboard.KingKeyboard): a key panel in the given parent that types into the registered field that has focus.
package com.king.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class KingKeyboard {
    /** Keyboard types the callers register: 1 letters and digits, 0x303 phone, 0x304 ID card. */
    private static final int PHONE = 0x303;
    private static final int ID_CARD = 0x304;
    private static final String SHIFT = "⇧";
    private static final String DELETE = "⌫";
    private static final String DONE = "完成";
    private static final String[][] NORMAL_KEYS = {{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
            {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"}, {"a", "s", "d", "f", "g", "h", "j", "k", "l"},
            {SHIFT, "z", "x", "c", "v", "b", "n", "m", DELETE}, {DONE}};
    private static final String[][] PHONE_KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {DELETE, "0", DONE}};
    private static final String[][] ID_CARD_KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", DELETE}, {DONE}};
    private final Activity activity;
    private final ViewGroup parent;
    private final Map<EditText, Integer> types = new HashMap<>();
    private EditText field;
    private View panel;
    private boolean upperCase;

    public KingKeyboard(Activity activity, ViewGroup parent) {
        this.activity = activity;
        this.parent = parent;
    }

    /** The field gets this keyboard, instead of the system one, when it gains focus or is tapped. */
    public void register(EditText editText, int type) {
        types.put(editText, type);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show(editText);
            }
        });
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                show(editText);
            }
            return false;
        });
    }

    private void show(EditText editText) {
        hide();
        field = editText;
        int type = types.get(editText);
        // Keys here are plain TextViews built in code; the library draws its keys with the
        // platform's KeyboardView from keyboard XML.
        LinearLayout keys = new LinearLayout(activity);
        keys.setOrientation(LinearLayout.VERTICAL);
        keys.setBackgroundColor(0xFFD1D5DB);
        // Any type but phone or ID card gets the letter-and-digit rows here; the library has a
        // separate layout for each of its types.
        for (String[] row : type == PHONE ? PHONE_KEYS : type == ID_CARD ? ID_CARD_KEYS : NORMAL_KEYS) {
            LinearLayout line = new LinearLayout(activity);
            for (String key : row) {
                TextView button = new TextView(activity);
                button.setText(upperCase ? key.toUpperCase() : key);
                button.setTextSize(18);
                button.setTextColor(Color.BLACK);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundColor(Color.WHITE);
                button.setPadding(0, 24, 0, 24);
                button.setOnClickListener(v -> press(key));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(3, 3, 3, 3);
                line.addView(button, params);
            }
            keys.addView(line);
        }
        panel = keys;
        parent.addView(panel);
        parent.setVisibility(View.VISIBLE);
    }

    private void press(String key) {
        Editable text = field.getText();
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        switch (key) {
            case DONE:
                hide();
                break;
            case SHIFT:
                upperCase = !upperCase;
                show(field);
                break;
            case DELETE:
                if (start < end) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            default:
                text.replace(start, end, upperCase ? key.toUpperCase() : key);
        }
    }

    public boolean isShow() {
        return panel != null;
    }

    public void hide() {
        parent.removeView(panel);
        panel = null;
    }

    /** Back on screen: a registered field that kept focus gets its keyboard again. */
    public void onResume() {
        View focused = activity.getCurrentFocus();
        if (panel == null && types.containsKey(focused)) {
            show((EditText) focused);
        }
    }

    public void onDestroy() {
        hide();
        types.clear();
        field = null;
    }
}
