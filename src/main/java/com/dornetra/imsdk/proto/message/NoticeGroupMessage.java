package com.dornetra.imsdk.proto.message;

import com.google.protobuf.GeneratedMessageLite;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class NoticeGroupMessage extends
        GeneratedMessageLite<NoticeGroupMessage, NoticeGroupMessage.Builder> implements
        AdminGroupMessageOrBuilder {
    private NoticeGroupMessage() {
    }

    public static final int UID_FIELD_NUMBER = 1;
    private String uid_ = "";

    /**
     * <code>string uid = 1;</code>
     *
     * @return The uid.
     */
    public String getUid() {
        return uid_;
    }

    /**
     * <code>string uid = 1;</code>
     *
     * @return The bytes for uid.
     */
    public com.google.protobuf.ByteString
    getUidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uid_);
    }

    /**
     * <code>string uid = 1;</code>
     *
     * @param value The uid to set.
     */
    private void setUid(
            String value) {
        value.getClass();

        uid_ = value;
    }

    /**
     * <code>string uid = 1;</code>
     */
    private void clearUid() {

        uid_ = getDefaultInstance().getUid();
    }

    /**
     * <code>string uid = 1;</code>
     *
     * @param value The bytes for uid to set.
     */
    private void setUidBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        uid_ = value.toStringUtf8();
    }

    public static final int NICK_FIELD_NUMBER = 2;
    private String nick_ = "";

    /**
     * <code>string nick = 2;</code>
     *
     * @return The nick.
     */
    public String getNick() {
        return nick_;
    }

    /**
     * <code>string nick = 2;</code>
     *
     * @return The bytes for nick.
     */
    public com.google.protobuf.ByteString
    getNickBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(nick_);
    }

    /**
     * <code>string nick = 2;</code>
     *
     * @param value The nick to set.
     */
    private void setNick(
            String value) {
        value.getClass();

        nick_ = value;
    }

    /**
     * <code>string nick = 2;</code>
     */
    private void clearNick() {

        nick_ = getDefaultInstance().getNick();
    }

    /**
     * <code>string nick = 2;</code>
     *
     * @param value The bytes for nick to set.
     */
    private void setNickBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        nick_ = value.toStringUtf8();
    }

    public static final int GID_FIELD_NUMBER = 3;
    private String gid_ = "";

    /**
     * <code>string gid = 3;</code>
     *
     * @return The gid.
     */
    public String getGid() {
        return gid_;
    }

    /**
     * <code>string gid = 3;</code>
     *
     * @return The bytes for gid.
     */
    public com.google.protobuf.ByteString
    getGidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(gid_);
    }

    /**
     * <code>string gid = 3;</code>
     *
     * @param value The gid to set.
     */
    private void setGid(
            String value) {
        value.getClass();

        gid_ = value;
    }

    /**
     * <code>string gid = 3;</code>
     */
    private void clearGid() {

        gid_ = getDefaultInstance().getGid();
    }

    /**
     * <code>string gid = 3;</code>
     *
     * @param value The bytes for gid to set.
     */
    private void setGidBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        gid_ = value.toStringUtf8();
    }

    public static final int NOTICE_FIELD_NUMBER = 4;
    private String notice_ = "";

    /**
     * <code>string notice = 4;</code>
     *
     * @return The notice.
     */
    public String getNotice() {
        return notice_;
    }

    /**
     * <code>string notice = 4;</code>
     *
     * @return The bytes for notice.
     */
    public com.google.protobuf.ByteString
    getNoticeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(notice_);
    }

    /**
     * <code>string notice = 4;</code>
     *
     * @param value The notice to set.
     */
    private void setNotice(
            String value) {
        value.getClass();

        notice_ = value;
    }

    /**
     * <code>string notice = 4;</code>
     */
    private void clearNotice() {

        notice_ = getDefaultInstance().getNotice();
    }

    /**
     * <code>string notice = 4;</code>
     *
     * @param value The bytes for notice to set.
     */
    private void setNoticeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        notice_ = value.toStringUtf8();
    }

    public static final int NOTICEID_FIELD_NUMBER = 5;
    private String noticeId_ = "";

    /**
     * <code>string noticeId = 5;</code>
     *
     * @return The noticeId.
     */
    public String getNoticeId() {
        return noticeId_;
    }

    /**
     * <code>string noticeId = 5;</code>
     *
     * @return The bytes for noticeId.
     */
    public com.google.protobuf.ByteString
    getNoticeIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(noticeId_);
    }

    /**
     * <code>string noticeId = 5;</code>
     *
     * @param value The noticeId to set.
     */
    private void setNoticeId(
            String value) {
        value.getClass();

        noticeId_ = value;
    }

    /**
     * <code>string noticeId = 5;</code>
     */
    private void clearNoticeId() {

        noticeId_ = getDefaultInstance().getNoticeId();
    }

    /**
     * <code>string noticeId = 5;</code>
     *
     * @param value The bytes for noticeId to set.
     */
    private void setNoticeIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        noticeId_ = value.toStringUtf8();
    }

    public static final int NOTICEUUID_FIELD_NUMBER = 6;
    private String noticeUuid_ = "";

    /**
     * <code>string noticeUuid = 6;</code>
     *
     * @return The noticeUuid.
     */
    public String getNoticeUuid() {
        return noticeUuid_;
    }

    /**
     * <code>string noticeUuid = 6;</code>
     *
     * @return The bytes for noticeUuid.
     */
    public com.google.protobuf.ByteString
    getNoticeUuidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(noticeUuid_);
    }

    /**
     * <code>string noticeUuid = 6;</code>
     *
     * @param value The noticeUuid to set.
     */
    private void setNoticeUuid(
            String value) {
        value.getClass();

        noticeUuid_ = value;
    }

    /**
     * <code>string noticeUuid = 6;</code>
     */
    private void clearNoticeUuid() {

        noticeUuid_ = getDefaultInstance().getNoticeUuid();
    }

    /**
     * <code>string noticeUuid = 6;</code>
     *
     * @param value The bytes for noticeUuid to set.
     */
    private void setNoticeUuidBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        noticeUuid_ = value.toStringUtf8();
    }

    public static final int U_HEADER_FIELD_NUMBER = 7;
    private String uHeader_ = "";

    /**
     * <code>string u_header = 7;</code>
     *
     * @return The uHeader.
     */
    public String getUHeader() {
        return uHeader_;
    }

    /**
     * <code>string u_header = 7;</code>
     *
     * @return The bytes for uHeader.
     */
    public com.google.protobuf.ByteString
    getUHeaderBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uHeader_);
    }

    /**
     * <code>string u_header = 7;</code>
     *
     * @param value The uHeader to set.
     */
    private void setUHeader(
            String value) {
        value.getClass();

        uHeader_ = value;
    }

    /**
     * <code>string u_header = 7;</code>
     */
    private void clearUHeader() {

        uHeader_ = getDefaultInstance().getUHeader();
    }

    /**
     * <code>string u_header = 7;</code>
     *
     * @param value The bytes for uHeader to set.
     */
    private void setUHeaderBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        uHeader_ = value.toStringUtf8();
    }

    public static final int IS_TOP_FIELD_NUMBER = 8;
    private int isTop_;

    /**
     * <code>int32 is_top = 8;</code>
     *
     * @return The isTop.
     */
    public int getIsTop() {
        return isTop_;
    }

    /**
     * <code>int32 is_top = 8;</code>
     *
     * @param value The isTop to set.
     */
    private void setIsTop(int value) {

        isTop_ = value;
    }

    /**
     * <code>int32 is_top = 8;</code>
     */
    private void clearIsTop() {

        isTop_ = 0;
    }

    public static final int IS_SENDMSG_FIELD_NUMBER = 9;
    private int isSendMsg_;

    /**
     * <code>int32 is_sendmsg = 9;</code>
     *
     * @return The isSendMsg.
     */
    public int getIsSendMsg() {
        return isSendMsg_;
    }

    /**
     * <code>int32 is_sendmsg = 9;</code>
     *
     * @param value The isSendMsg to set.
     */
    private void setIsSendMsg(int value) {

        isSendMsg_ = value;
    }

    /**
     * <code>int32 is_sendmsg = 9;</code>
     */
    private void clearIsSendMsg() {

        isSendMsg_ = 0;
    }

    public static final int TRANS_NOTICE_FIELD_NUMBER = 10;
    private String transNotice_ = "";

    /**
     * <code>string trans_notice = 10;</code>
     *
     * @return The transNotice.
     */
    public String getTransNotice() {
        return transNotice_;
    }

    /**
     * <code>string trans_notice = 10;</code>
     *
     * @return The bytes for transNotice.
     */
    public com.google.protobuf.ByteString
    getTransNoticeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(transNotice_);
    }

    /**
     * <code>string trans_notice = 10;</code>
     *
     * @param value The transNotice to set.
     */
    private void setTransNotice(
            String value) {
        value.getClass();

        transNotice_ = value;
    }

    /**
     * <code>string trans_notice = 10;</code>
     */
    private void clearTransNotice() {

        transNotice_ = getDefaultInstance().getTransNotice();
    }

    /**
     * <code>string trans_notice = 10;</code>
     *
     * @param value The bytes for transNotice to set.
     */
    private void setTransNoticeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        transNotice_ = value.toStringUtf8();
    }

    public static NoticeGroupMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NoticeGroupMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NoticeGroupMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NoticeGroupMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NoticeGroupMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NoticeGroupMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NoticeGroupMessage parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NoticeGroupMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NoticeGroupMessage parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NoticeGroupMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NoticeGroupMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NoticeGroupMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NoticeGroupMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    NoticeGroupMessage, Builder> implements
            AdminGroupMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string uid = 1;</code>
         *
         * @param value The uid to set.
         * @return This builder for chaining.
         */
        public Builder setUid(
                String value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        /**
         * <code>string uid = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUid() {
            copyOnWrite();
            instance.clearUid();
            return this;
        }

        /**
         * <code>string uid = 1;</code>
         *
         * @param value The bytes for uid to set.
         * @return This builder for chaining.
         */
        public Builder setUidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUidBytes(value);
            return this;
        }

        /**
         * <code>string nick = 2;</code>
         *
         * @param value The nick to set.
         * @return This builder for chaining.
         */
        public Builder setNick(
                String value) {
            copyOnWrite();
            instance.setNick(value);
            return this;
        }

        /**
         * <code>string nick = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNick() {
            copyOnWrite();
            instance.clearNick();
            return this;
        }

        /**
         * <code>string nick = 2;</code>
         *
         * @param value The bytes for nick to set.
         * @return This builder for chaining.
         */
        public Builder setNickBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNickBytes(value);
            return this;
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @param value The gid to set.
         * @return This builder for chaining.
         */
        public Builder setGid(
                String value) {
            copyOnWrite();
            instance.setGid(value);
            return this;
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGid() {
            copyOnWrite();
            instance.clearGid();
            return this;
        }

        /**
         * <code>string gid = 3;</code>
         *
         * @param value The bytes for gid to set.
         * @return This builder for chaining.
         */
        public Builder setGidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setGidBytes(value);
            return this;
        }

        /**
         * <code>string notice = 4;</code>
         *
         * @param value The notice to set.
         * @return This builder for chaining.
         */
        public Builder setNotice(
                String value) {
            copyOnWrite();
            instance.setNotice(value);
            return this;
        }

        /**
         * <code>string notice = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNotice() {
            copyOnWrite();
            instance.clearNotice();
            return this;
        }

        /**
         * <code>string notice = 4;</code>
         *
         * @param value The bytes for notice to set.
         * @return This builder for chaining.
         */
        public Builder setNoticeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNoticeBytes(value);
            return this;
        }

        /**
         * <code>string noticeId = 5;</code>
         *
         * @param value The noticeId to set.
         * @return This builder for chaining.
         */
        public Builder setNoticeId(
                String value) {
            copyOnWrite();
            instance.setNoticeId(value);
            return this;
        }

        /**
         * <code>string noticeId = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNoticeId() {
            copyOnWrite();
            instance.clearNoticeId();
            return this;
        }

        /**
         * <code>string noticeId = 5;</code>
         *
         * @param value The bytes for noticeId to set.
         * @return This builder for chaining.
         */
        public Builder setNoticeIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNoticeIdBytes(value);
            return this;
        }

        /**
         * <code>string noticeUuid = 6;</code>
         *
         * @param value The noticeUuid to set.
         * @return This builder for chaining.
         */
        public Builder setNoticeUuid(
                String value) {
            copyOnWrite();
            instance.setNoticeUuid(value);
            return this;
        }

        /**
         * <code>string noticeUuid = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNoticeUuid() {
            copyOnWrite();
            instance.clearNoticeUuid();
            return this;
        }

        /**
         * <code>string noticeUuid = 6;</code>
         *
         * @param value The bytes for noticeUuid to set.
         * @return This builder for chaining.
         */
        public Builder setNoticeUuidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNoticeUuidBytes(value);
            return this;
        }

        /**
         * <code>string u_header = 7;</code>
         *
         * @param value The uHeader to set.
         * @return This builder for chaining.
         */
        public Builder setUHeader(
                String value) {
            copyOnWrite();
            instance.setUHeader(value);
            return this;
        }

        /**
         * <code>string u_header = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUHeader() {
            copyOnWrite();
            instance.clearUHeader();
            return this;
        }

        /**
         * <code>string u_header = 7;</code>
         *
         * @param value The bytes for uHeader to set.
         * @return This builder for chaining.
         */
        public Builder setUHeaderBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUHeaderBytes(value);
            return this;
        }

        /**
         * <code>int32 is_top = 8;</code>
         *
         * @param value The isTop to set.
         * @return This builder for chaining.
         */
        public Builder setIsTop(int value) {
            copyOnWrite();
            instance.setIsTop(value);
            return this;
        }

        /**
         * <code>int32 is_top = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsTop() {
            copyOnWrite();
            instance.clearIsTop();
            return this;
        }

        /**
         * <code>int32 is_sendmsg = 9;</code>
         *
         * @param value The isSendMsg to set.
         * @return This builder for chaining.
         */
        public Builder setIsSendMsg(int value) {
            copyOnWrite();
            instance.setIsSendMsg(value);
            return this;
        }

        /**
         * <code>int32 is_sendmsg = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsSendMsg() {
            copyOnWrite();
            instance.clearIsSendMsg();
            return this;
        }

        /**
         * <code>string trans_notice = 10;</code>
         *
         * @param value The transNotice to set.
         * @return This builder for chaining.
         */
        public Builder setTransNotice(
                String value) {
            copyOnWrite();
            instance.setTransNotice(value);
            return this;
        }

        /**
         * <code>string trans_notice = 10;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTransNotice() {
            copyOnWrite();
            instance.clearTransNotice();
            return this;
        }

        /**
         * <code>string trans_notice = 10;</code>
         *
         * @param value The bytes for transNotice to set.
         * @return This builder for chaining.
         */
        public Builder setTransNoticeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTransNoticeBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NoticeGroupMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "nick_",
                        "gid_",
                        "notice_",
                        "noticeId_",
                        "noticeUuid_",
                        "uHeader_",
                        "isTop_",
                        "isSendMsg_",
                        "transNotice_",
                };
                String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005" +
                                "\u0208\u0006\u0208\u0007\u0208\b\u0004\t\u0004\n\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NoticeGroupMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (NoticeGroupMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<
                                            NoticeGroupMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final NoticeGroupMessage DEFAULT_INSTANCE;

    static {
        NoticeGroupMessage defaultInstance = new NoticeGroupMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(
                NoticeGroupMessage.class, defaultInstance);
    }

    public static NoticeGroupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NoticeGroupMessage> PARSER;

    public static Parser<NoticeGroupMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
