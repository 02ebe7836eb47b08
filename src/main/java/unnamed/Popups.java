/*
 * Collects popup options in a builder and copies them onto a popup view, which then shows itself
 * over the screen. Options set before asCustom or setCustomView reach the popup; later option
 * calls change only the builder. The one exception is an installed show hook, which reads the
 * callback and the keyboard flag at the moment the popup appears. show displays the popup given
 * last.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/** Shows a popup view over the current screen. */
public final class Popups {
    private Popups() {
    }

    public static final class Builder {
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private boolean hasShadowBg = true;
        private View atView;
        /**
         * Defaults: a touch outside and the back button both close the popup, the screen behind is
         * dimmed, an attached popup sits below its view, and no animation is set.
         */
        private PopupPosition popupPosition = PopupPosition.Bottom;
        private PopupAnimation popupAnimation;
        private BasePopupView popup;
        private boolean darkTheme;
        /**
         * Boxed so that null means no status-bar preference was given, which is distinct from
         * false.
         */
        private Boolean lightStatusBar;
        private SimpleCallback callback;
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /**
         * Sets only the touch-outside rule; unlike cancelable, it leaves the back-button setting
         * as it was.
         */
        public Builder setCancelable(boolean cancelable) {
            return dismissOnTouchOutside(cancelable);
        }

        /** Whether a touch outside or the back button closes the popup. */
        public Builder cancelable(boolean cancelable) {
            dismissOnBackPressed(cancelable);
            return dismissOnTouchOutside(cancelable);
        }

        public Builder setDismissOnTouchOutside(boolean dismiss) {
            return dismissOnTouchOutside(dismiss);
        }

        /** The popup is drawn inside the screen's content, so it never covers the status or navigation bar. */
        public Builder setHasStatusBar(boolean hasStatusBar) {
            return this;
        }

        public Builder setHasNavigationBar(boolean hasNavigationBar) {
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /** Whether the screen behind is dimmed. */
        public Builder hasShadowBg(boolean shadow) {
            hasShadowBg = shadow;
            return this;
        }

        /** Attaches the popup to a view, on the side popupPosition names. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            popupPosition = position;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupAnimation = animation;
            return this;
        }

        /**
         * Copies every option, as it stands now, onto the popup's fields, so all option calls must
         * come before this one.
         */
        public Builder setCustomView(BasePopupView popup) {
            this.popup = popup;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.hasShadowBg = hasShadowBg;
            popup.atView = atView;
            popup.popupPosition = popupPosition;
            popup.popupAnimation = popupAnimation;
            popup.isDarkTheme = darkTheme;
            popup.isLightStatusBar = lightStatusBar;
            // No hook is installed when there is neither a callback nor a keyboard request.
            // Otherwise the hook reads both fields when it runs, so setting them after this call
            // takes effect only if the hook was installed.
            popup.onShow = callback == null && !autoOpenSoftInput ? null : p -> {
                if (autoOpenSoftInput) {
                    openSoftInput(p);
                }
                if (callback != null) {
                    callback.onShow(p);
                }
            };
            return this;
        }

        /** Whether the keyboard opens for the popup's first input field when it shows. */
        public Builder autoOpenSoftInput(boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        /**
         * Searches depth-first in child order, focuses the first EditText it finds, shows the
         * keyboard for it and stops. For a layout holding a TextView, then a group containing
         * field A, then field B, field A is chosen. Returns whether a field was found.
         */
        private static boolean openSoftInput(View view) {
            if (view instanceof EditText) {
                view.requestFocus();
                KeyboardUtils.showSoftInput(view);
                return true;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (openSoftInput(((ViewGroup) view).getChildAt(i))) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** The popup draws itself in dark colours. */
        public Builder darkTheme(boolean dark) {
            darkTheme = dark;
            return this;
        }

        /** While the popup is shown, the status bar's icons are dark (light true) or light. */
        public Builder lightStatusBar(boolean light) {
            lightStatusBar = light;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Returns the given popup, now configured and ready for show.
         */
        public BasePopupView asCustom(BasePopupView popup) {
            return setCustomView(popup).popup;
        }

        /**
         * Requires a popup from asCustom or setCustomView first; popup is null until one of them
         * has been called.
         */
        public BasePopupView show() {
            return popup.show();
        }
    }

    /** Hears a popup's events; override the ones wanted. */
    public static class SimpleCallback {
        /** The popup was shown. */
        public void onShow(BasePopupView popupView) {
        }
    }
}
