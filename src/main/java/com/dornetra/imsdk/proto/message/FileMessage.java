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

public final class FileMessage extends GeneratedMessageLite<FileMessage, FileMessage.Builder> implements AdminGroupMessageOrBuilder {
    public static final int EXT_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int PATH_FIELD_NUMBER = 4;
    public static final int SIZE_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 5;
    private static final FileMessage DEFAULT_INSTANCE = new FileMessage();
    private static volatile Parser<FileMessage> PARSER;
    private String ext_ = "";
    private String name_ = "";
    private String path_ = "";
    private long size_;
    private String type_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<FileMessage, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(FileMessage.DEFAULT_INSTANCE);
        }

        public Builder setSize(long j) {
            copyOnWrite();
            ((FileMessage) this.instance).setSize(j);
            return this;
        }

        public Builder setName(String str) {
            copyOnWrite();
            ((FileMessage) this.instance).setName(str);
            return this;
        }

        public Builder setExt(String str) {
            copyOnWrite();
            ((FileMessage) this.instance).setExt(str);
            return this;
        }

        public Builder setPath(String str) {
            copyOnWrite();
            ((FileMessage) this.instance).setPath(str);
            return this;
        }

        public Builder setType(String str) {
            copyOnWrite();
            ((FileMessage) this.instance).setType(str);
            return this;
        }
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearPath() {
        this.path_ = getDefaultInstance().getPath();
    }

    private void clearSize() {
        this.size_ = 0;
    }

    private void clearType() {
        this.type_ = getDefaultInstance().getType();
    }

    public static FileMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FileMessage fileMessage) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(fileMessage);
    }

    public static FileMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FileMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static FileMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static FileMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static FileMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FileMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FileMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FileMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static FileMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static FileMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static FileMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static FileMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser<FileMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setExt(String str) {
        str.getClass();
        this.ext_ = str;
    }

    private void setExtBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ext_ = byteString.toStringUtf8();
    }

    private void setName(String str) {
        str.getClass();
        this.name_ = str;
    }

    private void setNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.name_ = byteString.toStringUtf8();
    }

    private void setPath(String str) {
        str.getClass();
        this.path_ = str;
    }

    private void setPathBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.path_ = byteString.toStringUtf8();
    }

    private void setSize(long j) {
        this.size_ = j;
    }

    private void setType(String str) {
        str.getClass();
        this.type_ = str;
    }

    private void setTypeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.type_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FileMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout for the lite runtime
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208", new Object[]{"size_", "name_", "ext_", "path_", "type_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FileMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (FileMessage.class) {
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

    public String getExt() {
        return this.ext_;
    }

    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public String getPath() {
        return this.path_;
    }

    public ByteString getPathBytes() {
        return ByteString.copyFromUtf8(this.path_);
    }

    public long getSize() {
        return this.size_;
    }

    public String getType() {
        return this.type_;
    }

    public ByteString getTypeBytes() {
        return ByteString.copyFromUtf8(this.type_);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(FileMessage.class, DEFAULT_INSTANCE);
    }

    private FileMessage() {
    }
}
