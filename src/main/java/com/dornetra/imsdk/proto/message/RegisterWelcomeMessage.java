package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class RegisterWelcomeMessage extends GeneratedMessageLite<RegisterWelcomeMessage, RegisterWelcomeMessage.Builder> implements AdminGroupMessageOrBuilder{
    private RegisterWelcomeMessage() {
    }
    public static final int CONTENT_FIELD_NUMBER = 1;
    private String content_ = "";
    public String getContent() {
        return content_;
    }
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8( content_);
    }
    private void setContent(
            String value) {
        value.getClass();

        content_ = value;
    }
    private void clearContent() {

        content_ = getDefaultInstance().getContent();
    }
    private void setContentBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);


        content_ = value.toStringUtf8();
    }
    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_ = "";
    public String getTitle() {
        return title_;
    }
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8( title_);
    }
    private void setTitle(
            String value) {
        value.getClass();

        title_ = value;
    }
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }
    private void setTitleBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);


        title_ = value.toStringUtf8();
    }
    public static final int IMAGES_FIELD_NUMBER = 3;
    private String images_ = "";
    public String getImages() {
        return images_;
    }
    public ByteString getImagesBytes() {
        return ByteString.copyFromUtf8( images_);
    }
    private void setImages(
            String value) {
        value.getClass();

        images_ = value;
    }
    private void clearImages() {

        images_ = getDefaultInstance().getImages();
    }
    private void setImagesBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);


        images_ = value.toStringUtf8();
    }

    public static RegisterWelcomeMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RegisterWelcomeMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegisterWelcomeMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RegisterWelcomeMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegisterWelcomeMessage parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static RegisterWelcomeMessage parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RegisterWelcomeMessage parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RegisterWelcomeMessage parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RegisterWelcomeMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static RegisterWelcomeMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RegisterWelcomeMessage parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RegisterWelcomeMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static RegisterWelcomeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RegisterWelcomeMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<RegisterWelcomeMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RegisterWelcomeMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "content_",
                        "title_",
                        "images_",
                };
                // Encoded field layout read by the lite runtime
                String info =
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }

            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<RegisterWelcomeMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RegisterWelcomeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<RegisterWelcomeMessage>(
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
        }
        throw new UnsupportedOperationException();
    }


    private static final RegisterWelcomeMessage DEFAULT_INSTANCE;
    static {
        RegisterWelcomeMessage defaultInstance = new RegisterWelcomeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RegisterWelcomeMessage.class, defaultInstance);
    }

    private static volatile Parser<RegisterWelcomeMessage> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    RegisterWelcomeMessage, Builder>
            implements
            AdminGroupMessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

}
