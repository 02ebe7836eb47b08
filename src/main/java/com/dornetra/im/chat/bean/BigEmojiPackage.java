/*
 * Wraps an added sticker package as a panel page, copying the package's id into the inherited id.
 */
package com.dornetra.im.chat.bean;

/** A page of the emoji panel for a sticker package the user added; its id is the package's id. */
public class BigEmojiPackage extends EmojiPackage {
    private final StickersPackageBean packageBean;

    public BigEmojiPackage(StickersPackageBean packageBean) {
        this.packageBean = packageBean;
        // A null package gives an empty id rather than null, while getPackageBean still returns
        // null.
        this.id = packageBean == null ? "" : packageBean.getId();
    }

    public StickersPackageBean getPackageBean() {
        return packageBean;
    }
}
