package com.dornetra.imsdk.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class FriendBlackMessage extends GeneratedMessageLite<FriendBlackMessage, FriendBlackMessage.Builder> implements unnamed.AdminGroupMessageOrBuilder {
    public static final int F_UID_FIELD_NUMBER = 1;
    public static final int MSG_ID_FIELD_NUMBER = 2;
    public static final int REASON_FIELD_NUMBER = 4;
    public static final int S_MSG_ID_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 5;
    private static final FriendBlackMessage DEFAULT_INSTANCE;
    private static volatile Parser<FriendBlackMessage> PARSER;
    private int type_;
    private String fUid_ = "";
    private String msgId_ = "";
    private String sMsgId_ = "";
    private String reason_ = "";

    private FriendBlackMessage() {
    }

    public String getFUid() {
        return this.fUid_;
    }

    public ByteString getFUidBytes() {
        return ByteString.copyFromUtf8(this.fUid_);
    }

    public String getMsgId() {
        return this.msgId_;
    }

    public ByteString getMsgIdBytes() {
        return ByteString.copyFromUtf8(this.msgId_);
    }

    public String getSMsgId() {
        return this.sMsgId_;
    }

    public ByteString getSMsgIdBytes() {
        return ByteString.copyFromUtf8(this.sMsgId_);
    }

    public String getReason() {
        return this.reason_;
    }

    public ByteString getReasonBytes() {
        return ByteString.copyFromUtf8(this.reason_);
    }

    public int getType() {
        return this.type_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FriendBlackMessage, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(FriendBlackMessage.DEFAULT_INSTANCE);
        }
    }

    private void setFUid(String str) {
        str.getClass();
        this.fUid_ = str;
    }

    private void clearFUid() {
        this.fUid_ = getDefaultInstance().getFUid();
    }

    private void setFUidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.fUid_ = byteString.toStringUtf8();
    }

    private void setMsgId(String str) {
        str.getClass();
        this.msgId_ = str;
    }

    private void clearMsgId() {
        this.msgId_ = getDefaultInstance().getMsgId();
    }

    private void setMsgIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.msgId_ = byteString.toStringUtf8();
    }

    private void setSMsgId(String str) {
        str.getClass();
        this.sMsgId_ = str;
    }

    private void clearSMsgId() {
        this.sMsgId_ = getDefaultInstance().getSMsgId();
    }

    private void setSMsgIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sMsgId_ = byteString.toStringUtf8();
    }

    private void setReason(String str) {
        str.getClass();
        this.reason_ = str;
    }

    private void clearReason() {
        this.reason_ = getDefaultInstance().getReason();
    }

    private void setReasonBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.reason_ = byteString.toStringUtf8();
    }

    private void setType(int i) {
        this.type_ = i;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public static FriendBlackMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static FriendBlackMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static FriendBlackMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static FriendBlackMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static FriendBlackMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FriendBlackMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FriendBlackMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FriendBlackMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static FriendBlackMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FriendBlackMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static FriendBlackMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FriendBlackMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FriendBlackMessage friendBlackMessage) {
        return DEFAULT_INSTANCE.createBuilder(friendBlackMessage);
    }

    public static FriendBlackMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FriendBlackMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Hooks through which the protobuf lite runtime creates, describes and parses this message.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FriendBlackMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0004", new Object[]{"fUid_", "msgId_", "sMsgId_", "reason_", "type_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FriendBlackMessage> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (FriendBlackMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        FriendBlackMessage friendBlackMessage = new FriendBlackMessage();
        DEFAULT_INSTANCE = friendBlackMessage;
        GeneratedMessageLite.registerDefaultInstance(FriendBlackMessage.class, friendBlackMessage);
    }
}
