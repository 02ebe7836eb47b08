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

public final class DelMsgMessage extends GeneratedMessageLite<DelMsgMessage, DelMsgMessage.Builder> implements
        AdminGroupMessageOrBuilder {
    private DelMsgMessage() {
        fromUid_ = "";
        fromNick_ = "";
        toUid_ = "";
    }

    public static final int FROM_UID_FIELD_NUMBER = 1;
    private String fromUid_;

    /**
     * 消息发送者
     * <p>
     * <code>string fromUid = 1;</code>
     */
    public String getFromUid() {
        return fromUid_;
    }

    /**
     * 消息发送者
     * <p>
     * <code>string fromUid = 1;</code>
     */
    public ByteString
    getFromUidBytes() {
        return ByteString.copyFromUtf8(fromUid_);
    }

    /**
     * 消息发送者
     * <p>
     * <code>string fromUid = 1;</code>
     */
    private void setFromUid(
            String value) {
        value.getClass();

        fromUid_ = value;
    }

    /**
     * 消息发送者
     * <p>
     * <code>string fromUid = 1;</code>
     */
    private void clearFromUid() {

        fromUid_ = getDefaultInstance().getFromUid();
    }

    /**
     * 消息发送者
     * <p>
     * <code>string fromUid = 1;</code>
     */
    private void setFromUidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        fromUid_ = value.toStringUtf8();

    }

    public static final int FROM_NICK_FIELD_NUMBER = 2;
    private String fromNick_;

    /**
     * <code>string fromNick = 2;</code>
     */
    public String getFromNick() {
        return fromNick_;
    }

    /**
     * <code>string fromNick = 2;</code>
     */
    public ByteString
    getFromNickBytes() {
        return ByteString.copyFromUtf8(fromNick_);
    }

    /**
     * <code>string fromNick = 2;</code>
     */
    private void setFromNick(
            String value) {
        value.getClass();

        fromNick_ = value;
    }

    /**
     * <code>string fromNick = 2;</code>
     */
    private void clearFromNick() {

        fromNick_ = getDefaultInstance().getFromNick();
    }

    /**
     * <code>string fromNick = 2;</code>
     */
    private void setFromNickBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        fromNick_ = value.toStringUtf8();

    }

    public static final int TO_UID_FIELD_NUMBER = 3;
    private String toUid_;

    /**
     * <code>string toUid = 3;</code>
     */
    public String getToUid() {
        return toUid_;
    }

    /**
     * <code>string toUid = 3;</code>
     */
    public ByteString
    getToUidBytes() {
        return ByteString.copyFromUtf8(toUid_);
    }

    /**
     * <code>string toUid = 3;</code>
     */
    private void setToUid(
            String value) {
        value.getClass();

        toUid_ = value;
    }

    /**
     * <code>string toUid = 3;</code>
     */
    private void clearToUid() {

        toUid_ = getDefaultInstance().getToUid();
    }

    /**
     * <code>string toUid = 3;</code>
     */
    private void setToUidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        toUid_ = value.toStringUtf8();

    }

    public static final int C_TYPE_FIELD_NUMBER = 4;
    private int cType_;

    /**
     * <code>ChatType cType = 4;</code>
     */
    public int getCTypeValue() {
        return cType_;
    }

    /**
     * <code>ChatType cType = 4;</code>
     */
    public ChatType getCType() {
        ChatType result = ChatType.forNumber(cType_);
        return result == null ? ChatType.UNRECOGNIZED : result;
    }

    /**
     * <code>ChatType cType = 4;</code>
     */
    private void setCTypeValue(int value) {
        cType_ = value;
    }

    /**
     * <code>ChatType cType = 4;</code>
     */
    private void setCType(ChatType value) {
        cType_ = value.getNumber();

    }

    /**
     * <code>ChatType cType = 4;</code>
     */
    private void clearCType() {

        cType_ = 0;
    }

    public static DelMsgMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DelMsgMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DelMsgMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DelMsgMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DelMsgMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DelMsgMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DelMsgMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DelMsgMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DelMsgMessage parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DelMsgMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DelMsgMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DelMsgMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DelMsgMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DelMsgMessage, Builder> implements
            AdminGroupMessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DelMsgMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "fromUid_",
                        "fromNick_",
                        "toUid_",
                        "cType_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208\u0004\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DelMsgMessage> PARSER = DelMsgMessage.PARSER;
                if (PARSER == null) {
                    synchronized (DelMsgMessage.class) {
                        PARSER = DelMsgMessage.PARSER;
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            DelMsgMessage.PARSER = PARSER;
                        }
                    }
                }
                return PARSER;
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


    private static final DelMsgMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DelMsgMessage();
        GeneratedMessageLite.registerDefaultInstance(
                DelMsgMessage.class, DEFAULT_INSTANCE);
    }

    public static DelMsgMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DelMsgMessage> PARSER;

    public static Parser<DelMsgMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

}
