package com.dornetra.imsdk.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class ForwardMessage extends GeneratedMessageLite<ForwardMessage, ForwardMessage.Builder> implements unnamed.AdminGroupMessageOrBuilder {
    public static final int MESSAGELIST_FIELD_NUMBER = 3;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final ForwardMessage DEFAULT_INSTANCE;
    private static volatile Parser<ForwardMessage> PARSER;
    private int type_;
    private String title_ = "";
    private Internal.ProtobufList<IMChatMessage> messageList_ = GeneratedMessageLite.emptyProtobufList();

    public IMChatMessage getMessageList(int i) {
        return this.messageList_.get(i);
    }

    public List<IMChatMessage> getMessageListList() {
        return this.messageList_;
    }

    private ForwardMessage() {
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public int getType() {
        return this.type_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ForwardMessage, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(ForwardMessage.DEFAULT_INSTANCE);
        }

        public Builder setType(int i) {
            copyOnWrite();
            ((ForwardMessage) this.instance).setType(i);
            return this;
        }

        public Builder setTitle(String str) {
            copyOnWrite();
            ((ForwardMessage) this.instance).setTitle(str);
            return this;
        }

        public Builder addAllMessageList(Iterable<? extends IMChatMessage> iterable) {
            copyOnWrite();
            ((ForwardMessage) this.instance).addAllMessageList(iterable);
            return this;
        }
    }

    private void setType(int i) {
        this.type_ = i;
    }

    private void clearType() {
        this.type_ = 0;
    }

    private void setTitle(String str) {
        str.getClass();
        this.title_ = str;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    // Replaces a shared immutable list with a mutable copy before the first change.
    private void ensureMessageListIsMutable() {
        Internal.ProtobufList<IMChatMessage> list = this.messageList_;
        if (!list.isModifiable()) {
            this.messageList_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setMessageList(int i, IMChatMessage message) {
        message.getClass();
        ensureMessageListIsMutable();
        this.messageList_.set(i, message);
    }

    private void addMessageList(IMChatMessage message) {
        message.getClass();
        ensureMessageListIsMutable();
        this.messageList_.add(message);
    }

    private void addMessageList(int i, IMChatMessage message) {
        message.getClass();
        ensureMessageListIsMutable();
        this.messageList_.add(i, message);
    }

    private void addAllMessageList(Iterable<? extends IMChatMessage> iterable) {
        ensureMessageListIsMutable();
        AbstractMessageLite.addAll(iterable, this.messageList_);
    }

    private void clearMessageList() {
        this.messageList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeMessageList(int i) {
        ensureMessageListIsMutable();
        this.messageList_.remove(i);
    }

    public static ForwardMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ForwardMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ForwardMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ForwardMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ForwardMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ForwardMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ForwardMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ForwardMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ForwardMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ForwardMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ForwardMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ForwardMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ForwardMessage forwardMessage) {
        return DEFAULT_INSTANCE.createBuilder(forwardMessage);
    }

    public static ForwardMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ForwardMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Hooks through which the protobuf lite runtime creates, describes and parses this message.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ForwardMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0004\u0002\u0208\u0003\u001b", new Object[]{"type_", "title_", "messageList_", IMChatMessage.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ForwardMessage> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ForwardMessage.class) {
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
        ForwardMessage forwardMessage = new ForwardMessage();
        DEFAULT_INSTANCE = forwardMessage;
        GeneratedMessageLite.registerDefaultInstance(ForwardMessage.class, forwardMessage);
    }

    public MessageOrBuilder getMessageListOrBuilder(int i) {
        return this.messageList_.get(i);
    }

    public List<? extends MessageOrBuilder> getMessageListOrBuilderList() {
        return this.messageList_;
    }

    public int getMessageListCount() {
        return this.messageList_.size();
    }
}
