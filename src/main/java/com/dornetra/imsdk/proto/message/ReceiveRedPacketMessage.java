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

public final class ReceiveRedPacketMessage extends GeneratedMessageLite<ReceiveRedPacketMessage, ReceiveRedPacketMessage.Builder> implements AdminGroupMessageOrBuilder {
    public static final int ALL_RECEIVE_FLAG_FIELD_NUMBER = 8;
    private static final ReceiveRedPacketMessage DEFAULT_INSTANCE = new ReceiveRedPacketMessage();
    private static volatile Parser<ReceiveRedPacketMessage> PARSER = null;
    public static final int RECEIVE_USER_ID_FIELD_NUMBER = 1;
    public static final int RECEIVE_USER_NAME_FIELD_NUMBER = 2;
    public static final int RED_PACKET_ID_FIELD_NUMBER = 5;
    public static final int RED_PACKET_TYPE_FIELD_NUMBER = 9;
    public static final int SEND_USER_ID_FIELD_NUMBER = 3;
    public static final int SEND_USER_NAME_FIELD_NUMBER = 4;
    public static final int TARGET_ID_FIELD_NUMBER = 7;
    public static final int TARGET_TYPE_FIELD_NUMBER = 6;
    private boolean allReceiveFlag_;
    private int redPacketType_;
    private int targetType_;
    private String receiveUserId_ = "";
    private String receiveUserName_ = "";
    private String sendUserId_ = "";
    private String sendUserName_ = "";
    private String redPacketId_ = "";
    private String targetId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ReceiveRedPacketMessage.class, DEFAULT_INSTANCE);
    }

    private ReceiveRedPacketMessage() {
    }

    private void clearAllReceiveFlag() {
        this.allReceiveFlag_ = false;
    }

    private void clearReceiveUserId() {
        this.receiveUserId_ = getDefaultInstance().getReceiveUserId();
    }

    private void clearReceiveUserName() {
        this.receiveUserName_ = getDefaultInstance().getReceiveUserName();
    }

    private void clearRedPacketId() {
        this.redPacketId_ = getDefaultInstance().getRedPacketId();
    }

    private void clearRedPacketType() {
        this.redPacketType_ = 0;
    }

    private void clearSendUserId() {
        this.sendUserId_ = getDefaultInstance().getSendUserId();
    }

    private void clearSendUserName() {
        this.sendUserName_ = getDefaultInstance().getSendUserName();
    }

    private void clearTargetId() {
        this.targetId_ = getDefaultInstance().getTargetId();
    }

    private void clearTargetType() {
        this.targetType_ = 0;
    }

    public static ReceiveRedPacketMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ReceiveRedPacketMessage receiveRedPacketMessage) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(receiveRedPacketMessage);
    }

    public static ReceiveRedPacketMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ReceiveRedPacketMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ReceiveRedPacketMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ReceiveRedPacketMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ReceiveRedPacketMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReceiveRedPacketMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReceiveRedPacketMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ReceiveRedPacketMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ReceiveRedPacketMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ReceiveRedPacketMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ReceiveRedPacketMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReceiveRedPacketMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ReceiveRedPacketMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAllReceiveFlag(boolean value) {
        this.allReceiveFlag_ = value;
    }

    private void setReceiveUserId(String value) {
        value.getClass();
        this.receiveUserId_ = value;
    }

    private void setReceiveUserIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.receiveUserId_ = byteString.toStringUtf8();
    }

    private void setReceiveUserName(String value) {
        value.getClass();
        this.receiveUserName_ = value;
    }

    private void setReceiveUserNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.receiveUserName_ = byteString.toStringUtf8();
    }

    private void setRedPacketId(String value) {
        value.getClass();
        this.redPacketId_ = value;
    }

    private void setRedPacketIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.redPacketId_ = byteString.toStringUtf8();
    }

    private void setRedPacketType(int value) {
        this.redPacketType_ = value;
    }

    private void setSendUserId(String value) {
        value.getClass();
        this.sendUserId_ = value;
    }

    private void setSendUserIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sendUserId_ = byteString.toStringUtf8();
    }

    private void setSendUserName(String value) {
        value.getClass();
        this.sendUserName_ = value;
    }

    private void setSendUserNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sendUserName_ = byteString.toStringUtf8();
    }

    private void setTargetId(String value) {
        value.getClass();
        this.targetId_ = value;
    }

    private void setTargetIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.targetId_ = byteString.toStringUtf8();
    }

    private void setTargetType(int value) {
        this.targetType_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ReceiveRedPacketMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006\u0004\u0007Ȉ\b\u0007\t\u0004", new Object[]{"receiveUserId_", "receiveUserName_", "sendUserId_", "sendUserName_", "redPacketId_", "targetType_", "targetId_", "allReceiveFlag_", "redPacketType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ReceiveRedPacketMessage> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ReceiveRedPacketMessage.class) {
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

    public boolean getAllReceiveFlag() {
        return this.allReceiveFlag_;
    }

    public String getReceiveUserId() {
        return this.receiveUserId_;
    }

    public ByteString getReceiveUserIdBytes() {
        return ByteString.copyFromUtf8(this.receiveUserId_);
    }

    public String getReceiveUserName() {
        return this.receiveUserName_;
    }

    public ByteString getReceiveUserNameBytes() {
        return ByteString.copyFromUtf8(this.receiveUserName_);
    }

    public String getRedPacketId() {
        return this.redPacketId_;
    }

    public ByteString getRedPacketIdBytes() {
        return ByteString.copyFromUtf8(this.redPacketId_);
    }

    public int getRedPacketType() {
        return this.redPacketType_;
    }

    public String getSendUserId() {
        return this.sendUserId_;
    }

    public ByteString getSendUserIdBytes() {
        return ByteString.copyFromUtf8(this.sendUserId_);
    }

    public String getSendUserName() {
        return this.sendUserName_;
    }

    public ByteString getSendUserNameBytes() {
        return ByteString.copyFromUtf8(this.sendUserName_);
    }

    public String getTargetId() {
        return this.targetId_;
    }

    public ByteString getTargetIdBytes() {
        return ByteString.copyFromUtf8(this.targetId_);
    }

    public int getTargetType() {
        return this.targetType_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReceiveRedPacketMessage, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(ReceiveRedPacketMessage.DEFAULT_INSTANCE);
        }
    }
}
