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

public final class DelGroupMessage
        extends GeneratedMessageLite<DelGroupMessage, DelGroupMessage.Builder> implements
        AdminGroupMessageOrBuilder
{
        private static final DelGroupMessage DEFAULT_INSTANCE;

        public static final int UID_FIELD_NUMBER = 1;
        private String uid_;
        public static final int NICK_FIELD_NUMBER = 2;
        private String nick_;
        public static final int GID_FIELD_NUMBER = 3;
        private String gid_;
        public static final int G_NAME_FIELD_NUMBER = 4;
        private String gName_;
        public static final int REASON_FIELD_NUMBER = 5;
        private String reason_;
        private static volatile Parser<DelGroupMessage> PARSER;

        private DelGroupMessage()
        {
                uid_ = "";
                nick_ = "";
                gid_ = "";
                gName_ = "";
                reason_ = "";
        }
        public String getUid()
        {
                return this.uid_;
        }

        public ByteString getUidBytes()
        {
                return ByteString.copyFromUtf8(this.uid_);
        }
        private void setUid(String value)
        {
                value.getClass();
                this.uid_ = value;
        }

        private void clearUid()
        {
                this.uid_ = getDefaultInstance().getUid();
        }

        private void setUidBytes(ByteString value)
        {
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.uid_ = value.toStringUtf8();
        }

        public String getNick()
        {
                return this.nick_;
        }

        public ByteString getNickBytes()
        {
                return ByteString.copyFromUtf8(this.nick_);
        }
        private void setNick(String value)
        {
                value.getClass();
                this.nick_ = value;
        }

        private void clearNick()
        {
                this.nick_ = getDefaultInstance().getNick();
        }

        private void setNickBytes(ByteString value)
        {
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.nick_ = value.toStringUtf8();
        }

        public String getGid()
        {
                return this.gid_;
        }

        public ByteString getGidBytes()
        {
                return ByteString.copyFromUtf8(this.gid_);
        }
        private void setGid(String value)
        {
                value.getClass();
                this.gid_ = value;
        }

        private void clearGid()
        {
                this.gid_ = getDefaultInstance().getGid();
        }

        private void setGidBytes(ByteString value)
        {
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.gid_ = value.toStringUtf8();
        }

        public String getGName()
        {
                return this.gName_;
        }

        public ByteString getGNameBytes()
        {
                return ByteString.copyFromUtf8(this.gName_);
        }
        private void setGName(String value)
        {
                value.getClass();
                this.gName_ = value;
        }

        private void clearGName()
        {
                this.gName_ = getDefaultInstance().getGName();
        }

        private void setGNameBytes(ByteString value)
        {
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.gName_ = value.toStringUtf8();
        }

        public String getReason()
        {
                return this.reason_;
        }

        public ByteString getReasonBytes()
        {
                return ByteString.copyFromUtf8(this.reason_);
        }
        private void setReason(String value)
        {
                value.getClass();
                this.reason_ = value;
        }

        private void clearReason()
        {
                this.reason_ = getDefaultInstance().getReason();
        }

        private void setReasonBytes(ByteString value)
        {
                com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
                this.reason_ = value.toStringUtf8();
        }

        public static DelGroupMessage getDefaultInstance()
        {
                return DEFAULT_INSTANCE;
        }

        public static DelGroupMessage.Builder newBuilder()
        {
                return (DelGroupMessage.Builder)DEFAULT_INSTANCE.createBuilder();
        }
        public static DelGroupMessage.Builder newBuilder(DelGroupMessage prototype)
        {
                return (DelGroupMessage.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DelGroupMessage parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException
        {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DelGroupMessage parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return (DelGroupMessage)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DelGroupMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DelGroupMessage parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DelGroupMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
        {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DelGroupMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DelGroupMessage parseFrom(InputStream input) throws InvalidProtocolBufferException
        {
                return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DelGroupMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DelGroupMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
        {
                return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DelGroupMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return ((DelGroupMessage)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry));
        }

        public static DelGroupMessage parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DelGroupMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
                return ((DelGroupMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry));
        }
        public static Parser<DelGroupMessage> parser()
        {
                return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg)
        {
                switch ((MethodToInvoke)method)
                {
                        case NEW_MUTABLE_INSTANCE:
                                return new DelGroupMessage();
                        case NEW_BUILDER:
                                return new DelGroupMessage.Builder();
                        case BUILD_MESSAGE_INFO:
                                // Field names and encoded field layout for the lite runtime
                                Object[] obj = { "uid_", "nick_", "gid_", "gName_", "reason_" };
                                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ",
                                        obj);
                        case GET_DEFAULT_INSTANCE:
                                return DEFAULT_INSTANCE;
                        case GET_PARSER:
                                Parser parser;
                                if ((parser = (Parser)PARSER) == null)
                                {
                                        synchronized (DelGroupMessage.class)
                                        {
                                                if ((parser = (Parser)PARSER) == null)
                                                {
                                                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                                        PARSER = parser;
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
                DelGroupMessage defaultInstance = new DelGroupMessage();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(DelGroupMessage.class, defaultInstance);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DelGroupMessage,
                DelGroupMessage.Builder> implements AdminGroupMessageOrBuilder
        {

                public Builder()
                {
                        super(DelGroupMessage.DEFAULT_INSTANCE);
                }

        }
}
