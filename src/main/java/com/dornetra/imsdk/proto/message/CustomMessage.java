package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class CustomMessage
        extends GeneratedMessageLite<CustomMessage, CustomMessage.Builder> implements
        AdminGroupMessageOrBuilder
{
        private static final CustomMessage DEFAULT_INSTANCE;

        public static final int CONTENT_FIELD_NUMBER = 1;
        private String content_;
        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;
        public static final int EXT_FIELD_NUMBER = 3;
        private String ext_;
        private static volatile Parser<CustomMessage> PARSER;

        private CustomMessage()
        {
                content_ = "";
                ext_ = "";
        }
        public String getContent()
        {
                return this.content_;
        }

        public ByteString getContentBytes()
        {
                return ByteString.copyFromUtf8(this.content_);
        }
        private void setContent(String value)
        {
                value.getClass();
                this.content_ = value;
        }

        private void clearContent()
        {
                this.content_ = getDefaultInstance().getContent();
        }

        private void setContentBytes(ByteString value)
        {
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.content_ = value.toStringUtf8();
        }

        public int getType()
        {
                return this.type_;
        }
        private void setType(int value)
        {
                this.type_ = value;
        }

        private void clearType()
        {
                this.type_ = 0;
        }
        public String getExt()
        {
                return this.ext_;
        }

        public ByteString getExtBytes()
        {
                return ByteString.copyFromUtf8(this.ext_);
        }
        private void setExt(String value)
        {
                value.getClass();
                this.ext_ = value;
        }

        private void clearExt()
        {
                this.ext_ = getDefaultInstance().getExt();
        }

        private void setExtBytes(ByteString value)
        {
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.ext_ = value.toStringUtf8();
        }

        public static CustomMessage getDefaultInstance()
        {
                return DEFAULT_INSTANCE;
        }

        public static CustomMessage.Builder newBuilder()
        {
                return (CustomMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }
        public static CustomMessage.Builder newBuilder(CustomMessage prototype)
        {
                return (CustomMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CustomMessage parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException
        {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CustomMessage parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CustomMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CustomMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CustomMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
        {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CustomMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return (CustomMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CustomMessage parseFrom(InputStream input) throws InvalidProtocolBufferException
        {
                return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CustomMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CustomMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
        {
                return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CustomMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return ((CustomMessage)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry));
        }

        public static CustomMessage parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CustomMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return ((CustomMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry));
        }
        public static Parser<CustomMessage> parser()
        {
                return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg)
        {
                switch ((MethodToInvoke)method)
                {
                        case NEW_MUTABLE_INSTANCE:
                                return new CustomMessage();
                        case NEW_BUILDER:
                                return new CustomMessage.Builder();
                        case BUILD_MESSAGE_INFO:

                                // Field names and encoded field layout for the lite runtime
                                Object[] obj = { "content_", "type_", "ext_" };
                                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002\u0004\u0003Ȉ",
                                        obj);
                        case GET_DEFAULT_INSTANCE:
                                return DEFAULT_INSTANCE;
                        case GET_PARSER:
                                Parser parser;
                                if ((parser = (Parser)PARSER) == null)
                                {
                                        synchronized (CustomMessage.class)
                                        {
                                                if ((parser = (Parser)PARSER) == null)
                                                {
                                                        PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                                }
                                        }
                                }
                                return parser;
                        case GET_MEMOIZED_IS_INITIALIZED:
                                return Byte.valueOf((byte)1);
                        case SET_MEMOIZED_IS_INITIALIZED:
                                return null;
                }
                throw new UnsupportedOperationException();

        }

        static
        {
                CustomMessage msg = new CustomMessage();
                DEFAULT_INSTANCE = msg;
                GeneratedMessageLite.registerDefaultInstance(CustomMessage.class, msg);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CustomMessage,
                CustomMessage.Builder> implements AdminGroupMessageOrBuilder
        {

                public Builder()
                {
                        super(CustomMessage.DEFAULT_INSTANCE);
                }

                public CustomMessage.Builder setContent(String value)
                {
                        this.copyOnWrite();
                        ((CustomMessage)this.instance).setContent(value);
                        return this;
                }

                public CustomMessage.Builder setType(int value)
                {
                        this.copyOnWrite();
                        ((CustomMessage)this.instance).setType(value);
                        return this;
                }

                public CustomMessage.Builder setExt(String value)
                {
                        this.copyOnWrite();
                        ((CustomMessage)this.instance).setExt(value);
                        return this;
                }
        }
}
