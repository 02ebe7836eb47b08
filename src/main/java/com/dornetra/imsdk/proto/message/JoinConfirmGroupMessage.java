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

/**
 * 应答入群
 */
public final class JoinConfirmGroupMessage extends GeneratedMessageLite<JoinConfirmGroupMessage, JoinConfirmGroupMessage.Builder> implements AdminGroupMessageOrBuilder {



    private JoinConfirmGroupMessage (){}

    public static final int UID_FIELD_NUMBER = 1;
    private String uid_ = "";

    public static final int NICK_FIELD_NUMBER = 2;
    private String nick_ = "";

    public static final int GID_FIELD_NUMBER = 3;
    private String gid_ = "";

    public static final int G_NAME_FIELD_NUMBER = 4;
    private String gName_ = "";

    public static final int STATUS_FIELD_NUMBER = 5;
    private int status_;

    public static final int REASON_FIELD_NUMBER = 6;
    private String reason_ = "";




    /**
     * 获取申请人 uid。
     * @return 申请人 uid。
     */
    public String getUid() {
        return uid_;
    }

    /**
     * 获取申请人 uid。
     * @return 申请人 uid。
     */

    public ByteString getUidBytes() {
        return ByteString.copyFromUtf8(uid_);
    }

    /**
     * 获取申请人 nick。
     * @return 申请人 nick。
     */
    public String getNick() {
        return nick_;
    }

    /**
     * 获取申请人 nick。
     * @return 申请人 nick。
     */

    public ByteString getNickBytes() {
        return ByteString.copyFromUtf8(nick_);
    }

    /**
     * 获取群 uid。
     * @return 群 uid。
     */
    public String getGid() {
        return gid_;
    }

    /**
     * 获取群 uid。
     * @return 群 uid。
     */

    public ByteString getGidBytes() {
        return ByteString.copyFromUtf8(gid_);
    }

    /**
     * 获取群名。
     * @return 群名。
     */
    public String getGName() {
        return gName_;
    }

    /**
     * 获取群名。
     * @return 群名。
     */

    public ByteString getGNameBytes() {
        return ByteString.copyFromUtf8(gName_);
    }

    /**
     * 获取状态值。
     * @return 状态值。
     */
    public int getStatus() {
        return status_;
    }

    /**
     * 获取拒绝原因。
     * @return 拒绝原因。
     */
    public String getReason() {
        return reason_;
    }

    /**
     * 获取拒绝原因。
     * @return 拒绝原因。
     */

    public ByteString getReasonBytes() {
        return ByteString.copyFromUtf8(reason_);
    }
    /**
     * 设置申请人 uid。
     * @param value 申请人 uid。
     */

    private void setUid(
            String value) {
        value.getClass();

        uid_ = value;
    }
    /**
     * 设置申请人 uid。
     * @param value 申请人 uid。
     */

    private void setUidBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        uid_ = value.toStringUtf8();
    }
    /**
     * 设置申请人 nick。
     * @param value 申请人 nick。
     */

    private void setNick(
            String value) {
        value.getClass();

        nick_ = value;
    }

    /**
     * 设置申请人 nick。
     * @param value 申请人 nick。
     */

    private void setNickBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        nick_ = value.toStringUtf8();
    }


    /**
     * 设置群的 uid。
     * @param value 群的 uid。
     */

    private void setGid(
            String value) {
        value.getClass();

        gid_ = value;
    }

    /**
     * 设置群的 uid。
     * @param value 群的 uid。
     */

    private void setGidBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        gid_ = value.toStringUtf8();
    }


    /**
     * 设置群名。
     * @param value 群名。
     */

    private void setGName(
            String value) {
        value.getClass();

        gName_ = value;
    }

    /**
     * 设置群名。
     * @param value 群名。
     */

    private void setGNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        gName_ = value.toStringUtf8();
    }

    /**
     * 设置状态值。
     * @param value 状态值。
     */

    private void setStatus(int value) {
        status_ = value;
    }

    /**
     * 设置拒绝原因。
     * @param value 拒绝原因。
     */

    private void setReason(
            String value) {
        value.getClass();

        reason_ = value;
    }

    /**
     * 设置拒绝原因。
     * @param value 拒绝原因。
     */

    private void setReasonBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        reason_ = value.toStringUtf8();
    }
    /**
     * 清空申请人 uid。
     *
     */

    private void clearUid() {

        uid_ = getDefaultInstance().getUid();
    }
    /**
     * 清空申请人 nick。
     *
     */

    private void clearNick() {

        nick_ = getDefaultInstance().getNick();
    }
    /**
     * 清空群 uid。
     *
     */

    private void clearGid() {

        gid_ = getDefaultInstance().getGid();
    }

    /**
     * 清空群名。
     *
     */

    private void clearGName() {

        gName_ = getDefaultInstance().getGName();
    }

    /**
     * 清空状态值。
     *
     */

    private void clearStatus() {

        status_ = 0;
    }
    /**
     * 清空拒绝原因。
     *
     */

    private void clearReason() {

        reason_ = getDefaultInstance().getReason();
    }

    public static JoinConfirmGroupMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static JoinConfirmGroupMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static JoinConfirmGroupMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }


    public static JoinConfirmGroupMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static JoinConfirmGroupMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }


    public static JoinConfirmGroupMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static JoinConfirmGroupMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }


    public static JoinConfirmGroupMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static JoinConfirmGroupMessage parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }


    public static JoinConfirmGroupMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static JoinConfirmGroupMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }


    public static JoinConfirmGroupMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(JoinConfirmGroupMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }


    /**
     * 应答入群相关消息
     *
     * Protobuf type {@code JoinConfirmGroupMessage}
     */

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    JoinConfirmGroupMessage, Builder> implements
            // @@protoc_insertion_point(builder_implements:JoinConfirmGroupMessage)
            AdminGroupMessageOrBuilder {
        // Construct using JoinConfirmGroupMessage.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }


    }




    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new JoinConfirmGroupMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "nick_",
                        "gid_",
                        "gName_",
                        "status_",
                        "reason_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002"
                                + "\u0208\u0003\u0208\u0004\u0208\u0005\u0004\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<JoinConfirmGroupMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (JoinConfirmGroupMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<JoinConfirmGroupMessage>(
                                            DEFAULT_INSTANCE);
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

    // @@protoc_insertion_point(class_scope:JoinConfirmGroupMessage)
    private static final JoinConfirmGroupMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new JoinConfirmGroupMessage();
        GeneratedMessageLite.registerDefaultInstance(
                JoinConfirmGroupMessage.class, DEFAULT_INSTANCE);
    }

    public static JoinConfirmGroupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<JoinConfirmGroupMessage> PARSER;

    public static Parser<JoinConfirmGroupMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

}
