// Stand-in for XPopup's BasePopupView (XPopup is not served): a view shown over the activity's content, dimming it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.function.Consumer;

public abstract class BasePopupView extends FrameLayout {
    /**
     * These options sit on the view and are set on it directly. In XPopup they live in the popup's
     * PopupInfo, set through XPopup.Builder.
     */
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    /** The view an attached popup sits above (Top) or below (Bottom); without one the layout places it. */
    public View atView;
    public PopupPosition popupPosition = PopupPosition.Bottom;
    public PopupAnimation popupAnimation;
    /** The popup draws itself in dark colours. */
    public boolean isDarkTheme;
    /** While shown, the status bar's icons are dark (for a light popup); null leaves them. */
    public Boolean isLightStatusBar;
    /** Told each time the popup is shown. */
    public Consumer<BasePopupView> onShow;
    private boolean statusBarWasLight;
    private boolean created;
    private final OnBackPressedCallback back = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            dismiss();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** The popup's own layout, inflated on first show. */
    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            inflate(getContext(), getImplLayoutId(), this);
            created = true;
            onCreate();
        }
        setBackgroundColor(hasShadowBg ? Color.parseColor("#66000000") : Color.TRANSPARENT);
        if (getParent() == null) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (isLightStatusBar != null) {
                statusBarWasLight = statusBar().isAppearanceLightStatusBars();
                statusBar().setAppearanceLightStatusBars(isLightStatusBar);
            }
            if (dismissOnBackPressed && getContext() instanceof ComponentActivity screen) {
                // tied to the screen's lifecycle as the screen's own handler is, so it is added after it and runs first
                screen.getOnBackPressedDispatcher().addCallback(screen, back);
            }
            View inner = getChildAt(0);
            // Only ScaleAlphaFromCenter animates, and only on the way in. dismiss removes the view
            // at once, whereas XPopup also animates the popup out.
            if (popupAnimation == PopupAnimation.ScaleAlphaFromCenter && inner != null) {
                inner.setScaleX(0.8f);
                inner.setScaleY(0.8f);
                inner.setAlpha(0f);
                inner.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).start();
            }
            if (onShow != null) {
                onShow.accept(this);
            }
        }
        return this;
    }

    private WindowInsetsControllerCompat statusBar() {
        Window window = ((Activity) getContext()).getWindow();
        return WindowCompat.getInsetsController(window, window.getDecorView());
    }

    public void dismiss() {
        back.remove();
        if (getParent() != null && isLightStatusBar != null) {
            statusBar().setAppearanceLightStatusBars(statusBarWasLight);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    /** An attached popup's content sits centred on its view, above or below it, kept on screen. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View inner = getChildAt(0);
        if (atView == null || inner == null) {
            return;
        }
        int[] anchor = new int[2];
        int[] self = new int[2];
        atView.getLocationInWindow(anchor);
        getLocationInWindow(self);
        int x = anchor[0] - self[0] + (atView.getWidth() - inner.getWidth()) / 2;
        int y = popupPosition == PopupPosition.Top ? anchor[1] - self[1] - inner.getHeight()
                : anchor[1] - self[1] + atView.getHeight();
        x = Math.max(0, Math.min(x, getWidth() - inner.getWidth()));
        y = Math.max(0, Math.min(y, getHeight() - inner.getHeight()));
        inner.layout(x, y, x + inner.getWidth(), y + inner.getHeight());
    }
}
