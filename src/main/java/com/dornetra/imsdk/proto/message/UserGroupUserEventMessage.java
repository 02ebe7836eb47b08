package com.dornetra.imsdk.proto.message;

import com.google.protobuf.GeneratedMessageLite;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class UserGroupUserEventMessage extends
        GeneratedMessageLite<UserGroupUserEventMessage, UserGroupUserEventMessage.Builder> implements
        AdminGroupMessageOrBuilder {
    private UserGroupUserEventMessage() {
        uguUserUid_ = "";
        uguUgUuid_ = "";
    }

  public static final int UGUUSERUID_FIELD_NUMBER = 1;
  private java.lang.String uguUserUid_;
  /**
   * <code>string uguUserUid = 1;</code>
   * @return The uguUserUid.
   */
  public java.lang.String getUguUserUid() {
    return uguUserUid_;
  }
  /**
   * <code>string uguUserUid = 1;</code>
   * @return The bytes for uguUserUid.
   */
  public com.google.protobuf.ByteString
      getUguUserUidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uguUserUid_);
  }
  /**
   * <code>string uguUserUid = 1;</code>
   * @param value The uguUserUid to set.
   */
  private void setUguUserUid(
      java.lang.String value) {
    value.getClass();
  
    uguUserUid_ = value;
  }
  /**
   * <code>string uguUserUid = 1;</code>
   */
  private void clearUguUserUid() {
    
    uguUserUid_ = getDefaultInstance().getUguUserUid();
  }
  /**
   * <code>string uguUserUid = 1;</code>
   * @param value The bytes for uguUserUid to set.
   */
  private void setUguUserUidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uguUserUid_ = value.toStringUtf8();
    
  }

  public static final int UGUUGUUID_FIELD_NUMBER = 2;
  private java.lang.String uguUgUuid_;
  /**
   * <code>string uguUgUuid = 2;</code>
   * @return The uguUgUuid.
   */
  public java.lang.String getUguUgUuid() {
    return uguUgUuid_;
  }
  /**
   * <code>string uguUgUuid = 2;</code>
   * @return The bytes for uguUgUuid.
   */
  public com.google.protobuf.ByteString
      getUguUgUuidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uguUgUuid_);
  }
  /**
   * <code>string uguUgUuid = 2;</code>
   * @param value The uguUgUuid to set.
   */
  private void setUguUgUuid(
      java.lang.String value) {
    value.getClass();
  
    uguUgUuid_ = value;
  }
  /**
   * <code>string uguUgUuid = 2;</code>
   */
  private void clearUguUgUuid() {
    
    uguUgUuid_ = getDefaultInstance().getUguUgUuid();
  }
  /**
   * <code>string uguUgUuid = 2;</code>
   * @param value The bytes for uguUgUuid to set.
   */
  private void setUguUgUuidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uguUgUuid_ = value.toStringUtf8();
    
  }

  public static final int OPERATE_FIELD_NUMBER = 3;
  private int operate_;
  /**
   * <code>int32 Operate = 3;</code>
   * @return The operate.
   */
  public int getOperate() {
    return operate_;
  }
  /**
   * <code>int32 Operate = 3;</code>
   * @param value The operate to set.
   */
  private void setOperate(int value) {
    
    operate_ = value;
  }
  /**
   * <code>int32 Operate = 3;</code>
   */
  private void clearOperate() {
    
    operate_ = 0;
  }

  public static final int OPERATEDATETIME_FIELD_NUMBER = 4;
  private long operateDateTime_;
  /**
   * <code>int64 OperateDateTime = 4;</code>
   * @return The operateDateTime.
   */
  public long getOperateDateTime() {
    return operateDateTime_;
  }
  /**
   * <code>int64 OperateDateTime = 4;</code>
   * @param value The operateDateTime to set.
   */
  private void setOperateDateTime(long value) {
    
    operateDateTime_ = value;
  }
  /**
   * <code>int64 OperateDateTime = 4;</code>
   */
  private void clearOperateDateTime() {
    
    operateDateTime_ = 0L;
  }

  public static UserGroupUserEventMessage parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserGroupUserEventMessage parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserGroupUserEventMessage parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserGroupUserEventMessage parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserGroupUserEventMessage parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserGroupUserEventMessage parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserGroupUserEventMessage parseFrom(java.io.InputStream input)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserGroupUserEventMessage parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserGroupUserEventMessage parseDelimitedFrom(java.io.InputStream input)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserGroupUserEventMessage parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserGroupUserEventMessage parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserGroupUserEventMessage parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UserGroupUserEventMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code UserGroupUserEventMessage}
   */
  public static final class Builder extends
          GeneratedMessageLite.Builder<
          UserGroupUserEventMessage, Builder> implements
      AdminGroupMessageOrBuilder {
    // Construct using UserGroupUserEventMessage.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
          MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UserGroupUserEventMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "uguUserUid_",
            "uguUgUuid_",
            "operate_",
            "operateDateTime_",
          };
          java.lang.String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u0004\u0004\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UserGroupUserEventMessage> parser = PARSER;
        if (parser == null) {
          synchronized (UserGroupUserEventMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = 
                  new DefaultInstanceBasedParser<UserGroupUserEventMessage>(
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


  private static final UserGroupUserEventMessage DEFAULT_INSTANCE;
  static {
    UserGroupUserEventMessage defaultInstance = new UserGroupUserEventMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UserGroupUserEventMessage.class, defaultInstance);
  }

  public static UserGroupUserEventMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<UserGroupUserEventMessage> PARSER;

  public static Parser<UserGroupUserEventMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
