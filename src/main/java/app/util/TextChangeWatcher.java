/*
 * Forwards each text change of one EditText, with the full current text, to a listener. Because
 * the listener also receives the view, one listener can tell several fields apart.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangeWatcher implements TextWatcher {

    public interface TextWatcherListener {
        void onTextUpdated(EditText view, String e);
    }

    public final EditText editText;
    public final TextWatcherListener listener;

    public TextChangeWatcher(EditText editText, TextWatcherListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing "a" and then "b" gives two calls, one with "a" and one with "ab".
        listener.onTextUpdated(editText, s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
