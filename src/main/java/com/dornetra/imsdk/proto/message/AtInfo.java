package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.AtInfoOrBuilder;
import com.google.protobuf.Parser;

/**
 * <pre>
 * @信息
 * </pre>
 * Protobuf type {@code AtInfo}
 */

public final class AtInfo extends
        com.google.protobuf.GeneratedMessageLite<AtInfo, AtInfo.Builder> implements
        AtInfoOrBuilder {
    private AtInfo() {
        uId_ = "";
        uNick_ = "";
    }

    public static final int U_ID_FIELD_NUMBER = 1;
    private String uId_;

    /**
     * <pre>
     *艾特用户UID
     * </pre>
     * <p>
     * string u_id = 1;
     * </p>
     */

    public String getUId() {
        return uId_;
    }

    /**
     * <pre>
     *艾特用户UID
     * </pre>
     * <p>
     * string u_id = 1;
     * </p>
     */
    public ByteString
    getUIdBytes() {
        return ByteString.copyFromUtf8(uId_);
    }

    /**
     * <pre>
     *艾特用户UID
     * </pre>
     * <p>
     * string u_id = 1;
     * </p>
     */
    private void setUId(
            String value) {
        value.getClass();

        uId_ = value;
    }

    /**
     * <pre>
     *艾特用户UID
     * </pre>
     * <p>
     * string u_id = 1;
     * </p>
     */
    private void clearUId() {

        uId_ = getDefaultInstance().getUId();
    }

    /**
     * <pre>
     *艾特用户UID
     * </pre>
     * <p>
     * string u_id = 1;
     * </p>
     */
    private void setUIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        uId_ = value.toStringUtf8();

    }

    public static final int U_NICK_FIELD_NUMBER = 2;
    private String uNick_;

    /**
     * <pre>
     *艾特用户昵称
     * </pre>
     * <p>
     * string u_nick = 2;
     * </p>
     */

    public String getUNick() {
        return uNick_;
    }

    /**
     * <pre>
     *艾特用户昵称
     * </pre>
     * <p>
     * string u_nick = 2;
     * </p>
     */
    public ByteString
    getUNickBytes() {
        return ByteString.copyFromUtf8(uNick_);
    }

    /**
     * <pre>
     *艾特用户昵称
     * </pre>
     * <p>
     * string u_nick = 2;
     * </p>
     */
    private void setUNick(
            String value) {
        value.getClass();

        uNick_ = value;
    }

    /**
     * <pre>
     *艾特用户昵称
     * </pre>
     * <p>
     * string u_nick = 2;
     * </p>
     */
    private void clearUNick() {

        uNick_ = getDefaultInstance().getUNick();
    }

    /**
     * <pre>
     *艾特用户昵称
     * </pre>
     * <p>
     * string u_nick = 2;
     * </p>
     */
    private void setUNickBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        uNick_ = value.toStringUtf8();

    }

    public static AtInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AtInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AtInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AtInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AtInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AtInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AtInfo parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AtInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AtInfo parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AtInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AtInfo parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AtInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AtInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * @信息
     * </pre>
     * <p>
     * Protobuf type {@code AtInfo}
     * </p>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<AtInfo, Builder> implements
            AtInfoOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         *艾特用户UID
         * </pre>
         * <p>
         * string u_id = 1;
         * </p>
         */
        public Builder setUId(
                String value) {
            copyOnWrite();
            instance.setUId(value);
            return this;
        }

        /**
         * <pre>
         *艾特用户昵称
         * </pre>
         * <p>
         * string u_nick = 2;
         * </p>
         */
        public Builder setUNick(
                String value) {
            copyOnWrite();
            instance.setUNick(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AtInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uId_",
                        "uNick_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AtInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AtInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    private static final com.dornetra.imsdk.proto.message.AtInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new com.dornetra.imsdk.proto.message.AtInfo();
        GeneratedMessageLite.registerDefaultInstance(
                com.dornetra.imsdk.proto.message.AtInfo.class, DEFAULT_INSTANCE);
    }

    public static com.dornetra.imsdk.proto.message.AtInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AtInfo> PARSER;

    public static Parser<com.dornetra.imsdk.proto.message.AtInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
