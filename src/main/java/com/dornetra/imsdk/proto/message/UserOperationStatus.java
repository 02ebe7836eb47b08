package com.dornetra.imsdk.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class UserOperationStatus extends GeneratedMessageLite<UserOperationStatus, UserOperationStatus.Builder> implements AdminGroupMessageOrBuilder {
    public static final int EXT_FIELD_NUMBER = 4;
    public static final int OPERATIONTYPE_FIELD_NUMBER = 2;
    private static volatile Parser<UserOperationStatus> PARSER = null;
    public static final int STATUS_FIELD_NUMBER = 3;
    public static final int USERID_FIELD_NUMBER = 1;
    private static final UserOperationStatus DEFAULT_INSTANCE = new UserOperationStatus();
    private String ext_ = "";
    private String operationType_ = "";
    private int status_;
    private String userId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(UserOperationStatus.class, DEFAULT_INSTANCE);
    }

    private UserOperationStatus() {
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    private void clearOperationType() {
        this.operationType_ = getDefaultInstance().getOperationType();
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void clearUserId() {
        this.userId_ = getDefaultInstance().getUserId();
    }

    public static UserOperationStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserOperationStatus.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static UserOperationStatus.Builder newBuilder(UserOperationStatus userOperationStatus) {
        return DEFAULT_INSTANCE.createBuilder(userOperationStatus);
    }

    public static UserOperationStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserOperationStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserOperationStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UserOperationStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static UserOperationStatus parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserOperationStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserOperationStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserOperationStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserOperationStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UserOperationStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UserOperationStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserOperationStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<UserOperationStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setExt(String value) {
        Objects.requireNonNull(value);
        this.ext_ = value;
    }

    private void setExtBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ext_ = byteString.toStringUtf8();
    }

    private void setOperationType(String value) {
        Objects.requireNonNull(value);
        this.operationType_ = value;
    }

    private void setOperationTypeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.operationType_ = byteString.toStringUtf8();
    }

    private void setStatus(int value) {
        this.status_ = value;
    }

    private void setUserId(String value) {
        Objects.requireNonNull(value);
        this.userId_ = value;
    }

    private void setUserIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.userId_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserOperationStatus();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout read by the protobuf lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u0004\u0004\u0208", new Object[]{"userId_", "operationType_", "status_", "ext_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserOperationStatus> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (UserOperationStatus.class) {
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

    public String getExt() {
        return this.ext_;
    }

    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    public String getOperationType() {
        return this.operationType_;
    }

    public ByteString getOperationTypeBytes() {
        return ByteString.copyFromUtf8(this.operationType_);
    }

    public int getStatus() {
        return this.status_;
    }

    public String getUserId() {
        return this.userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(this.userId_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserOperationStatus, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(UserOperationStatus.DEFAULT_INSTANCE);
        }
    }
}
