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

public final class ChatMessageError extends GeneratedMessageLite<ChatMessageError, ChatMessageError.ChatMessageErrorBuilder> implements AdminGroupMessageOrBuilder {
    public static final int CHAT_TYPE_FIELD_NUMBER = 2;
    public static final int CODE_FIELD_NUMBER = 3;
    private static final ChatMessageError DEFAULT_INSTANCE;
    public static final int MESSAGE_FIELD_NUMBER = 4;
    public static final int MSG_ID_FIELD_NUMBER = 1;
    private static volatile Parser<ChatMessageError> PARSER;
    private int chatType_;
    private String msgId_ = "";
    private String code_ = "";
    private String message_ = "";

    static {
        ChatMessageError chatMessageError = new ChatMessageError();
        DEFAULT_INSTANCE = chatMessageError;
        GeneratedMessageLite.registerDefaultInstance(ChatMessageError.class, chatMessageError);
    }

    private ChatMessageError() {
    }

    private void clearChatType() {
        this.chatType_ = 0;
    }

    private void clearCode() {
        this.code_ = getDefaultInstance().getCode();
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    private void clearMsgId() {
        this.msgId_ = getDefaultInstance().getMsgId();
    }

    public static ChatMessageError getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ChatMessageErrorBuilder newBuilder() {
        return (ChatMessageErrorBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ChatMessageErrorBuilder newBuilder(ChatMessageError chatMessageError) {
        return (ChatMessageErrorBuilder) DEFAULT_INSTANCE.createBuilder(chatMessageError);
    }

    public static ChatMessageError parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatMessageError parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatMessageError parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatMessageError parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatMessageError parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatMessageError parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatMessageError parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatMessageError parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatMessageError parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatMessageError parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatMessageError parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatMessageError parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ChatMessageError> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setChatType(ChatType value) {
        this.chatType_ = value.getNumber();
    }

    private void setChatTypeValue(int value) {
        this.chatType_ = value;
    }

    private void setCode(String value) {
        value.getClass();
        this.code_ = value;
    }

    private void setCodeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.code_ = value.toStringUtf8();
    }

    private void setMessage(String value) {
        value.getClass();
        this.message_ = value;
    }

    private void setMessageBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.message_ = value.toStringUtf8();
    }

    private void setMsgId(String value) {
        value.getClass();
        this.msgId_ = value;
    }

    private void setMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.msgId_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                // Encoded field layout used by the protobuf runtime schema
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\f\u0003\u0208\u0004\u0208", new Object[]{"msgId_", "chatType_", "code_", "message_"});
            case NEW_MUTABLE_INSTANCE:
                return new ChatMessageError();
            case NEW_BUILDER:
                return new ChatMessageErrorBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ChatMessageError> parser = PARSER;
                if (parser == null) {
                    synchronized (ChatMessageError.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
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

    public String getCode() {
        return this.code_;
    }

    public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(this.code_);
    }

    public String getMessage() {
        return this.message_;
    }

    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    public String getMsgId() {
        return this.msgId_;
    }

    public ByteString getMsgIdBytes() {
        return ByteString.copyFromUtf8(this.msgId_);
    }

    public static final class ChatMessageErrorBuilder extends GeneratedMessageLite.Builder<ChatMessageError, ChatMessageErrorBuilder> implements AdminGroupMessageOrBuilder {
        public ChatMessageErrorBuilder() {
            super(ChatMessageError.DEFAULT_INSTANCE);
        }
    }
}
