// Stand-in for XPopup's AttachPopupView (XPopup is not served): a popup placed at the view it is attached to.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
