package util;

import android.text.method.PasswordTransformationMethod;

/** Hides the password field's text. */
public class PasswordTransformation extends PasswordTransformationMethod {
}
