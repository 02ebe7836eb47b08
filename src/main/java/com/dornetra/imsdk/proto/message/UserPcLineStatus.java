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

public final class UserPcLineStatus extends GeneratedMessageLite<UserPcLineStatus, UserPcLineStatus.Builder> implements AdminGroupMessageOrBuilder {
    public static final int EXT_FIELD_NUMBER = 4;
    private static volatile Parser<UserPcLineStatus> PARSER = null;
    public static final int SOURCE_FIELD_NUMBER = 3;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int UID_FIELD_NUMBER = 1;
    private static final UserPcLineStatus DEFAULT_INSTANCE = new UserPcLineStatus();
    private String ext_ = "";
    private String source_ = "";
    private int status_;
    private String uid_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(UserPcLineStatus.class, DEFAULT_INSTANCE);
    }

    private UserPcLineStatus() {
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    private void clearSource() {
        this.source_ = getDefaultInstance().getSource();
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void clearUid() {
        this.uid_ = getDefaultInstance().getUid();
    }

    public static UserPcLineStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserPcLineStatus.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static UserPcLineStatus.Builder newBuilder(UserPcLineStatus userPcLineStatus) {
        return DEFAULT_INSTANCE.createBuilder(userPcLineStatus);
    }

    public static UserPcLineStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserPcLineStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserPcLineStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UserPcLineStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static UserPcLineStatus parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserPcLineStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserPcLineStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserPcLineStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserPcLineStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UserPcLineStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UserPcLineStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserPcLineStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<UserPcLineStatus> parser() {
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

    private void setSource(String value) {
        Objects.requireNonNull(value);
        this.source_ = value;
    }

    private void setSourceBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.source_ = byteString.toStringUtf8();
    }

    private void setStatus(int value) {
        this.status_ = value;
    }

    private void setUid(String value) {
        Objects.requireNonNull(value);
        this.uid_ = value;
    }

    private void setUidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.uid_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPcLineStatus();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout read by the protobuf lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0004\u0003\u0208\u0004\u0208", new Object[]{"uid_", "status_", "source_", "ext_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserPcLineStatus> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (UserPcLineStatus.class) {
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

    public String getSource() {
        return this.source_;
    }

    public ByteString getSourceBytes() {
        return ByteString.copyFromUtf8(this.source_);
    }

    public int getStatus() {
        return this.status_;
    }

    public String getUid() {
        return this.uid_;
    }

    public ByteString getUidBytes() {
        return ByteString.copyFromUtf8(this.uid_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserPcLineStatus, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(UserPcLineStatus.DEFAULT_INSTANCE);
        }
    }
}
