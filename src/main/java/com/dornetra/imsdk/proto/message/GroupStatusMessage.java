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

/**
 * Protobuf type {@code GroupStatusMessage}
 */
public final class GroupStatusMessage extends
        GeneratedMessageLite<GroupStatusMessage, GroupStatusMessage.Builder> implements
        AdminGroupMessageOrBuilder {
    private GroupStatusMessage() {
        uid_ = "";
        nick_ = "";
        gid_ = "";
        reason_ = "";
    }

    public static final int UID_FIELD_NUMBER = 1;
    public static final int NICK_FIELD_NUMBER = 2;
    public static final int GID_FIELD_NUMBER = 3;
    public static final int STATUS_FIELD_NUMBER = 4;
    public static final int REASON_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 6;
    private String uid_;
    private String nick_;
    private String gid_;
    private int status_;
    private String reason_;
    private int type_;

    public String getUid() {
        return uid_;
    }

    /**
     * <code>string uid = 1;</code>
     */
    public ByteString
    getUidBytes() {
        return ByteString.copyFromUtf8(uid_);
    }

    /**
     * <code>string uid = 1;</code>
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
     */
    private void setUidBytes(
            ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        uid_ = value.toStringUtf8();
    }

    public String getNick() {
        return nick_;
    }

    /**
     * <code>string nick = 2;</code>
     */
    public ByteString
    getNickBytes() {
        return ByteString.copyFromUtf8(nick_);
    }

    /**
     * <code>string nick = 2;</code>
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
     */
    private void setNickBytes(
            ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        nick_ = value.toStringUtf8();
    }

    public String getGid() {
        return gid_;
    }

    /**
     * <code>string gid = 3;</code>
     */
    public ByteString
    getGidBytes() {
        return ByteString.copyFromUtf8(gid_);
    }

    /**
     * <code>string gid = 3;</code>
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
     */
    private void setGidBytes(
            ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        gid_ = value.toStringUtf8();
    }

    public int getStatus() {
        return status_;
    }

    /**
     * <code>int32 status = 4;</code>
     */
    private void setStatus(int value) {

        status_ = value;
    }

    /**
     * <code>int32 status = 4;</code>
     */
    private void clearStatus() {

        status_ = 0;
    }

    public String getReason() {
        return reason_;
    }

    /**
     * <code>string reason = 5;</code>
     */
    public ByteString
    getReasonBytes() {
        return ByteString.copyFromUtf8(reason_);
    }

    /**
     * <code>string reason = 5;</code>
     */
    private void setReason(
            String value) {
        value.getClass();

        reason_ = value;
    }

    /**
     * <code>string reason = 5;</code>
     */
    private void clearReason() {

        reason_ = getDefaultInstance().getReason();
    }

    /**
     * <code>string reason = 5;</code>
     */
    private void setReasonBytes(
            ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        reason_ = value.toStringUtf8();
    }

    public int getType() {
        return type_;
    }

    /**
     * <code>int32 type = 6;</code>
     */
    private void setType(int value) {

        type_ = value;
    }

    /**
     * <code>int32 type = 6;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static GroupStatusMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<GroupStatusMessage, Builder> implements
            AdminGroupMessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GroupStatusMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "nick_",
                        "gid_",
                        "status_",
                        "reason_",
                        "type_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208\u0004\u0004\u0005\u0208\u0006\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GroupStatusMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (GroupStatusMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<GroupStatusMessage>(
                                            DEFAULT_INSTANCE);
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

    private static final GroupStatusMessage DEFAULT_INSTANCE;

    static {
        GroupStatusMessage defaultInstance = new GroupStatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                GroupStatusMessage.class, defaultInstance);
    }

    public static GroupStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GroupStatusMessage> PARSER;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(
            GroupStatusMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<GroupStatusMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GroupStatusMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupStatusMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupStatusMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupStatusMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupStatusMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupStatusMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupStatusMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupStatusMessage parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupStatusMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupStatusMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupStatusMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
