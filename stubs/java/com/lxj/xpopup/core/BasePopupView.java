// Stand-in for XPopup's BasePopupView (XPopup is not served): a view shown over the activity's content, dimming it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#66000000"));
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
        if (getParent() == null) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }
}
