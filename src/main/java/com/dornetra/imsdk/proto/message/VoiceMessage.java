package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class VoiceMessage extends com.google.protobuf.GeneratedMessageLite<VoiceMessage, VoiceMessage.Builder> implements AdminGroupMessageOrBuilder {
        private VoiceMessage() {
        }
        public static final int LENGTH_FIELD_NUMBER = 1;
        private int length_;

        public int getLength() {
            return this.length_;
        }

        private void setLength(int length) {
            this.length_ = length;
        }

        private void clearLength() {
            this.length_ = 0;
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private java.lang.String name_ = "";

        public java.lang.String getName() {
            return name_;
        }

        public com.google.protobuf.ByteString getNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(name_);
        }

        private void setName(String name) {
            name.getClass();
            this.name_ = name;
        }

        private void setNameBytes(com.google.protobuf.ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            name_ = byteString.toStringUtf8();
        }

        private void clearName() {
            name_ = getDefaultInstance().getName();
        }

        public static final int EXT_FIELD_NUMBER = 3;
        private java.lang.String ext_ = "";

        public java.lang.String getExt() {
            return ext_;
        }

        public com.google.protobuf.ByteString getExtBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(ext_);
        }

        private void setExt(String ext) {
            ext.getClass();
            this.ext_ = ext;
        }

        private void setExtBytes(com.google.protobuf.ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ext_ = byteString.toStringUtf8();
        }

        private void clearExt() {
            ext_ = getDefaultInstance().getExt();
        }

        public static VoiceMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VoiceMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VoiceMessage parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VoiceMessage parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VoiceMessage parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VoiceMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VoiceMessage parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VoiceMessage parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VoiceMessage parseDelimitedFrom(
                java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VoiceMessage parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static VoiceMessage parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static VoiceMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(VoiceMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for {@link VoiceMessage}.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        VoiceMessage, Builder> implements AdminGroupMessageOrBuilder {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return This builder for chaining.
             */
            public Builder setLength(int value) {
                copyOnWrite();
                instance.setLength(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder setName(
                    java.lang.String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0,Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new VoiceMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "length_",
                            "name_",
                            "ext_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002"+
                                    "\u0208\u0003\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<VoiceMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (VoiceMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<VoiceMessage>(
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


        private static final VoiceMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new VoiceMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    VoiceMessage.class, DEFAULT_INSTANCE);
        }

        public static VoiceMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<VoiceMessage> PARSER;

        public static Parser<VoiceMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
