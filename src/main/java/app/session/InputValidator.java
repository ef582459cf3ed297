/*
 * Checks EditText contents after trimming surrounding whitespace: whether the text is blank, a
 * well-formed email address by the platform pattern, or a name.
 */
package app.session;

import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Pattern;

public class InputValidator {

    /**
     * Allows letters, spaces, apostrophes and hyphens; the lookahead rejects text such as "--"
     * that has no letter, while "O'Neil-Smith" matches.
     */
    public static final Pattern NAME_PATTERN = Pattern.compile("^(?=.*[A-Za-z])[ A-Za-z'-]+$");

    public static boolean isEmpty(EditText editText) {
        // Text of only whitespace counts as empty.
        return editText.getText().toString ().trim().equalsIgnoreCase ("");
    }

    public static boolean isValidEmail(EditText editText) {
        return Patterns.EMAIL_ADDRESS.matcher (editText.getText().toString ().trim()).matches();
    }

    public static boolean isValidName(EditText editText) {
        return NAME_PATTERN.matcher (editText.getText().toString ().trim()).matches();
    }
}
