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
 * Protobuf type {@code com.dornetra.imsdk.proto.message.FriendLineStatus}
 */
public final class FriendLineStatus extends
        GeneratedMessageLite<FriendLineStatus, FriendLineStatus.Builder> implements
        AdminGroupMessageOrBuilder {
    private static final FriendLineStatus DEFAULT_INSTANCE;
    public static final int FRIENDID_FIELD_NUMBER = 1;
    public static final int USERID_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 3;
    public static final int SOURCE_FIELD_NUMBER = 4;
    public static final int EXT_FIELD_NUMBER = 5;
    private static volatile Parser<FriendLineStatus> PARSER;
    private String friendId_ = "";
    private String userId_ = "";
    private int status_;
    private String source_ = "";
    private String ext_ = "";

    static {
        DEFAULT_INSTANCE = new FriendLineStatus();
        registerDefaultInstance(FriendLineStatus.class, DEFAULT_INSTANCE);
    }

    private FriendLineStatus() {
    }

    /**
     * <pre>
     *     好友ID
     * </pre>
     *
     * <code>string friendId = 1;</code>
     */
    public String getFriendId() {
        return friendId_;
    }

    /**
     * <pre>
     *     好友ID
     * </pre>
     *
     * <code>string friendId = 1;</code>
     */
    private void setFriendId(String value) {
        value.getClass();
        friendId_ = value;
    }

    /**
     * <pre>
     *     好友ID
     * </pre>
     *
     * <code>string friendId = 1;</code>
     */
    private void clearFriendId() {
        friendId_ = getDefaultInstance().getFriendId();
    }

    /**
     * <pre>
     *     好友ID
     * </pre>
     *
     * <code>string friendId = 1;</code>
     */
    public ByteString getFriendIdBytes() {
        return ByteString.copyFromUtf8(friendId_);
    }

    /**
     * <pre>
     *     好友ID
     * </pre>
     *
     * <code>string friendId = 1;</code>
     */
    private void setFriendIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        friendId_ = value.toStringUtf8();
    }

    /**
     * <pre>
     *     用户ID
     * </pre>
     *
     * <code>string userId = 2;</code>
     */
    public String getUserId() {
        return userId_;
    }

    /**
     * <pre>
     *     用户ID
     * </pre>
     *
     * <code>string userId = 2;</code>
     */
    private void setUserId(String value) {
        value.getClass();
        userId_ = value;
    }

    /**
     * <pre>
     *     用户ID
     * </pre>
     *
     * <code>string userId = 2;</code>
     */
    private void clearUserId() {
        userId_ = getDefaultInstance().getUserId();
    }

    /**
     * <pre>
     *     用户ID
     * </pre>
     *
     * <code>string userId = 2;</code>
     */
    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }

    /**
     * <pre>
     *     用户ID
     * </pre>
     *
     * <code>string userId = 2;</code>
     */
    private void setUserIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();
    }

    /**
     * <pre>
     *     在线状态
     * </pre>
     *
     * <code>int32 status = 3;</code>
     */
    public int getStatus() {
        return status_;
    }

    /**
     * <pre>
     *     在线状态
     * </pre>
     *
     * <code>int32 status = 3;</code>
     */
    private void setStatus(int value) {
        status_ = value;
    }

    /**
     * <pre>
     *     在线状态
     * </pre>
     *
     * <code>int32 status = 3;</code>
     */
    private void clearStatus() {
        status_ = 0;
    }

    /**
     * <code>string source = 4;</code>
     */
    public String getSource() {
        return source_;
    }

    /**
     * <code>string source = 4;</code>
     */
    private void setSource(String value) {
        value.getClass();
        source_ = value;
    }

    /**
     * <code>string source = 4;</code>
     */
    private void clearSource() {
        source_ = getDefaultInstance().getSource();
    }

    /**
     * <code>string source = 4;</code>
     */
    public ByteString getSourceBytes() {
        return ByteString.copyFromUtf8(source_);
    }

    /**
     * <code>string source = 4;</code>
     */
    private void setSourceBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        source_ = value.toStringUtf8();
    }

    /**
     * <code>string ext = 5;</code>
     */
    public String getExt() {
        return ext_;
    }

    /**
     * <code>string ext = 5;</code>
     */
    private void setExt(String value) {
        value.getClass();
        ext_ = value;
    }

    /**
     * <code>string ext = 5;</code>
     */
    private void clearExt() {
        ext_ = getDefaultInstance().getExt();
    }

    /**
     * <code>string ext = 5;</code>
     */
    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }

    /**
     * <code>string ext = 5;</code>
     */
    private void setExtBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();
    }

    public static FriendLineStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FriendLineStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static FriendLineStatus.Builder newBuilder() {
        return (FriendLineStatus.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FriendLineStatus.Builder newBuilder(FriendLineStatus prototype) {
        return (FriendLineStatus.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FriendLineStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendLineStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FriendLineStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendLineStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FriendLineStatus parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendLineStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FriendLineStatus parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendLineStatus parseDelimitedFrom(InputStream input,
                                                      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FriendLineStatus parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendLineStatus parseFrom(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FriendLineStatus parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendLineStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
                                      Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FriendLineStatus();
            }
            case NEW_BUILDER: {
                return new FriendLineStatus.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "friendId_",
                        "userId_",
                        "status_",
                        "source_",
                        "ext_",
                };
                String info
                        = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0004\u0004\u0208\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<FriendLineStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (FriendLineStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<FriendLineStatus>(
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
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Protobuf type {@code com.dornetra.imsdk.proto.message.FriendLineStatus}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<FriendLineStatus, FriendLineStatus.Builder> implements
            AdminGroupMessageOrBuilder {
        // Construct using com.dornetra.imsdk.proto.message.FriendLineStatus.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
