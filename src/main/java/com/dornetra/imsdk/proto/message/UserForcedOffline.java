package com.dornetra.imsdk.proto.message;

import com.google.protobuf.GeneratedMessageLite;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class UserForcedOffline extends
        GeneratedMessageLite<UserForcedOffline, UserForcedOffline.Builder> implements
        AdminGroupMessageOrBuilder {
    private UserForcedOffline() {
        uid_ = "";
        message_ = "";
    }

  public static final int UID_FIELD_NUMBER = 1;
  private java.lang.String uid_;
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

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  /**
   * <code>int32 type = 2;</code>
   * @return The type.
   */
  public int getType() {
    return type_;
  }
  /**
   * <code>int32 type = 2;</code>
   * @param value The type to set.
   */
  private void setType(int value) {
    
    type_ = value;
  }
  /**
   * <code>int32 type = 2;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int MESSAGE_FIELD_NUMBER = 3;
  private java.lang.String message_;
  /**
   * <code>string message = 3;</code>
   * @return The message.
   */
  public java.lang.String getMessage() {
    return message_;
  }
  /**
   * <code>string message = 3;</code>
   * @return The bytes for message.
   */
  public com.google.protobuf.ByteString
      getMessageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(message_);
  }
  /**
   * <code>string message = 3;</code>
   * @param value The message to set.
   */
  private void setMessage(
      java.lang.String value) {
    value.getClass();
  
    message_ = value;
  }
  /**
   * <code>string message = 3;</code>
   */
  private void clearMessage() {
    
    message_ = getDefaultInstance().getMessage();
  }
  /**
   * <code>string message = 3;</code>
   * @param value The bytes for message to set.
   */
  private void setMessageBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    message_ = value.toStringUtf8();
    
  }

  public static UserForcedOffline parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserForcedOffline parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserForcedOffline parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserForcedOffline parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserForcedOffline parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserForcedOffline parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserForcedOffline parseFrom(java.io.InputStream input)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserForcedOffline parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserForcedOffline parseDelimitedFrom(java.io.InputStream input)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserForcedOffline parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserForcedOffline parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserForcedOffline parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UserForcedOffline prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code UserForcedOffline}
   */
  public static final class Builder extends
          GeneratedMessageLite.Builder<
          UserForcedOffline, Builder> implements
      AdminGroupMessageOrBuilder {
    // Construct using UserForcedOffline.newBuilder()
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
        return new UserForcedOffline();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "uid_",
            "type_",
            "message_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0004\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UserForcedOffline> parser = PARSER;
        if (parser == null) {
          synchronized (UserForcedOffline.class) {
            parser = PARSER;
            if (parser == null) {
              parser = 
                  new DefaultInstanceBasedParser<UserForcedOffline>(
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


  private static final UserForcedOffline DEFAULT_INSTANCE;
  static {
    UserForcedOffline defaultInstance = new UserForcedOffline();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UserForcedOffline.class, defaultInstance);
  }

  public static UserForcedOffline getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<UserForcedOffline> PARSER;

  public static Parser<UserForcedOffline> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
