package com.dornetra.imsdk.proto.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import unnamed.AdminGroupMessageOrBuilder;

/**
 * Protobuf type {@code FriendDelMessage}: a friend deleted this user; fUid is that friend.
 */
public final class FriendDelMessage extends GeneratedMessageLite<FriendDelMessage, FriendDelMessage.Builder> implements AdminGroupMessageOrBuilder {
    private FriendDelMessage() {
    }

    public static final int FUID_FIELD_NUMBER = 1;
    private String fUid_ = "";

    public String getFUid() {
        return fUid_;
    }

    private void setFUid(String value) {
        value.getClass();
        fUid_ = value;
    }

    public static FriendDelMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FriendDelMessage, Builder> implements AdminGroupMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setFUid(String value) {
            copyOnWrite();
            instance.setFUid(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FriendDelMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"fUid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<FriendDelMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (FriendDelMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<FriendDelMessage>(DEFAULT_INSTANCE);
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

    private static final FriendDelMessage DEFAULT_INSTANCE;

    static {
        FriendDelMessage defaultInstance = new FriendDelMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FriendDelMessage.class, defaultInstance);
    }

    private static volatile Parser<FriendDelMessage> PARSER;

    public static FriendDelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FriendDelMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
