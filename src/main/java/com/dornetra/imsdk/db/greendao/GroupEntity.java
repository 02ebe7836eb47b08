package com.dornetra.imsdk.db.greendao;

/** A group as the local store keeps it. */
public class GroupEntity {

    /** A group notice carried by a system message. */
    public static class GroupNoticeDTO {
    }
}
