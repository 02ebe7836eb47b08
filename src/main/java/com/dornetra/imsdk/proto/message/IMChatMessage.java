package com.dornetra.imsdk.proto.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code IMChatMessage}: one chat message on the IM link, and an entry of
 * ForwardMessage.messageList. fp is the sender's id for it, sMsgId the server's; toUid is the peer
 * user or the group, by chatType; content is the message body as JSON.
 */
public final class IMChatMessage extends GeneratedMessageLite<IMChatMessage, IMChatMessage.Builder> implements MessageOrBuilder {
    private IMChatMessage() {
    }

    public static final int FP_FIELD_NUMBER = 1;
    private String fp_ = "";

    public String getFp() {
        return fp_;
    }

    private void setFp(String value) {
        value.getClass();
        fp_ = value;
    }

    public static final int S_MSG_ID_FIELD_NUMBER = 2;
    private String sMsgId_ = "";

    public String getSMsgId() {
        return sMsgId_;
    }

    private void setSMsgId(String value) {
        value.getClass();
        sMsgId_ = value;
    }

    public static final int FROM_UID_FIELD_NUMBER = 3;
    private String fromUid_ = "";

    public String getFromUid() {
        return fromUid_;
    }

    private void setFromUid(String value) {
        value.getClass();
        fromUid_ = value;
    }

    public static final int TO_UID_FIELD_NUMBER = 4;
    private String toUid_ = "";

    public String getToUid() {
        return toUid_;
    }

    private void setToUid(String value) {
        value.getClass();
        toUid_ = value;
    }

    public static final int CHAT_TYPE_FIELD_NUMBER = 5;
    private int chatType_;

    public int getChatTypeValue() {
        return chatType_;
    }

    public ChatType getChatType() {
        ChatType result = ChatType.forNumber(chatType_);
        return result == null ? ChatType.UNRECOGNIZED : result;
    }

    private void setChatType(ChatType value) {
        chatType_ = value.getNumber();
    }

    public static final int MSG_TYPE_FIELD_NUMBER = 6;
    private int msgType_;

    public int getMsgType() {
        return msgType_;
    }

    private void setMsgType(int value) {
        msgType_ = value;
    }

    public static final int CONTENT_FIELD_NUMBER = 7;
    private String content_ = "";

    public String getContent() {
        return content_;
    }

    private void setContent(String value) {
        value.getClass();
        content_ = value;
    }

    public static final int SEND_TIME_FIELD_NUMBER = 8;
    private long sendTime_;

    public long getSendTime() {
        return sendTime_;
    }

    private void setSendTime(long value) {
        sendTime_ = value;
    }

    public static final int FROM_NICK_FIELD_NUMBER = 9;
    private String fromNick_ = "";

    public String getFromNick() {
        return fromNick_;
    }

    private void setFromNick(String value) {
        value.getClass();
        fromNick_ = value;
    }

    public static IMChatMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IMChatMessage, Builder> implements MessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setFp(String value) {
            copyOnWrite();
            instance.setFp(value);
            return this;
        }

        public Builder setSMsgId(String value) {
            copyOnWrite();
            instance.setSMsgId(value);
            return this;
        }

        public Builder setFromUid(String value) {
            copyOnWrite();
            instance.setFromUid(value);
            return this;
        }

        public Builder setToUid(String value) {
            copyOnWrite();
            instance.setToUid(value);
            return this;
        }

        public Builder setChatType(ChatType value) {
            copyOnWrite();
            instance.setChatType(value);
            return this;
        }

        public Builder setMsgType(int value) {
            copyOnWrite();
            instance.setMsgType(value);
            return this;
        }

        public Builder setContent(String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public Builder setSendTime(long value) {
            copyOnWrite();
            instance.setSendTime(value);
            return this;
        }

        public Builder setFromNick(String value) {
            copyOnWrite();
            instance.setFromNick(value);
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IMChatMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\f\u0006\u0004\u0007\u0208\u0008\u0002\u0009\u0208", new Object[]{"fp_", "sMsgId_", "fromUid_", "toUid_", "chatType_", "msgType_", "content_", "sendTime_", "fromNick_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<IMChatMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (IMChatMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<IMChatMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    private static final IMChatMessage DEFAULT_INSTANCE;

    static {
        IMChatMessage defaultInstance = new IMChatMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IMChatMessage.class, defaultInstance);
    }

    private static volatile Parser<IMChatMessage> PARSER;

    public static IMChatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IMChatMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
