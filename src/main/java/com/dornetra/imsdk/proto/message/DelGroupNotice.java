package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class DelGroupNotice extends GeneratedMessageLite<DelGroupNotice, DelGroupNotice.Builder> implements
        AdminGroupMessageOrBuilder {
    private DelGroupNotice() {
        gid_ = "";
        noticeId_ = "";
        reason_ = "";
        uid_ = "";
        nick_ = "";
    }

    public static final int GID_FIELD_NUMBER = 1;
    private String gid_;

    /**
     * 群id
     * <p>
     * <code>string gid = 1;</code>
     */
    public String getGid() {
        return gid_;
    }

    /**
     * 群id
     * <p>
     * <code>string gid = 1;</code>
     */
    public ByteString
    getGidBytes() {
        return ByteString.copyFromUtf8(gid_);
    }

    /**
     * 群id
     * <p>
     * <code>string gid = 1;</code>
     */
    private void setGid(
            String value) {
        value.getClass();

        gid_ = value;
    }

    /**
     * 群id
     * <p>
     * <code>string gid = 1;</code>
     */
    private void clearGid() {

        gid_ = getDefaultInstance().getGid();
    }

    /**
     * 群id
     * <p>
     * <code>string gid = 1;</code>
     */
    private void setGidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        gid_ = value.toStringUtf8();

    }

    public static final int NOTICE_ID_FIELD_NUMBER = 2;
    private String noticeId_;

    /**
     * 通知id
     * <p>
     * <code>string noticeId = 2;</code>
     */
    public String getNoticeId() {
        return noticeId_;
    }

    /**
     * 通知id
     * <p>
     * <code>string noticeId = 2;</code>
     */
    public ByteString
    getNoticeIdBytes() {
        return ByteString.copyFromUtf8(noticeId_);
    }

    /**
     * 通知id
     * <p>
     * <code>string noticeId = 2;</code>
     */
    private void setNoticeId(
            String value) {
        value.getClass();

        noticeId_ = value;
    }

    /**
     * 通知id
     * <p>
     * <code>string noticeId = 2;</code>
     */
    private void clearNoticeId() {

        noticeId_ = getDefaultInstance().getNoticeId();
    }

    /**
     * 通知id
     * <p>
     * <code>string noticeId = 2;</code>
     */
    private void setNoticeIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        noticeId_ = value.toStringUtf8();

    }

    public static final int REASON_FIELD_NUMBER = 3;
    private String reason_;

    /**
     * <pre>
     * 原因
     * </pre>
     * <p>
     * <code>string reason = 3;</code>
     */
    public String getReason() {
        return reason_;
    }

    /**
     * <pre>
     * 原因
     * </pre>
     * <p>
     * <code>string reason = 3;</code>
     */
    public ByteString
    getReasonBytes() {
        return ByteString.copyFromUtf8(reason_);
    }

    /**
     * <pre>
     * 原因
     * </pre>
     * <p>
     * <code>string reason = 3;</code>
     */
    private void setReason(
            String value) {
        value.getClass();

        reason_ = value;
    }

    /**
     * <pre>
     * 原因
     * </pre>
     * <p>
     * <code>string reason = 3;</code>
     */
    private void clearReason() {

        reason_ = getDefaultInstance().getReason();
    }

    /**
     * <pre>
     * 原因
     * </pre>
     * <p>
     * <code>string reason = 3;</code>
     */
    private void setReasonBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        reason_ = value.toStringUtf8();

    }

    public static final int UID_FIELD_NUMBER = 4;
    private String uid_;

    /**
     * <code>string uid = 4;</code>
     */
    public String getUid() {
        return uid_;
    }

    /**
     * <code>string uid = 4;</code>
     */
    public ByteString
    getUidBytes() {
        return ByteString.copyFromUtf8(uid_);
    }

    /**
     * <code>string uid = 4;</code>
     */
    private void setUid(
            String value) {
        value.getClass();

        uid_ = value;
    }

    /**
     * <code>string uid = 4;</code>
     */
    private void clearUid() {

        uid_ = getDefaultInstance().getUid();
    }

    /**
     * <code>string uid = 4;</code>
     */
    private void setUidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        uid_ = value.toStringUtf8();

    }

    public static final int NICK_FIELD_NUMBER = 5;
    private String nick_;

    /**
     * <code>string nick = 5;</code>
     */
    public String getNick() {
        return nick_;
    }

    /**
     * <code>string nick = 5;</code>
     */
    public ByteString
    getNickBytes() {
        return ByteString.copyFromUtf8(nick_);
    }

    /**
     * <code>string nick = 5;</code>
     */
    private void setNick(
            String value) {
        value.getClass();

        nick_ = value;
    }

    /**
     * <code>string nick = 5;</code>
     */
    private void clearNick() {

        nick_ = getDefaultInstance().getNick();
    }

    /**
     * <code>string nick = 5;</code>
     */
    private void setNickBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        nick_ = value.toStringUtf8();

    }

    public static DelGroupNotice parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DelGroupNotice parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DelGroupNotice parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DelGroupNotice parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DelGroupNotice parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DelGroupNotice parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DelGroupNotice parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DelGroupNotice parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DelGroupNotice parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DelGroupNotice parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DelGroupNotice parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DelGroupNotice parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DelGroupNotice prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DelGroupNotice, Builder> implements
            AdminGroupMessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DelGroupNotice();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "gid_",
                        "noticeId_",
                        "reason_",
                        "uid_",
                        "nick_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208\u0004\u0208\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DelGroupNotice> PARSER = DelGroupNotice.PARSER;
                if (PARSER == null) {
                    synchronized (DelGroupNotice.class) {
                        PARSER = DelGroupNotice.PARSER;
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            DelGroupNotice.PARSER = PARSER;
                        }
                    }
                }
                return PARSER;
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


    private static final DelGroupNotice DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DelGroupNotice();
        GeneratedMessageLite.registerDefaultInstance(
                DelGroupNotice.class, DEFAULT_INSTANCE);
    }

    public static DelGroupNotice getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DelGroupNotice> PARSER;

    public static Parser<DelGroupNotice> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

}
