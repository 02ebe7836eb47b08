/*
 * Takes the inherited id from its caller rather than from a package, alongside a drawable
 * resource.
 */
package com.dornetra.im.chat.bean;

/** A built-in page of the emoji panel (emoji, favourites), shown in the navigation row by a local drawable. */
public class EmojiPackageNav extends EmojiPackage {
    public int resId;

    public EmojiPackageNav(String id, int resId) {
        this.id = id;
        this.resId = resId;
    }
}
