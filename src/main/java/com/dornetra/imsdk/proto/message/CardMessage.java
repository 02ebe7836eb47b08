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

public final class CardMessage extends GeneratedMessageLite<CardMessage, CardMessage.Builder> implements AdminGroupMessageOrBuilder {
    public static final int EXT_FIELD_NUMBER = 7;
    public static final int HEADPICURL_FIELD_NUMBER = 4;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int NICKNAME_FIELD_NUMBER = 5;
    private static volatile Parser<CardMessage> PARSER = null;
    public static final int URL_FIELD_NUMBER = 1;
    public static final int USERID_FIELD_NUMBER = 3;
    public static final int USERNAME_FIELD_NUMBER = 6;
    private static final CardMessage DEFAULT_INSTANCE = new CardMessage();
    private String url_ = "";
    private String name_ = "";
    private String userId_ = "";
    private String headPicUrl_ = "";
    private String nickName_ = "";
    private String userName_ = "";
    private String ext_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(CardMessage.class, DEFAULT_INSTANCE);
    }

    private CardMessage() {
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    private void clearHeadPicUrl() {
        this.headPicUrl_ = getDefaultInstance().getHeadPicUrl();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearNickName() {
        this.nickName_ = getDefaultInstance().getNickName();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void clearUserId() {
        this.userId_ = getDefaultInstance().getUserId();
    }

    private void clearUserName() {
        this.userName_ = getDefaultInstance().getUserName();
    }

    public static CardMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CardMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CardMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CardMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CardMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CardMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<CardMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setExt(String value) {
        value.getClass();
        this.ext_ = value;
    }

    private void setExtBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ext_ = value.toStringUtf8();
    }

    private void setHeadPicUrl(String value) {
        value.getClass();
        this.headPicUrl_ = value;
    }

    private void setHeadPicUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.headPicUrl_ = value.toStringUtf8();
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void setNickName(String value) {
        value.getClass();
        this.nickName_ = value;
    }

    private void setNickNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.nickName_ = value.toStringUtf8();
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void setUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    private void setUserId(String value) {
        value.getClass();
        this.userId_ = value;
    }

    private void setUserIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userId_ = value.toStringUtf8();
    }

    private void setUserName(String value) {
        value.getClass();
        this.userName_ = value;
    }

    private void setUserNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userName_ = value.toStringUtf8();
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public String getUserId() {
        return this.userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(this.userId_);
    }

    public String getHeadPicUrl() {
        return this.headPicUrl_;
    }

    public ByteString getHeadPicUrlBytes() {
        return ByteString.copyFromUtf8(this.headPicUrl_);
    }

    public String getNickName() {
        return this.nickName_;
    }

    public ByteString getNickNameBytes() {
        return ByteString.copyFromUtf8(this.nickName_);
    }

    public String getUserName() {
        return this.userName_;
    }

    public ByteString getUserNameBytes() {
        return ByteString.copyFromUtf8(this.userName_);
    }

    public String getExt() {
        return this.ext_;
    }

    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CardMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // field names in the order the message info string describes them
                Object[] objects = {"url_", "name_", "userId_", "headPicUrl_", "nickName_", "userName_", "ext_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208",
                        objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CardMessage> tmpParser = PARSER;
                if (tmpParser == null) {
                    synchronized (CardMessage.class) {
                        tmpParser = PARSER;
                        if (tmpParser == null) {
                            tmpParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpParser;
                        }
                    }
                }
                return tmpParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CardMessage, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(CardMessage.DEFAULT_INSTANCE);
        }

        public Builder setUrl2(String value) {
            copyOnWrite();
            ((CardMessage) this.instance).setUrl(value);
            return this;
        }

        public Builder setName2(String value) {
            copyOnWrite();
            ((CardMessage) this.instance).setName(value);
            return this;
        }

        public Builder setUserId2(String value) {
            copyOnWrite();
            ((CardMessage) this.instance).setUserId(value);
            return this;
        }

        public Builder setHeadPicUrl2(String value) {
            copyOnWrite();
            ((CardMessage) this.instance).setHeadPicUrl(value);
            return this;
        }

        public Builder setNickName2(String value) {
            copyOnWrite();
            ((CardMessage) this.instance).setNickName(value);
            return this;
        }

        public Builder setUserName2(String value) {
            copyOnWrite();
            ((CardMessage) this.instance).setUserName(value);
            return this;
        }

        public Builder setExt3(String value) {
            copyOnWrite();
            ((CardMessage) this.instance).setExt(value);
            return this;
        }
    }
}
