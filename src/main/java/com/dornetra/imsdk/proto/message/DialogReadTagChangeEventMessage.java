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

public final class DialogReadTagChangeEventMessage extends GeneratedMessageLite<DialogReadTagChangeEventMessage, DialogReadTagChangeEventMessage.Builder> implements AdminGroupMessageOrBuilder {
    public static final int CHAT_TYPE_FIELD_NUMBER = 3;
    private static final DialogReadTagChangeEventMessage DEFAULT_INSTANCE = new DialogReadTagChangeEventMessage();
    public static final int PEER_UID_FIELD_NUMBER = 2;
    private static volatile Parser<DialogReadTagChangeEventMessage> PARSER = null;
    public static final int READTAG_FIELD_NUMBER = 1;
    private int chatType_;
    private int readTag_;
    private String peerUid_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<DialogReadTagChangeEventMessage, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(DialogReadTagChangeEventMessage.DEFAULT_INSTANCE);
        }
    }

    private void clearChatType() {
        this.chatType_ = 0;
    }

    private void clearPeerUid() {
        this.peerUid_ = getDefaultInstance().getPeerUid();
    }

    private void clearReadTag() {
        this.readTag_ = 0;
    }

    public static DialogReadTagChangeEventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DialogReadTagChangeEventMessage dialogReadTagChangeEventMessage) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(dialogReadTagChangeEventMessage);
    }

    public static DialogReadTagChangeEventMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DialogReadTagChangeEventMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static DialogReadTagChangeEventMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DialogReadTagChangeEventMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static DialogReadTagChangeEventMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DialogReadTagChangeEventMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DialogReadTagChangeEventMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DialogReadTagChangeEventMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static DialogReadTagChangeEventMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DialogReadTagChangeEventMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static DialogReadTagChangeEventMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static DialogReadTagChangeEventMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser<DialogReadTagChangeEventMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setChatType(ChatType chatType) {
        this.chatType_ = chatType.getNumber();
    }

    private void setChatTypeValue(int i) {
        this.chatType_ = i;
    }

    private void setPeerUid(String str) {
        str.getClass();
        this.peerUid_ = str;
    }

    private void setPeerUidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.peerUid_ = byteString.toStringUtf8();
    }

    private void setReadTag(int i) {
        this.readTag_ = i;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DialogReadTagChangeEventMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout for the lite runtime
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\u0208\u0003\f", new Object[]{"readTag_", "peerUid_", "chatType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DialogReadTagChangeEventMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (DialogReadTagChangeEventMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ChatType getChatType() {
        ChatType forNumber = ChatType.forNumber(this.chatType_);
        return forNumber == null ? ChatType.UNRECOGNIZED : forNumber;
    }

    public int getChatTypeValue() {
        return this.chatType_;
    }

    public String getPeerUid() {
        return this.peerUid_;
    }

    public ByteString getPeerUidBytes() {
        return ByteString.copyFromUtf8(this.peerUid_);
    }

    public int getReadTag() {
        return this.readTag_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(DialogReadTagChangeEventMessage.class, DEFAULT_INSTANCE);
    }

    private DialogReadTagChangeEventMessage() {
    }
}
