/*
 * Maps chat-type numbers to enum constants and back for the protobuf runtime. Numbers 0 through 6
 * each map to one constant, and UNRECOGNIZED stands for any other number. The lookup map, the
 * verifier and valueOf all delegate to forNumber, so changing the mapping there changes all of
 * them.
 */
package com.dornetra.imsdk.proto.message;

import com.google.protobuf.Internal;

public enum ChatType implements Internal.EnumLite {
    SingleChat(0),
    GroupChat(1),
    OpenChat(2),
    GroupHair(3),
    SystemNotice(4),
    ServerChat(5),
    NetCallChat(6),
    /**
     * Its stored -1 is never exposed: forNumber never returns this constant, and getNumber throws
     * for it.
     */
    UNRECOGNIZED(-1);
    
    public static final int GroupChat_VALUE = 1;
    public static final int GroupHair_VALUE = 3;
    public static final int NetCallChat_VALUE = 6;
    public static final int OpenChat_VALUE = 2;
    public static final int ServerChat_VALUE = 5;
    public static final int SingleChat_VALUE = 0;
    public static final int SystemNotice_VALUE = 4;
    /**
     * Lets the protobuf runtime turn a wire number into a constant; unknown numbers yield null,
     * just as forNumber does.
     */
    private static final Internal.EnumLiteMap<ChatType> internalValueMap = new Internal.EnumLiteMap<ChatType>() {

        @Override // com.google.protobuf.Internal.EnumLiteMap
        public ChatType findValueByNumber(int number) {
            return ChatType.forNumber(number);
        }
    };
    private final int value;

    private ChatType(int value) {
        this.value = value;
    }

    /**
     * Example: 6 gives NetCallChat, while 7 or -1 gives null, which ChatMessageError.getChatType
     * turns into UNRECOGNIZED.
     */
    public static ChatType forNumber(int number) {
        if (number == 0) {
            return SingleChat;
        }
        if (number == 1) {
            return GroupChat;
        }
        if (number == 2) {
            return OpenChat;
        }
        if (number == 3) {
            return GroupHair;
        }
        if (number == 4) {
            return SystemNotice;
        }
        if (number == 5) {
            return ServerChat;
        }
        if (number != 6) {
            return null;
        }
        return NetCallChat;
    }

    public static Internal.EnumLiteMap<ChatType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return ChatTypeVerifier.VERIFIER;
    }

    /**
     * Returns the same result as forNumber, including null for unknown numbers.
     */
    @Deprecated
    public static ChatType valueOf(int number) {
        return forNumber(number);
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class ChatTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier VERIFIER = new ChatTypeVerifier();

        @Override // com.google.protobuf.Internal.EnumVerifier
        public boolean isInRange(int number) {
            // True only for 0 through 6.
            return ChatType.forNumber(number) != null;
        }
    }
}
