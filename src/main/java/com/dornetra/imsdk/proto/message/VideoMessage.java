package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class VideoMessage extends com.google.protobuf.GeneratedMessageLite<VideoMessage, VideoMessage.Builder> implements AdminGroupMessageOrBuilder {
        private VideoMessage() {
        }
        public static final int LENGTH_FIELD_NUMBER = 1;
        private long length_;

        public long getLength() {
            return this.length_;
        }

        private void setLength(long length) {
            this.length_ = length;
        }

        private void clearLength() {
            this.length_ = 0L;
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

        public static final int C_IMG_FIELD_NUMBER = 3;
        private java.lang.String cImg_ = "";

        public java.lang.String getCImg() {
            return cImg_;
        }

        public com.google.protobuf.ByteString getCImgBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(cImg_);
        }

        private void setCImg(String cImg) {
            cImg.getClass();
            this.cImg_ = cImg;
        }

        private void setCImgBytes(com.google.protobuf.ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            cImg_ = byteString.toStringUtf8();
        }

        private void clearCImg() {
            cImg_ = getDefaultInstance().getCImg();
        }

        public static final int C_HEIGHT_FIELD_NUMBER = 4;
        private int cHeight_;

        public int getCHeight() {
            return this.cHeight_;
        }

        private void setCHeight(int cHeight) {
            this.cHeight_ = cHeight;
        }

        private void clearCHeight() {
            this.cHeight_ = 0;
        }

        public static final int C_WIDTH_FIELD_NUMBER = 5;
        private int cWidth_;

        public int getCWidth() {
            return this.cWidth_;
        }

        private void setCWidth(int cWidth) {
            this.cWidth_ = cWidth;
        }

        private void clearCWidth() {
            this.cWidth_ = 0;
        }

        public static final int EXT_FIELD_NUMBER = 6;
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

        public static VideoMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VideoMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VideoMessage parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VideoMessage parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VideoMessage parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VideoMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VideoMessage parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VideoMessage parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VideoMessage parseDelimitedFrom(
                java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VideoMessage parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static VideoMessage parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static VideoMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(VideoMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Builder for {@link VideoMessage}.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        VideoMessage, Builder> implements AdminGroupMessageOrBuilder {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return This builder for chaining.
             */
            public Builder setCHeight(int value) {
                copyOnWrite();
                instance.setCHeight(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder setCImg(
                    java.lang.String value) {
                copyOnWrite();
                instance.setCImg(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder setCWidth(int value) {
                copyOnWrite();
                instance.setCWidth(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder setLength(long value) {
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
                    return new VideoMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "length_",
                            "name_",
                            "cImg_",
                            "cHeight_",
                            "cWidth_",
                            "ext_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0002\u0002"+
                                    "\u0208\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<VideoMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (VideoMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<VideoMessage>(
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


        private static final VideoMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new VideoMessage();
            GeneratedMessageLite.registerDefaultInstance(
                    VideoMessage.class, DEFAULT_INSTANCE);
        }

        public static VideoMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<VideoMessage> PARSER;

        public static Parser<VideoMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
