/*
 * Turns a request failure into display text, keeping the server's text whenever there is any.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import fast.im.app.R;

/** The text to show for a failed request: the server's message, or a general one when it gave none. */
public final class ErrorMessageHelper {
    private static final ErrorMessageHelper INSTANCE = new ErrorMessageHelper();

    private ErrorMessageHelper() {
    }

    public static ErrorMessageHelper getInstance() {
        return INSTANCE;
    }

    public String getMessage(int code, String message) {
        // A null or empty message gives the business_code_99999 string; any other message is
        // returned as it is.
        return TextUtils.isEmpty(message) ? Utils.getApp().getString(R.string.business_code_99999) : message;
    }
}
