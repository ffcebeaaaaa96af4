/*
 * Static helpers for checking EditText input and writing debug logs.
 */
package app.support.widget.input;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

public final class EditTextUtil {
    /** Nothing typed but spaces. */
    public static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * Logs the message followed by value at debug level; string concatenation turns a null value
     * into "null".
     */
    public static void log(Object value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
