package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

import java.util.List;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;
import unnamed.UserInfoOrBuilder;

public final class CreateGroupMessage extends
    GeneratedMessageLite<CreateGroupMessage, CreateGroupMessage.Builder> implements
    // @@protoc_insertion_point(message_implements:CreateGroupMessage)
    AdminGroupMessageOrBuilder {
  private CreateGroupMessage() {
    inviteUid_ = emptyProtobufList();
  }
  public static final int UID_FIELD_NUMBER = 1;
  private java.lang.String uid_ = "";
  /**
   * <code>string uid = 1;</code>
   * @return The uid.
   */
  public java.lang.String getUid() {
    return uid_;
  }
  /**
   * <code>string uid = 1;</code>
   * @return The bytes for uid.
   */
  public com.google.protobuf.ByteString
      getUidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uid_);
  }
  /**
   * <code>string uid = 1;</code>
   * @param value The uid to set.
   */
  private void setUid(
      java.lang.String value) {
    value.getClass();

    uid_ = value;
  }
  /**
   * <code>string uid = 1;</code>
   */
  private void clearUid() {

    uid_ = getDefaultInstance().getUid();
  }
  /**
   * <code>string uid = 1;</code>
   * @param value The bytes for uid to set.
   */
  private void setUidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uid_ = value.toStringUtf8();

  }

  public static final int NICK_FIELD_NUMBER = 2;
  private java.lang.String nick_ = "";
  /**
   * <code>string nick = 2;</code>
   * @return The nick.
   */
  public java.lang.String getNick() {
    return nick_;
  }
  /**
   * <code>string nick = 2;</code>
   * @return The bytes for nick.
   */
  public com.google.protobuf.ByteString
      getNickBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(nick_);
  }
  /**
   * <code>string nick = 2;</code>
   * @param value The nick to set.
   */
  private void setNick(
      java.lang.String value) {
    value.getClass();

    nick_ = value;
  }
  /**
   * <code>string nick = 2;</code>
   */
  private void clearNick() {

    nick_ = getDefaultInstance().getNick();
  }
  /**
   * <code>string nick = 2;</code>
   * @param value The bytes for nick to set.
   */
  private void setNickBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    nick_ = value.toStringUtf8();

  }

  public static final int GID_FIELD_NUMBER = 3;
  private java.lang.String gid_ = "";
  /**
   * <code>string gid = 3;</code>
   * @return The gid.
   */
  public java.lang.String getGid() {
    return gid_;
  }
  /**
   * <code>string gid = 3;</code>
   * @return The bytes for gid.
   */
  public com.google.protobuf.ByteString
      getGidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gid_);
  }
  /**
   * <code>string gid = 3;</code>
   * @param value The gid to set.
   */
  private void setGid(
      java.lang.String value) {
    value.getClass();

    gid_ = value;
  }
  /**
   * <code>string gid = 3;</code>
   */
  private void clearGid() {

    gid_ = getDefaultInstance().getGid();
  }
  /**
   * <code>string gid = 3;</code>
   * @param value The bytes for gid to set.
   */
  private void setGidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    gid_ = value.toStringUtf8();

  }

  public static final int G_NAME_FIELD_NUMBER = 4;
  private java.lang.String gName_ = "";
  /**
   * <code>string g_name = 4;</code>
   * @return The gName.
   */
  public java.lang.String getGName() {
    return gName_;
  }
  /**
   * <code>string g_name = 4;</code>
   * @return The bytes for gName.
   */
  public com.google.protobuf.ByteString
      getGNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gName_);
  }
  /**
   * <code>string g_name = 4;</code>
   * @param value The gName to set.
   */
  private void setGName(
      java.lang.String value) {
    value.getClass();

    gName_ = value;
  }
  /**
   * <code>string g_name = 4;</code>
   */
  private void clearGName() {

    gName_ = getDefaultInstance().getGName();
  }
  /**
   * <code>string g_name = 4;</code>
   * @param value The bytes for gName to set.
   */
  private void setGNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    gName_ = value.toStringUtf8();

  }

  public static final int G_HEADER_FIELD_NUMBER = 5;
  private java.lang.String gHeader_ = "";
  /**
   * <code>string g_header = 5;</code>
   * @return The gHeader.
   */
  public java.lang.String getGHeader() {
    return gHeader_;
  }
  /**
   * <code>string g_header = 5;</code>
   * @return The bytes for gHeader.
   */
  public com.google.protobuf.ByteString
      getGHeaderBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gHeader_);
  }
  /**
   * <code>string g_header = 5;</code>
   * @param value The gHeader to set.
   */
  private void setGHeader(
      java.lang.String value) {
    value.getClass();

    gHeader_ = value;
  }
  /**
   * <code>string g_header = 5;</code>
   */
  private void clearGHeader() {

    gHeader_ = getDefaultInstance().getGHeader();
  }
  /**
   * <code>string g_header = 5;</code>
   * @param value The bytes for gHeader to set.
   */
  private void setGHeaderBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    gHeader_ = value.toStringUtf8();

  }

  public static final int INVITE_UID_FIELD_NUMBER = 6;
  private Internal.ProtobufList<UserInfo> inviteUid_;
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  public List<UserInfo> getInviteUidList() {
    return inviteUid_;
  }
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  public List<? extends UserInfoOrBuilder>
      getInviteUidOrBuilderList() {
    return inviteUid_;
  }
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  public int getInviteUidCount() {
    return inviteUid_.size();
  }
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  public UserInfo getInviteUid(int index) {
    return inviteUid_.get(index);
  }
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  public UserInfoOrBuilder getInviteUidOrBuilder(
      int index) {
    return inviteUid_.get(index);
  }
  private void ensureInviteUidIsMutable() {
    Internal.ProtobufList<UserInfo> tmp = inviteUid_;
    if (!tmp.isModifiable()) {
      inviteUid_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  private void setInviteUid(
      int index, UserInfo value) {
    value.getClass();
    ensureInviteUidIsMutable();
    inviteUid_.set(index, value);
  }
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  private void addInviteUid(UserInfo value) {
    value.getClass();
    ensureInviteUidIsMutable();
    inviteUid_.add(value);
  }
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  private void addInviteUid(
      int index, UserInfo value) {
    value.getClass();
    ensureInviteUidIsMutable();
    inviteUid_.add(index, value);
  }
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  private void addAllInviteUid(
      Iterable<? extends UserInfo> values) {
    ensureInviteUidIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, inviteUid_);
  }
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  private void clearInviteUid() {
    inviteUid_ = emptyProtobufList();
  }
  /**
   * <code>repeated .UserInfo inviteUid = 6;</code>
   */
  private void removeInviteUid(int index) {
    ensureInviteUidIsMutable();
    inviteUid_.remove(index);
  }

  public static final int GROUP_INFO_FIELD_NUMBER = 7;
  private GroupInfo groupInfo_;
  /**
   * <pre>
   * 群组信息
   * </pre>
   *
   * <code>.GroupInfo groupInfo = 7;</code>
   */
  public boolean hasGroupInfo() {
    return groupInfo_ != null;
  }
  /**
   * <pre>
   * 群组信息
   * </pre>
   *
   * <code>.GroupInfo groupInfo = 7;</code>
   */
  public GroupInfo getGroupInfo() {
    return groupInfo_ == null ? GroupInfo.getDefaultInstance() : groupInfo_;
  }
  /**
   * <pre>
   * 群组信息
   * </pre>
   *
   * <code>.GroupInfo groupInfo = 7;</code>
   */
  private void setGroupInfo(GroupInfo value) {
    value.getClass();
  groupInfo_ = value;
  }
  /**
   * <pre>
   * 群组信息
   * </pre>
   *
   * <code>.GroupInfo groupInfo = 7;</code>
   */
  private void clearGroupInfo() {
    groupInfo_ = null;
  }
  /**
   * <pre>
   * 群组信息
   * </pre>
   *
   * <code>.GroupInfo groupInfo = 7;</code>
   */
  private void mergeGroupInfo(GroupInfo value) {
    value.getClass();
  if (groupInfo_ != null &&
        groupInfo_ != GroupInfo.getDefaultInstance()) {
      groupInfo_ =
        GroupInfo.newBuilder(groupInfo_).mergeFrom(value).buildPartial();
    } else {
      groupInfo_ = value;
    }
  }

  public static final int ISSILENCE_FIELD_NUMBER = 8;
  private boolean isSilence_;
  /**
   * <pre>
   * 是否设置了全员禁言
   * </pre>
   *
   * <code>bool isSilence = 8;</code>
   * @return The isSilence.
   */
  public boolean getIsSilence() {
    return isSilence_;
  }
  /**
   * <pre>
   * 是否设置了全员禁言
   * </pre>
   *
   * <code>bool isSilence = 8;</code>
   * @param value The isSilence to set.
   */
  private void setIsSilence(boolean value) {
    isSilence_ = value;
  }
  /**
   * <pre>
   * 是否设置了全员禁言
   * </pre>
   *
   * <code>bool isSilence = 8;</code>
   */
  private void clearIsSilence() {
    isSilence_ = false;
  }

  public static CreateGroupMessage parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CreateGroupMessage parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CreateGroupMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CreateGroupMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CreateGroupMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CreateGroupMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CreateGroupMessage parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CreateGroupMessage parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CreateGroupMessage parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CreateGroupMessage parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CreateGroupMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CreateGroupMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CreateGroupMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code CreateGroupMessage}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          CreateGroupMessage, Builder> implements
      // @@protoc_insertion_point(builder_implements:CreateGroupMessage)
      AdminGroupMessageOrBuilder {
    // Construct using CreateGroupMessage.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string uid = 1;</code>
     * @param value The uid to set.
     * @return This builder for chaining.
     */
    public Builder setUid2(
        java.lang.String value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    /**
     * <code>string nick = 2;</code>
     * @param value The nick to set.
     * @return This builder for chaining.
     */
    public Builder setNick2(
        java.lang.String value) {
      copyOnWrite();
      instance.setNick(value);
      return this;
    }
    /**
     * <code>string gid = 3;</code>
     * @param value The gid to set.
     * @return This builder for chaining.
     */
    public Builder setGid2(
        java.lang.String value) {
      copyOnWrite();
      instance.setGid(value);
      return this;
    }
    /**
     * <code>string g_name = 4;</code>
     * @param value The gName to set.
     * @return This builder for chaining.
     */
    public Builder setGName2(
        java.lang.String value) {
      copyOnWrite();
      instance.setGName(value);
      return this;
    }
    /**
     * <code>string g_header = 5;</code>
     * @param value The gHeader to set.
     * @return This builder for chaining.
     */
    public Builder setGHeader2(
        java.lang.String value) {
      copyOnWrite();
      instance.setGHeader(value);
      return this;
    }

    /**
     * <code>repeated .UserInfo inviteUid = 6;</code>
     */
    public Builder addInviteUid2(UserInfo value) {
      copyOnWrite();
      instance.addInviteUid(value);
      return this;
    }

    /**
     * <pre>
     * 群组信息
     * </pre>
     *
     * <code>.GroupInfo groupInfo = 7;</code>
     */
    public Builder setGroupInfo2(GroupInfo value) {
      copyOnWrite();
      instance.setGroupInfo(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:CreateGroupMessage)
  }
  @SuppressWarnings("unchecked")
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CreateGroupMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "uid_",
            "nick_",
            "gid_",
            "gName_",
            "gHeader_",
            "inviteUid_",
            UserInfo.class,
            "groupInfo_",
            "isSilence_",
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
              "\u0004\u0208\u0005\u0208\u0006\u001b\u0007\t\b\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<com.dornetra.imsdk.proto.message.CreateGroupMessage> parser = PARSER;
        if (parser == null) {
          synchronized (com.dornetra.imsdk.proto.message.CreateGroupMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(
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
    default: {
      throw new UnsupportedOperationException();
    }
    }
  }


  // @@protoc_insertion_point(class_scope:CreateGroupMessage)
  private static final com.dornetra.imsdk.proto.message.CreateGroupMessage DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new com.dornetra.imsdk.proto.message.CreateGroupMessage();
    GeneratedMessageLite.registerDefaultInstance(
      com.dornetra.imsdk.proto.message.CreateGroupMessage.class, DEFAULT_INSTANCE);
  }

  public static com.dornetra.imsdk.proto.message.CreateGroupMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<CreateGroupMessage> PARSER;

  public static Parser<com.dornetra.imsdk.proto.message.CreateGroupMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
