// Stand-in for XPopup's PopupPosition (XPopup is not served): where a popup attached to a view sits.
package com.lxj.xpopup.enums;

/**
 * Only the vertical positions. XPopup also has Left and Right.
 */
public enum PopupPosition {
    Top,
    Bottom
}
