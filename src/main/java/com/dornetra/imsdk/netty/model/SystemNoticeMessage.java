/*
 * Carries a system notice's title, text and images as plain strings, built either empty for the
 * setters or copied from a protobuf NoticeMessage.
 */
package com.dornetra.imsdk.netty.model;

import com.dornetra.imsdk.proto.message.NoticeMessage;

public class SystemNoticeMessage {

    private String notice;
    private String title;
    private String images;

    public SystemNoticeMessage() {

    }

    /**
     * Takes title before notice, unlike the field order, so callers must pass the arguments in
     * this order.
     */
    public SystemNoticeMessage(String title, String notice, String images) {
        this.notice = notice;
        this.title = title;
        this.images = images;
    }


    /**
     * Copies the three protobuf getters straight across; a null argument throws
     * NullPointerException on the first getter.
     */
    public static SystemNoticeMessage from(NoticeMessage noticeMessage) {
        return new SystemNoticeMessage(noticeMessage.getTitle(), noticeMessage.getNotice(), noticeMessage.getImages());
    }

    public String getImages() {
        return images;
    }

    public String getNotice() {
        return notice;
    }

    public String getTitle() {
        return title;
    }


    public void setImages(String images) {
        this.images = images;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SystemNoticeMessage{" +
                "notice='" + notice + '\'' +
                ", title='" + title + '\'' +
                ", images='" + images + '\'' +
                '}';
    }
}
