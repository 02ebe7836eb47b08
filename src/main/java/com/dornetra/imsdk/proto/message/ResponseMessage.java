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

public final class ResponseMessage extends GeneratedMessageLite<ResponseMessage, ResponseMessage.Builder> implements AdminGroupMessageOrBuilder {
    public static final int BODY_FIELD_NUMBER = 3;
    private static final ResponseMessage DEFAULT_INSTANCE;
    public static final int EXTENSION_FIELD_NUMBER = 4;
    private static volatile Parser<ResponseMessage> PARSER = null;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    private String body_ = "";
    private String extension_ = "";
    private String requestId_ = "";
    private int status_;

    public static final class Builder extends GeneratedMessageLite.Builder<ResponseMessage, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(ResponseMessage.DEFAULT_INSTANCE);
        }

        public Builder setBody(String value) {
            copyOnWrite();
            ((ResponseMessage) this.instance).setBody(value);
            return this;
        }

        public Builder setExtension(String value) {
            copyOnWrite();
            ((ResponseMessage) this.instance).setExtension(value);
            return this;
        }

        public Builder setRequestId(String value) {
            copyOnWrite();
            ((ResponseMessage) this.instance).setRequestId(value);
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            ((ResponseMessage) this.instance).setStatus(value);
            return this;
        }
    }

    static {
        ResponseMessage defaultInstance = new ResponseMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResponseMessage.class, defaultInstance);
    }

    private ResponseMessage() {
    }

    private void clearBody() {
        this.body_ = getDefaultInstance().getBody();
    }

    private void clearExtension() {
        this.extension_ = getDefaultInstance().getExtension();
    }

    private void clearRequestId() {
        this.requestId_ = getDefaultInstance().getRequestId();
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    public static ResponseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ResponseMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ResponseMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ResponseMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBody(String value) {
        value.getClass();
        this.body_ = value;
    }

    private void setBodyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.body_ = value.toStringUtf8();
    }

    private void setExtension(String value) {
        value.getClass();
        this.extension_ = value;
    }

    private void setExtensionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.extension_ = value.toStringUtf8();
    }

    private void setRequestId(String value) {
        value.getClass();
        this.requestId_ = value;
    }

    private void setRequestIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.requestId_ = value.toStringUtf8();
    }

    private void setStatus(int value) {
        this.status_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ResponseMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"requestId_", "status_", "body_", "extension_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0004\u0003\u0208\u0004\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ResponseMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseMessage.class) {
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

    public String getBody() {
        return this.body_;
    }

    public ByteString getBodyBytes() {
        return ByteString.copyFromUtf8(this.body_);
    }

    public String getExtension() {
        return this.extension_;
    }

    public ByteString getExtensionBytes() {
        return ByteString.copyFromUtf8(this.extension_);
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public ByteString getRequestIdBytes() {
        return ByteString.copyFromUtf8(this.requestId_);
    }

    public int getStatus() {
        return this.status_;
    }
}
