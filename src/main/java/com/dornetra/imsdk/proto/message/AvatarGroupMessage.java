package com.dornetra.imsdk.proto.message;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class AvatarGroupMessage extends
        com.google.protobuf.GeneratedMessageLite<
                AvatarGroupMessage, AvatarGroupMessage.Builder> implements
        AdminGroupMessageOrBuilder {
    private AvatarGroupMessage() {
        uid_ = "";
        nick_ = "";
        gid_ = "";
        gAvatar_ = "";
    }

    public static final int UID_FIELD_NUMBER = 1;
    private java.lang.String uid_;
    /**
     * <code>string uid = 1;</code>
     */
    public java.lang.String getUid() {
        return uid_;
    }
    /**
     * <code>string uid = 1;</code>
     */
    public com.google.protobuf.ByteString
    getUidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uid_);
    }
    /**
     * <code>string uid = 1;</code>
     */
    private void setUid(
            java.lang.String value) {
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
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        uid_ = value.toStringUtf8();

    }

    public static final int NICK_FIELD_NUMBER = 2;
    private java.lang.String nick_;
    /**
     * <code>string nick = 2;</code>
     */
    public java.lang.String getNick() {
        return nick_;
    }
    /**
     * <code>string nick = 2;</code>
     */
    public com.google.protobuf.ByteString
    getNickBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(nick_);
    }
    /**
     * <code>string nick = 2;</code>
     */
    private void setNick(
            java.lang.String value) {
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
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        nick_ = value.toStringUtf8();

    }

    public static final int GID_FIELD_NUMBER = 3;
    private java.lang.String gid_;
    /**
     * <code>string gid = 3;</code>
     */
    public java.lang.String getGid() {
        return gid_;
    }
    /**
     * <code>string gid = 3;</code>
     */
    public com.google.protobuf.ByteString
    getGidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(gid_);
    }
    /**
     * <code>string gid = 3;</code>
     */
    private void setGid(
            java.lang.String value) {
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
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        gid_ = value.toStringUtf8();

    }

    public static final int G_AVATAR_FIELD_NUMBER = 4;
    private java.lang.String gAvatar_;
    /**
     * <code>string g_avatar = 4;</code>
     */
    public java.lang.String getGAvatar() {
        return gAvatar_;
    }
    /**
     * <code>string g_avatar = 4;</code>
     */
    public com.google.protobuf.ByteString
    getGAvatarBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(gAvatar_);
    }
    /**
     * <code>string g_avatar = 4;</code>
     */
    private void setGAvatar(
            java.lang.String value) {
        value.getClass();

        gAvatar_ = value;
    }
    /**
     * <code>string g_avatar = 4;</code>
     */
    private void clearGAvatar() {

        gAvatar_ = getDefaultInstance().getGAvatar();
    }
    /**
     * <code>string g_avatar = 4;</code>
     */
    private void setGAvatarBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        gAvatar_ = value.toStringUtf8();

    }

    public static AvatarGroupMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AvatarGroupMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AvatarGroupMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AvatarGroupMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AvatarGroupMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AvatarGroupMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AvatarGroupMessage parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AvatarGroupMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AvatarGroupMessage parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AvatarGroupMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AvatarGroupMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AvatarGroupMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AvatarGroupMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for {@code AvatarGroupMessage}.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AvatarGroupMessage, Builder> implements
            AdminGroupMessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AvatarGroupMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "uid_",
                        "nick_",
                        "gid_",
                        "gAvatar_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208\u0004\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AvatarGroupMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (AvatarGroupMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AvatarGroupMessage>(DEFAULT_INSTANCE);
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


    private static final AvatarGroupMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AvatarGroupMessage();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                AvatarGroupMessage.class, DEFAULT_INSTANCE);
    }

    public static AvatarGroupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AvatarGroupMessage> PARSER;

    public static Parser<AvatarGroupMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
