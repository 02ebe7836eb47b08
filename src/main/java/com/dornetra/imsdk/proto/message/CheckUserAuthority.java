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

public final class CheckUserAuthority extends GeneratedMessageLite<CheckUserAuthority, CheckUserAuthority.CheckUserAuthorityBuilder> implements AdminGroupMessageOrBuilder {
    private static final CheckUserAuthority DEFAULT_INSTANCE;
    public static final int MESSAGE_FIELD_NUMBER = 4;
    public static final int MSGID_FIELD_NUMBER = 2;
    private static volatile Parser<CheckUserAuthority> PARSER = null;
    public static final int SMSGID_FIELD_NUMBER = 3;
    public static final int USERID_FIELD_NUMBER = 1;
    private String message_ = "";
    private String msgId_ = "";
    private String sMsgId_ = "";
    private String userId_ = "";

    static {
        CheckUserAuthority checkUserAuthority = new CheckUserAuthority();
        DEFAULT_INSTANCE = checkUserAuthority;
        GeneratedMessageLite.registerDefaultInstance(CheckUserAuthority.class, checkUserAuthority);
    }

    private CheckUserAuthority() {
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    private void clearMsgId() {
        this.msgId_ = getDefaultInstance().getMsgId();
    }

    private void clearSMsgId() {
        this.sMsgId_ = getDefaultInstance().getSMsgId();
    }

    private void clearUserId() {
        this.userId_ = getDefaultInstance().getUserId();
    }

    public static CheckUserAuthority getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CheckUserAuthorityBuilder newBuilder() {
        return (CheckUserAuthorityBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CheckUserAuthorityBuilder newBuilder(CheckUserAuthority checkUserAuthority) {
        return (CheckUserAuthorityBuilder) DEFAULT_INSTANCE.createBuilder(checkUserAuthority);
    }

    public static CheckUserAuthority parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CheckUserAuthority parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CheckUserAuthority parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CheckUserAuthority parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CheckUserAuthority parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CheckUserAuthority parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CheckUserAuthority parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CheckUserAuthority parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CheckUserAuthority parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CheckUserAuthority parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CheckUserAuthority parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CheckUserAuthority parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<CheckUserAuthority> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMessage(String value) {
        value.getClass();
        this.message_ = value;
    }

    private void setMessageBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.message_ = value.toStringUtf8();
    }

    private void setMsgId(String value) {
        value.getClass();
        this.msgId_ = value;
    }

    private void setMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.msgId_ = value.toStringUtf8();
    }

    private void setSMsgId(String value) {
        value.getClass();
        this.sMsgId_ = value;
    }

    private void setSMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sMsgId_ = value.toStringUtf8();
    }

    private void setUserId(String value) {
        value.getClass();
        this.userId_ = value;
    }

    private void setUserIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userId_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                // Encoded field layout used by the protobuf runtime schema
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208", new Object[]{"userId_", "msgId_", "sMsgId_", "message_"});
            case NEW_MUTABLE_INSTANCE:
                return new CheckUserAuthority();
            case NEW_BUILDER:
                return new CheckUserAuthorityBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CheckUserAuthority> parser = PARSER;
                if (parser == null) {
                    synchronized (CheckUserAuthority.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getMessage() {
        return this.message_;
    }

    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    public String getMsgId() {
        return this.msgId_;
    }

    public ByteString getMsgIdBytes() {
        return ByteString.copyFromUtf8(this.msgId_);
    }

    public String getSMsgId() {
        return this.sMsgId_;
    }

    public ByteString getSMsgIdBytes() {
        return ByteString.copyFromUtf8(this.sMsgId_);
    }

    public String getUserId() {
        return this.userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(this.userId_);
    }

    public static final class CheckUserAuthorityBuilder extends GeneratedMessageLite.Builder<CheckUserAuthority, CheckUserAuthorityBuilder> implements AdminGroupMessageOrBuilder {
        public CheckUserAuthorityBuilder() {
            super(CheckUserAuthority.DEFAULT_INSTANCE);
        }
    }
}
