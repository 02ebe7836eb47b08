/*
 * Declares the callback a popup menu calls when one of its items is tapped.
 */
package unnamed;

/** A tap on one item of a popup menu: its position and its text. */
public interface OnPopupItemClick {
    void onItemClick(int position, String item);
}
