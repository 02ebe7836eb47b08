package unnamed;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Shows a popup view over the current screen. */
public final class Popups {
    private Popups() {
    }

    public static final class Builder {
        private boolean dismissOnTouchOutside = true;
        private BasePopupView popup;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return dismissOnTouchOutside(cancelable);
        }

        public Builder setCustomView(BasePopupView popup) {
            this.popup = popup;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            return setCustomView(popup).popup;
        }

        public BasePopupView show() {
            return popup.show();
        }
    }
}
