package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;
import unnamed.UserInfoOrBuilder;

/**
 * <pre>
 * 添加/删除管理员
 * </pre>
 * Protobuf type {@code AdminGroupMessage}
 */

public final class AdminGroupMessage extends
        com.google.protobuf.GeneratedMessageLite<AdminGroupMessage, AdminGroupMessage.Builder> implements
        AdminGroupMessageOrBuilder {
    private AdminGroupMessage() {
        uid_ = "";
        nick_ = "";
        operateUid_ = "";
        operateNick_ = "";
        gid_ = "";
        reason_ = "";
        adminInfo_ = emptyProtobufList();
        informUid_ = emptyProtobufList();
    }

    public static final int UID_FIELD_NUMBER = 1;
    private String uid_;

    /**
     * <p>
     * string uid = 1;
     * </p>
     */

    public String getUid() {
        return uid_;
    }

    /**
     * <p>
     * string uid = 1;
     * </p>
     */
    public ByteString
    getUidBytes() {
        return ByteString.copyFromUtf8(uid_);
    }

    /**
     * <p>
     * string uid = 1;
     * </p>
     */
    private void setUid(
            String value) {
        value.getClass();

        uid_ = value;
    }

    /**
     * <p>
     * string uid = 1;
     * </p>
     */
    private void clearUid() {

        uid_ = getDefaultInstance().getUid();
    }

    /**
     * <p>
     * string uid = 1;
     * </p>
     */
    private void setUidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        uid_ = value.toStringUtf8();

    }

    public static final int NICK_FIELD_NUMBER = 2;
    private String nick_;

    /**
     * <pre>
     *昵称
     * </pre>
     * <p>
     * string nick = 2;
     * </p>
     */

    public String getNick() {
        return nick_;
    }

    /**
     * <pre>
     *昵称
     * </pre>
     * <p>
     * string nick = 2;
     * </p>
     */
    public ByteString
    getNickBytes() {
        return ByteString.copyFromUtf8(nick_);
    }

    /**
     * <pre>
     *昵称
     * </pre>
     * <p>
     * string nick = 2;
     * </p>
     */
    private void setNick(
            String value) {
        value.getClass();

        nick_ = value;
    }

    /**
     * <pre>
     *昵称
     * </pre>
     * <p>
     * string nick = 2;
     * </p>
     */
    private void clearNick() {

        nick_ = getDefaultInstance().getNick();
    }

    /**
     * <pre>
     *昵称
     * </pre>
     * <p>
     * string nick = 2;
     * </p>
     */
    private void setNickBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        nick_ = value.toStringUtf8();

    }

    public static final int OPERATE_UID_FIELD_NUMBER = 3;
    private String operateUid_;

    /**
     * <p>
     * string operate_uid = 3;
     * </p>
     */

    public String getOperateUid() {
        return operateUid_;
    }

    /**
     * <p>
     * string operate_uid = 3;
     * </p>
     */
    public ByteString
    getOperateUidBytes() {
        return ByteString.copyFromUtf8(operateUid_);
    }

    /**
     * <p>
     * string operate_uid = 3;
     * </p>
     */
    private void setOperateUid(
            String value) {
        value.getClass();

        operateUid_ = value;
    }

    /**
     * <p>
     * string operate_uid = 3;
     * </p>
     */
    private void clearOperateUid() {

        operateUid_ = getDefaultInstance().getOperateUid();
    }

    /**
     * <p>
     * string operate_uid = 3;
     * </p>
     */
    private void setOperateUidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        operateUid_ = value.toStringUtf8();

    }

    public static final int OPERATE_NICK_FIELD_NUMBER = 4;
    private String operateNick_;

    /**
     * <p>
     * string operate_nick = 4;
     * </p>
     */

    public String getOperateNick() {
        return operateNick_;
    }

    /**
     * <p>
     * string operate_nick = 4;
     * </p>
     */
    public ByteString
    getOperateNickBytes() {
        return ByteString.copyFromUtf8(operateNick_);
    }

    /**
     * <p>
     * string operate_nick = 4;
     * </p>
     */
    private void setOperateNick(
            String value) {
        value.getClass();

        operateNick_ = value;
    }

    /**
     * <p>
     * string operate_nick = 4;
     * </p>
     */
    private void clearOperateNick() {

        operateNick_ = getDefaultInstance().getOperateNick();
    }

    /**
     * <p>
     * string operate_nick = 4;
     * </p>
     */
    private void setOperateNickBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        operateNick_ = value.toStringUtf8();

    }

    public static final int GID_FIELD_NUMBER = 5;
    private String gid_;

    /**
     * <pre>
     *群号
     * </pre>
     * <p>
     * string gid = 5;
     * </p>
     */

    public String getGid() {
        return gid_;
    }

    /**
     * <pre>
     *群号
     * </pre>
     * <p>
     * string gid = 5;
     * </p>
     */
    public ByteString
    getGidBytes() {
        return ByteString.copyFromUtf8(gid_);
    }

    /**
     * <pre>
     *群号
     * </pre>
     * <p>
     * string gid = 5;
     * </p>
     */
    private void setGid(
            String value) {
        value.getClass();

        gid_ = value;
    }

    /**
     * <pre>
     *群号
     * </pre>
     * <p>
     * string gid = 5;
     * </p>
     */
    private void clearGid() {

        gid_ = getDefaultInstance().getGid();
    }

    /**
     * <pre>
     *群号
     * </pre>
     * <p>
     * string gid = 5;
     * </p>
     */
    private void setGidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        gid_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 6;
    private int type_;

    /**
     * <p>
     * int32 type = 6;
     * </p>
     */

    public int getType() {
        return type_;
    }

    /**
     * <p>
     * int32 type = 6;
     * </p>
     */
    private void setType(int value) {

        type_ = value;
    }

    /**
     * <p>
     * int32 type = 6;
     * </p>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int REASON_FIELD_NUMBER = 7;
    private String reason_;

    /**
     * <p>
     * string reason = 7;
     * </p>
     */

    public String getReason() {
        return reason_;
    }

    /**
     * <p>
     * string reason = 7;
     * </p>
     */
    public ByteString
    getReasonBytes() {
        return ByteString.copyFromUtf8(reason_);
    }

    /**
     * <p>
     * string reason = 7;
     * </p>
     */
    private void setReason(
            String value) {
        value.getClass();

        reason_ = value;
    }

    /**
     * <p>
     * string reason = 7;
     * </p>
     */
    private void clearReason() {

        reason_ = getDefaultInstance().getReason();
    }

    /**
     * <p>
     * string reason = 7;
     * </p>
     */
    private void setReasonBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        reason_ = value.toStringUtf8();

    }

    public static final int ADMIN_INFO_FIELD_NUMBER = 8;
    private Internal.ProtobufList<UserInfo> adminInfo_;

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    public List<UserInfo> getAdminInfoList() {
        return adminInfo_;
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    public List<? extends UserInfoOrBuilder>
    getAdminInfoOrBuilderList() {
        return adminInfo_;
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    public int getAdminInfoCount() {
        return adminInfo_.size();
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    public UserInfo getAdminInfo(int index) {
        return adminInfo_.get(index);
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    public UserInfoOrBuilder getAdminInfoOrBuilder(
            int index) {
        return adminInfo_.get(index);
    }

    private void ensureAdminInfoIsMutable() {
        Internal.ProtobufList<UserInfo> tmp = adminInfo_;
        if (!tmp.isModifiable()) {
            adminInfo_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    private void setAdminInfo(
            int index, UserInfo value) {
        value.getClass();
        ensureAdminInfoIsMutable();
        adminInfo_.set(index, value);
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    private void addAdminInfo(UserInfo value) {
        value.getClass();
        ensureAdminInfoIsMutable();
        adminInfo_.add(value);
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    private void addAdminInfo(
            int index, UserInfo value) {
        value.getClass();
        ensureAdminInfoIsMutable();
        adminInfo_.add(index, value);
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    private void addAllAdminInfo(
            Iterable<? extends UserInfo> values) {
        ensureAdminInfoIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, adminInfo_);
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    private void clearAdminInfo() {
        adminInfo_ = emptyProtobufList();
    }

    /**
     * <pre>
     *用户列表
     * </pre>
     * <p>
     * repeated UserInfo admin_info = 8;
     * </p>
     */
    private void removeAdminInfo(int index) {
        ensureAdminInfoIsMutable();
        adminInfo_.remove(index);
    }

    public static final int INFORM_SWITCH_FIELD_NUMBER = 9;
    private int informSwitch_;

    /**
     * <p>
     * int32 inform_switch = 9;
     * </p>
     */

    public int getInformSwitch() {
        return informSwitch_;
    }

    /**
     * <p>
     * int32 inform_switch = 9;
     * </p>
     */
    private void setInformSwitch(int value) {

        informSwitch_ = value;
    }

    /**
     * <p>
     * int32 inform_switch = 9;
     * </p>
     */
    private void clearInformSwitch() {

        informSwitch_ = 0;
    }

    public static final int INFORM_UID_FIELD_NUMBER = 10;
    private Internal.ProtobufList<String> informUid_;

    /**
     * <pre>
     *通知用户
     * </pre>
     * <p>
     * repeated string inform_uid = 10;
     * </p>
     */
    public List<String>
    getInformUidList() {
        return informUid_;
    }

    /**
     * <pre>
     *通知用户
     * </pre>
     * <p>
     * repeated string inform_uid = 10;
     * </p>
     */
    public int getInformUidCount() {
        return informUid_.size();
    }

    /**
     * <pre>
     *通知用户
     * </pre>
     * <p>
     * repeated string inform_uid = 10;
     * </p>
     */
    public String getInformUid(int index) {
        return informUid_.get(index);
    }

    /**
     * <pre>
     *通知用户
     * </pre>
     * <p>
     * repeated string inform_uid = 10;
     * </p>
     */
    public ByteString
    getInformUidBytes(int index) {
        return ByteString.copyFromUtf8(informUid_.get(index));
    }

    private void ensureInformUidIsMutable() {
        Internal.ProtobufList<String> tmp = informUid_;
        if (!tmp.isModifiable()) {
            informUid_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     *通知用户
     * </pre>
     * <p>
     * repeated string inform_uid = 10;
     * </p>
     */
    private void setInformUid(
            int index, String value) {
        value.getClass();
        ensureInformUidIsMutable();
        informUid_.set(index, value);
    }

    /**
     * <pre>
     *通知用户
     * </pre>
     * <p>
     * repeated string inform_uid = 10;
     * </p>
     */
    private void addInformUid(
            String value) {
        value.getClass();
        ensureInformUidIsMutable();
        informUid_.add(value);
    }

    /**
     * <pre>
     *通知用户
     * </pre>
     * <p>
     * repeated string inform_uid = 10;
     * </p>
     */
    private void addAllInformUid(
            Iterable<String> values) {
        ensureInformUidIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, informUid_);
    }

    /**
     * <pre>
     *通知用户
     * </pre>
     * <p>
     * repeated string inform_uid = 10;
     * </p>
     */
    private void clearInformUid() {
        informUid_ = emptyProtobufList();
    }

    /**
     * <pre>
     *通知用户
     * </pre>
     * <p>
     * repeated string inform_uid = 10;
     * </p>
     */
    private void addInformUidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureInformUidIsMutable();
        informUid_.add(value.toStringUtf8());
    }

    public static AdminGroupMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdminGroupMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminGroupMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdminGroupMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminGroupMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdminGroupMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdminGroupMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminGroupMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdminGroupMessage parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminGroupMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdminGroupMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdminGroupMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdminGroupMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 添加/删除管理员
     * </pre>
     * <p>
     * Protobuf type {@code AdminGroupMessage}
     * </p>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<AdminGroupMessage, Builder> implements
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
                return new AdminGroupMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "nick_",
                        "operateUid_",
                        "operateNick_",
                        "gid_",
                        "type_",
                        "reason_",
                        "adminInfo_",
                        UserInfo.class,
                        "informSwitch_",
                        "informUid_",
                };
                String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0002\u0000\u0001\u0208" +
                                "\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004" +
                                "\u0007\u0208\b\u001b\t\u0004\n\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AdminGroupMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (AdminGroupMessage.class) {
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

    private static final AdminGroupMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AdminGroupMessage();
        GeneratedMessageLite.registerDefaultInstance(
                AdminGroupMessage.class, DEFAULT_INSTANCE);
    }

    public static AdminGroupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AdminGroupMessage> PARSER;

    public static Parser<AdminGroupMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
