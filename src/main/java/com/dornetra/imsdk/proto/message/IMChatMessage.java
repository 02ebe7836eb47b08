package com.dornetra.imsdk.proto.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * Protobuf type {@code IMChatMessage}: an entry of ForwardMessage.messageList; it carries no fields of its own.
 */
public final class IMChatMessage extends GeneratedMessageLite<IMChatMessage, IMChatMessage.Builder> implements MessageOrBuilder {
    private IMChatMessage() {
    }

    public static IMChatMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IMChatMessage, Builder> implements MessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", new Object[]{});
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
