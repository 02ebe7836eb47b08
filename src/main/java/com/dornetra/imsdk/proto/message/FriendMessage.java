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
 * Protobuf type {@code com.dornetra.imsdk.proto.message.FriendMessage}
 */
public final class FriendMessage extends
        GeneratedMessageLite<FriendMessage, FriendMessage.Builder> implements
        AdminGroupMessageOrBuilder {
    private static final FriendMessage DEFAULT_INSTANCE;
    public static final int F_UID_FIELD_NUMBER = 1;
    public static final int MSG_ID_FIELD_NUMBER = 2;
    public static final int S_MSG_ID_FIELD_NUMBER = 3;
    public static final int REASON_FIELD_NUMBER = 4;
    private static volatile Parser<FriendMessage> PARSER;
    private String fUid_ = "";
    private String msgId_ = "";
    private String sMsgId_ = "";
    private String reason_ = "";

    static {
        DEFAULT_INSTANCE = new FriendMessage();
        registerDefaultInstance(FriendMessage.class, DEFAULT_INSTANCE);
    }

    private FriendMessage() {
    }

    /**
     * <pre>
     *     好友id
     * </pre>
     *
     * <code>string fUid = 1;</code>
     */
    public String getFUid() {
        return fUid_;
    }

    /**
     * <pre>
     *     好友id
     * </pre>
     *
     * <code>string fUid = 1;</code>
     */
    private void setFUid(String value) {
        value.getClass();
        fUid_ = value;
    }

    /**
     * <pre>
     *     好友id
     * </pre>
     *
     * <code>string fUid = 1;</code>
     */
    private void clearFUid() {
        fUid_ = getDefaultInstance().getFUid();
    }

    /**
     * <pre>
     *     好友id
     * </pre>
     *
     * <code>string fUid = 1;</code>
     */
    public ByteString getFUidBytes() {
        return ByteString.copyFromUtf8(fUid_);
    }

    /**
     * <pre>
     *     好友id
     * </pre>
     *
     * <code>string fUid = 1;</code>
     */
    private void setFUidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        fUid_ = value.toStringUtf8();
    }

    /**
     * <code>string msgId = 2;</code>
     */
    public String getMsgId() {
        return msgId_;
    }

    /**
     * <code>string msgId = 2;</code>
     */
    private void setMsgId(String value) {
        value.getClass();
        msgId_ = value;
    }

    /**
     * <code>string msgId = 2;</code>
     */
    private void clearMsgId() {
        msgId_ = getDefaultInstance().getMsgId();
    }

    /**
     * <code>string msgId = 2;</code>
     */
    public ByteString getMsgIdBytes() {
        return ByteString.copyFromUtf8(msgId_);
    }

    /**
     * <code>string msgId = 2;</code>
     */
    private void setMsgIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        msgId_ = value.toStringUtf8();
    }

    /**
     * <code>string sMsgId = 3;</code>
     */
    public String getSMsgId() {
        return sMsgId_;
    }

    /**
     * <code>string sMsgId = 3;</code>
     */
    private void setSMsgId(String value) {
        value.getClass();
        sMsgId_ = value;
    }

    /**
     * <code>string sMsgId = 3;</code>
     */
    private void clearSMsgId() {
        sMsgId_ = getDefaultInstance().getSMsgId();
    }

    /**
     * <code>string sMsgId = 3;</code>
     */
    public ByteString getSMsgIdBytes() {
        return ByteString.copyFromUtf8(sMsgId_);
    }

    /**
     * <code>string sMsgId = 3;</code>
     */
    private void setSMsgIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        sMsgId_ = value.toStringUtf8();
    }

    /**
     * <pre>
     * 原因
     * </pre>
     *
     * <code>string reason = 4;</code>
     */
    public String getReason() {
        return reason_;
    }

    /**
     * <pre>
     * 原因
     * </pre>
     *
     * <code>string reason = 4;</code>
     */
    private void setReason(String value) {
        value.getClass();
        reason_ = value;
    }

    /**
     * <pre>
     * 原因
     * </pre>
     *
     * <code>string reason = 4;</code>
     */
    private void clearReason() {
        reason_ = getDefaultInstance().getReason();
    }

    /**
     * <pre>
     * 原因
     * </pre>
     *
     * <code>string reason = 4;</code>
     */
    public ByteString getReasonBytes() {
        return ByteString.copyFromUtf8(reason_);
    }

    /**
     * <pre>
     * 原因
     * </pre>
     *
     * <code>string reason = 4;</code>
     */
    private void setReasonBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        reason_ = value.toStringUtf8();
    }

    public static FriendMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FriendMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static FriendMessage.Builder newBuilder() {
        return (FriendMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FriendMessage.Builder newBuilder(FriendMessage prototype) {
        return (FriendMessage.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FriendMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendMessage parseFrom(ByteString data,
                                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FriendMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendMessage parseFrom(byte[] data,
                                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FriendMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendMessage parseFrom(InputStream input,
                                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FriendMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendMessage parseDelimitedFrom(InputStream input,
                                                   ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FriendMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendMessage parseFrom(CodedInputStream input,
                                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FriendMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendMessage parseFrom(ByteBuffer data,
                                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
                                      Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FriendMessage();
            }
            case NEW_BUILDER: {
                return new FriendMessage.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "fUid_",
                        "msgId_",
                        "sMsgId_",
                        "reason_",
                };
                String info
                        = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<FriendMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (FriendMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<FriendMessage>(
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
     * Protobuf type {@code com.dornetra.imsdk.proto.message.FriendMessage}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<FriendMessage, FriendMessage.Builder> implements
            AdminGroupMessageOrBuilder {
        // Construct using com.dornetra.imsdk.proto.message.FriendMessage.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
