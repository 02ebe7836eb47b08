// Stand-in for XPopup's PopupAnimation (XPopup is not served): how a popup comes in.
package com.lxj.xpopup.enums;

/**
 * Holds only one of XPopup's animations.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter
}
