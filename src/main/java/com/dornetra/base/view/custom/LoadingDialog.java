/*
 * Wraps a platform Dialog around an inflated loading layout and shows it with an optional message.
 */
package com.dornetra.base.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.dornetra.im.databinding.DialogLoadingBinding;

/** A modal loading dialog with a message (none when empty), for the screen and fragment bases. */
public class LoadingDialog extends Dialog {
    private final DialogLoadingBinding binding;

    public LoadingDialog(Context context) {
        super(context);
        // Not cancelable, so back presses and outside taps don't close it; only close or dismiss
        // do.
        setCancelable(false);
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    public void show(String message) {
        binding.loadingMessage.setText(message);
        // A null or empty message hides the message view, leaving only the rest of the loading
        // layout.
        binding.loadingMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        show();
    }

    /** Closes it if it is showing. */
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
