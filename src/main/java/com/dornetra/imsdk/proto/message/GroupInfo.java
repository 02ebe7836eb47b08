package com.dornetra.imsdk.proto.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import unnamed.AdminGroupMessageOrBuilder;

/**
 * Protobuf type {@code GroupInfo}: the group block of CreateGroupMessage; it carries no fields of its own.
 */
public final class GroupInfo extends GeneratedMessageLite<GroupInfo, GroupInfo.Builder> implements AdminGroupMessageOrBuilder {
    private GroupInfo() {
    }

    public static GroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GroupInfo, Builder> implements AdminGroupMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GroupInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", new Object[]{});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<GroupInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (GroupInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<GroupInfo>(DEFAULT_INSTANCE);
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

    private static final GroupInfo DEFAULT_INSTANCE;

    static {
        GroupInfo defaultInstance = new GroupInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GroupInfo.class, defaultInstance);
    }

    private static volatile Parser<GroupInfo> PARSER;

    public static GroupInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GroupInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
