/*
 * Base of the panel's pages; subclasses set id in their constructors.
 */
package com.dornetra.im.chat.bean;

/** One page of the emoji panel and its tab in the navigation row; isSelect marks the current one. */
public class EmojiPackage {
    public String id;
    public boolean isSelect;
}
