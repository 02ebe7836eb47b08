package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import com.google.protobuf.Parser;
import unnamed.UserInfoOrBuilder;

public final class UserInfo extends
    GeneratedMessageLite<UserInfo, UserInfo.UserInfoBuilder> implements
    UserInfoOrBuilder {
  private UserInfo() {
    uId_ = "";
    uNick_ = "";
    uHeader_ = "";
  }
  public static final int U_ID_FIELD_NUMBER = 1;
  private String uId_;
  /**
   * @return The uId.
   */
  public String getUId() {
    return uId_;
  }
  /**
   * @return The bytes for uId.
   */
  public com.google.protobuf.ByteString
      getUIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uId_);
  }
  /**
   * @param value The uId to set.
   */
  private void setUId(
      String value) {
    value.getClass();
  uId_ = value;
  }
  private void clearUId() {

    uId_ = getDefaultInstance().getUId();
  }
  /**
   * @param value The bytes for uId to set.
   */
  private void setUIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    uId_ = value.toStringUtf8();
  }

  public static final int U_NICK_FIELD_NUMBER = 2;
  private String uNick_;
  /**
   * @return The uNick.
   */
  public String getUNick() {
    return uNick_;
  }
  /**
   * @return The bytes for uNick.
   */
  public com.google.protobuf.ByteString
      getUNickBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uNick_);
  }
  /**
   * @param value The uNick to set.
   */
  private void setUNick(
      String value) {
    value.getClass();
  uNick_ = value;
  }
  private void clearUNick() {

    uNick_ = getDefaultInstance().getUNick();
  }
  /**
   * @param value The bytes for uNick to set.
   */
  private void setUNickBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    uNick_ = value.toStringUtf8();
  }

  public static final int U_HEADER_FIELD_NUMBER = 3;
  private String uHeader_;
  /**
   * @return The uHeader.
   */
  public String getUHeader() {
    return uHeader_;
  }
  /**
   * @return The bytes for uHeader.
   */
  public com.google.protobuf.ByteString
      getUHeaderBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uHeader_);
  }
  /**
   * @param value The uHeader to set.
   */
  private void setUHeader(
      String value) {
    value.getClass();
  uHeader_ = value;
  }
  private void clearUHeader() {

    uHeader_ = getDefaultInstance().getUHeader();
  }
  /**
   * @param value The bytes for uHeader to set.
   */
  private void setUHeaderBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    uHeader_ = value.toStringUtf8();
  }

  public static UserInfo parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserInfo parseFrom(
          java.nio.ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserInfo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserInfo parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserInfo parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserInfo parseFrom(java.io.InputStream input)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserInfo parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserInfo parseDelimitedFrom(java.io.InputStream input)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserInfo parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserInfo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UserInfoBuilder newBuilder() {
    return (UserInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static UserInfoBuilder newBuilder(UserInfo prototype) {
    return (UserInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class UserInfoBuilder extends
      GeneratedMessageLite.Builder<UserInfo, UserInfoBuilder> implements
      UserInfoOrBuilder {
    // Construct using UserInfo.newBuilder()
    public UserInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @param value The uId to set.
     * @return This builder.
     */
    public UserInfoBuilder setUId(
            String value) {
      copyOnWrite();
      instance.setUId(value);
      return this;
    }
    /**
     * @param value The uNick to set.
     * @return This builder.
     */
    public UserInfoBuilder setUNick(
            String value) {
      copyOnWrite();
      instance.setUNick(value);
      return this;
    }
    /**
     * @param value The uHeader to set.
     * @return This builder.
     */
    public UserInfoBuilder setUHeader(
            String value) {
      copyOnWrite();
      instance.setUHeader(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UserInfo();
      }
      case NEW_BUILDER: {
        return new UserInfoBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "uId_",
            "uNick_",
            "uHeader_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UserInfo> parser = PARSER;
        if (parser == null) {
          synchronized (UserInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


  private static final UserInfo DEFAULT_INSTANCE;
  static {
    UserInfo defaultInstance = new UserInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UserInfo.class, defaultInstance);
  }

  public static UserInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<UserInfo> PARSER;

  public static Parser<UserInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
