package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ProtoMessageOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code ScheduleDeleteMessage}
 */
public final class ScheduleDeleteMessage extends GeneratedMessageLite<ScheduleDeleteMessage,
        ScheduleDeleteMessage.Builder> implements ProtoMessageOrBuilder {
    private ScheduleDeleteMessage() {
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private String userId_ = "";
    /**
     * <code>string user_id = 1;</code>
     * @return The userId.
     */
    public String getUserId() {
        return userId_;
    }
    /**
     * <code>string user_id = 1;</code>
     * @return The bytes for userId.
     */
    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>string user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(
            String value) {
        value.getClass();

        userId_ = value;
    }
    /**
     * <code>string user_id = 1;</code>
     */
    private void clearUserId() {

        userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>string user_id = 1;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
            ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();

    }

    public static final int USER_NICK_FIELD_NUMBER = 2;
    private String userNick_ = "";
    /**
     * <code>string user_nick = 2;</code>
     * @return The userNick.
     */
    public String getUserNick() {
        return userNick_;
    }
    /**
     * <code>string user_nick = 2;</code>
     * @return The bytes for userNick.
     */
    public ByteString getUserNickBytes() {
        return ByteString.copyFromUtf8(userNick_);
    }
    /**
     * <code>string user_nick = 2;</code>
     * @param value The userNick to set.
     */
    private void setUserNick(
            String value) {
        value.getClass();

        userNick_ = value;
    }
    /**
     * <code>string user_nick = 2;</code>
     */
    private void clearUserNick() {

        userNick_ = getDefaultInstance().getUserNick();
    }
    /**
     * <code>string user_nick = 2;</code>
     * @param value The bytes for userNick to set.
     */
    private void setUserNickBytes(
            ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        userNick_ = value.toStringUtf8();

    }

    public static final int FREQ_FIELD_NUMBER = 3;
    private int freq_;
    /**
     * <code>int32 freq = 3;</code>
     * @return The freq.
     */
    public int getFreq() {
        return freq_;
    }
    /**
     * <code>int32 freq = 3;</code>
     * @param value The freq to set.
     */
    private void setFreq(int value) {

        freq_ = value;
    }
    /**
     * <code>int32 freq = 3;</code>
     */
    private void clearFreq() {

        freq_ = 0;
    }

    public static final int CHAT_TYPE_FIELD_NUMBER = 4;
    private int chatType_;
    /**
     * <code>ChatType chat_type = 4;</code>
     * @return The enum numeric value on the wire for chatType.
     */
    public int getChatTypeValue() {
        return chatType_;
    }
    /**
     * <code>ChatType chat_type = 4;</code>
     * @return The chatType.
     */
    public ChatType getChatType() {
        ChatType result = ChatType.forNumber(chatType_);
        return result == null ? ChatType.UNRECOGNIZED : result;
    }
    /**
     * <code>ChatType chat_type = 4;</code>
     * @param value The enum numeric value on the wire for chatType to set.
     */
    private void setChatTypeValue(int value) {
        chatType_ = value;
    }
    /**
     * <code>ChatType chat_type = 4;</code>
     * @param value The chatType to set.
     */
    private void setChatType(ChatType value) {
        chatType_ = value.getNumber();

    }
    /**
     * <code>ChatType chat_type = 4;</code>
     */
    private void clearChatType() {

        chatType_ = 0;
    }

    public static final int PEER_UID_FIELD_NUMBER = 5;
    private String peerUid_ = "";
    /**
     * <code>string peer_uid = 5;</code>
     * @return The peerUid.
     */
    public String getPeerUid() {
        return peerUid_;
    }
    /**
     * <code>string peer_uid = 5;</code>
     * @return The bytes for peerUid.
     */
    public ByteString getPeerUidBytes() {
        return ByteString.copyFromUtf8(peerUid_);
    }
    /**
     * <code>string peer_uid = 5;</code>
     * @param value The peerUid to set.
     */
    private void setPeerUid(
            String value) {
        value.getClass();

        peerUid_ = value;
    }
    /**
     * <code>string peer_uid = 5;</code>
     */
    private void clearPeerUid() {

        peerUid_ = getDefaultInstance().getPeerUid();
    }
    /**
     * <code>string peer_uid = 5;</code>
     * @param value The bytes for peerUid to set.
     */
    private void setPeerUidBytes(
            ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        peerUid_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 6;
    private int type_;
    /**
     * <code>int32 type = 6;</code>
     * @return The type.
     */
    public int getType() {
        return type_;
    }
    /**
     * <code>int32 type = 6;</code>
     * @param value The type to set.
     */
    private void setType(int value) {

        type_ = value;
    }
    /**
     * <code>int32 type = 6;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static ScheduleDeleteMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ScheduleDeleteMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScheduleDeleteMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ScheduleDeleteMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScheduleDeleteMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ScheduleDeleteMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScheduleDeleteMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ScheduleDeleteMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScheduleDeleteMessage parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ScheduleDeleteMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScheduleDeleteMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ScheduleDeleteMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ScheduleDeleteMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ScheduleDeleteMessage}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ScheduleDeleteMessage, Builder> implements
            ProtoMessageOrBuilder {
        // Construct using com.dornetra.imsdk.proto.message.ScheduleDeleteMessage.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string user_id = 1;</code>
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(
                String value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }
        /**
         * <code>string user_id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
        }
        /**
         * <code>string user_id = 1;</code>
         * @param value The bytes for userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUserIdBytes(value);
            return this;
        }

        /**
         * <code>string user_nick = 2;</code>
         * @param value The userNick to set.
         * @return This builder for chaining.
         */
        public Builder setUserNick(
                String value) {
            copyOnWrite();
            instance.setUserNick(value);
            return this;
        }
        /**
         * <code>string user_nick = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearUserNick() {
            copyOnWrite();
            instance.clearUserNick();
            return this;
        }
        /**
         * <code>string user_nick = 2;</code>
         * @param value The bytes for userNick to set.
         * @return This builder for chaining.
         */
        public Builder setUserNickBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUserNickBytes(value);
            return this;
        }

        /**
         * <code>int32 freq = 3;</code>
         * @param value The freq to set.
         * @return This builder for chaining.
         */
        public Builder setFreq(int value) {
            copyOnWrite();
            instance.setFreq(value);
            return this;
        }
        /**
         * <code>int32 freq = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearFreq() {
            copyOnWrite();
            instance.clearFreq();
            return this;
        }

        /**
         * <code>ChatType chat_type = 4;</code>
         * @param value The enum numeric value on the wire for chatType to set.
         * @return This builder for chaining.
         */
        public Builder setChatTypeValue(int value) {
            copyOnWrite();
            instance.setChatTypeValue(value);
            return this;
        }
        /**
         * <code>ChatType chat_type = 4;</code>
         * @param value The chatType to set.
         * @return This builder for chaining.
         */
        public Builder setChatType(ChatType value) {
            copyOnWrite();
            instance.setChatType(value);
            return this;
        }
        /**
         * <code>ChatType chat_type = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearChatType() {
            copyOnWrite();
            instance.clearChatType();
            return this;
        }

        /**
         * <code>string peer_uid = 5;</code>
         * @param value The peerUid to set.
         * @return This builder for chaining.
         */
        public Builder setPeerUid(
                String value) {
            copyOnWrite();
            instance.setPeerUid(value);
            return this;
        }
        /**
         * <code>string peer_uid = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearPeerUid() {
            copyOnWrite();
            instance.clearPeerUid();
            return this;
        }
        /**
         * <code>string peer_uid = 5;</code>
         * @param value The bytes for peerUid to set.
         * @return This builder for chaining.
         */
        public Builder setPeerUidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPeerUidBytes(value);
            return this;
        }

        /**
         * <code>int32 type = 6;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <code>int32 type = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ScheduleDeleteMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "userId_",
                        "userNick_",
                        "freq_",
                        "chatType_",
                        "peerUid_",
                        "type_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ" +
                                "\u0003\u0004\u0004\f\u0005Ȉ\u0006\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ScheduleDeleteMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ScheduleDeleteMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<ScheduleDeleteMessage>
                                            (DEFAULT_INSTANCE);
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


    private static final ScheduleDeleteMessage DEFAULT_INSTANCE;
    static {
        ScheduleDeleteMessage defaultInstance = new ScheduleDeleteMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ScheduleDeleteMessage.class, defaultInstance);
    }

    public static ScheduleDeleteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ScheduleDeleteMessage> PARSER;

    public static Parser<ScheduleDeleteMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
