package com.dornetra.imsdk.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

/**
 * <pre>
 * 自定义消息
 * </pre>
 *
 * Protobuf type {@code CustomEvent}
 */
public final class CustomEvent extends
    GeneratedMessageLite<CustomEvent, CustomEvent.Builder> implements
    // @@protoc_insertion_point(message_implements:CustomEvent)
    AdminGroupMessageOrBuilder {
  private CustomEvent() {
    content_ = "";
    ext_ = "";
  }
  public static final int CONTENT_FIELD_NUMBER = 1;
  private java.lang.String content_;
  /**
   * <pre>
   * 显示内容
   * </pre>
   *
   * <code>string content = 1;</code>
   * @return The content.
   */
  public java.lang.String getContent() {
    return content_;
  }
  /**
   * <pre>
   * 显示内容
   * </pre>
   *
   * <code>string content = 1;</code>
   * @return The bytes for content.
   */
  public com.google.protobuf.ByteString
      getContentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(content_);
  }
  /**
   * <pre>
   * 显示内容
   * </pre>
   *
   * <code>string content = 1;</code>
   * @param value The content to set.
   */
  private void setContent(
      java.lang.String value) {
    value.getClass();

    content_ = value;
  }
  /**
   * <pre>
   * 显示内容
   * </pre>
   *
   * <code>string content = 1;</code>
   */
  private void clearContent() {

    content_ = getDefaultInstance().getContent();
  }
  /**
   * <pre>
   * 显示内容
   * </pre>
   *
   * <code>string content = 1;</code>
   * @param value The bytes for content to set.
   */
  private void setContentBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    content_ = value.toStringUtf8();

  }

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;
  /**
   * <pre>
   * 事件代码
   * </pre>
   *
   * <code>int32 type = 2;</code>
   * @return The type.
   */
  public int getType() {
    return type_;
  }
  /**
   * <pre>
   * 事件代码
   * </pre>
   *
   * <code>int32 type = 2;</code>
   * @param value The type to set.
   */
  private void setType(int value) {

    type_ = value;
  }
  /**
   * <pre>
   * 事件代码
   * </pre>
   *
   * <code>int32 type = 2;</code>
   */
  private void clearType() {

    type_ = 0;
  }

  public static final int EXT_FIELD_NUMBER = 3;
  private java.lang.String ext_;
  /**
   * <pre>
   * 扩展字段
   * </pre>
   *
   * <code>string ext = 3;</code>
   * @return The ext.
   */
  public java.lang.String getExt() {
    return ext_;
  }
  /**
   * <pre>
   * 扩展字段
   * </pre>
   *
   * <code>string ext = 3;</code>
   * @return The bytes for ext.
   */
  public com.google.protobuf.ByteString
      getExtBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ext_);
  }
  /**
   * <pre>
   * 扩展字段
   * </pre>
   *
   * <code>string ext = 3;</code>
   * @param value The ext to set.
   */
  private void setExt(
      java.lang.String value) {
    value.getClass();

    ext_ = value;
  }
  /**
   * <pre>
   * 扩展字段
   * </pre>
   *
   * <code>string ext = 3;</code>
   */
  private void clearExt() {

    ext_ = getDefaultInstance().getExt();
  }
  /**
   * <pre>
   * 扩展字段
   * </pre>
   *
   * <code>string ext = 3;</code>
   * @param value The bytes for ext to set.
   */
  private void setExtBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ext_ = value.toStringUtf8();

  }

  public static final int C_TYPE_FIELD_NUMBER = 4;
  private int cType_;
  /**
   * <pre>
   * 群聊/单聊
   * </pre>
   *
   * <code>.ChatType c_type = 4;</code>
   * @return The enum numeric value on the wire for cType.
   */
  public int getCTypeValue() {
    return cType_;
  }
  /**
   * <pre>
   * 群聊/单聊
   * </pre>
   *
   * <code>.ChatType c_type = 4;</code>
   * @return The cType.
   */
  public com.dornetra.imsdk.proto.message.ChatType getCType() {
    com.dornetra.imsdk.proto.message.ChatType result = com.dornetra.imsdk.proto.message.ChatType.forNumber(cType_);
    return result == null ? com.dornetra.imsdk.proto.message.ChatType.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 群聊/单聊
   * </pre>
   *
   * <code>.ChatType c_type = 4;</code>
   * @param value The enum numeric value on the wire for cType to set.
   */
  private void setCTypeValue(int value) {
      cType_ = value;
  }
  /**
   * <pre>
   * 群聊/单聊
   * </pre>
   *
   * <code>.ChatType c_type = 4;</code>
   * @param value The type to set.
   */
  private void setCType(com.dornetra.imsdk.proto.message.ChatType value) {
    cType_ = value.getNumber();

  }
  /**
   * <pre>
   * 群聊/单聊
   * </pre>
   *
   * <code>.ChatType c_type = 4;</code>
   */
  private void clearCType() {

    cType_ = 0;
  }

  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.dornetra.imsdk.proto.message.CustomEvent parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.dornetra.imsdk.proto.message.CustomEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 自定义消息
   * </pre>
   *
   * Protobuf type {@code CustomEvent}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          com.dornetra.imsdk.proto.message.CustomEvent, Builder> implements
      // @@protoc_insertion_point(builder_implements:CustomEvent)
      AdminGroupMessageOrBuilder {
    // Construct using CustomEvent.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    // @@protoc_insertion_point(builder_scope:CustomEvent)
  }
  @SuppressWarnings("unchecked")
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.dornetra.imsdk.proto.message.CustomEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "content_",
            "type_",
            "ext_",
            "cType_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0004" +
              "\u0003\u0208\u0004\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<com.dornetra.imsdk.proto.message.CustomEvent> parser = PARSER;
        if (parser == null) {
          synchronized (com.dornetra.imsdk.proto.message.CustomEvent.class) {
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


  // @@protoc_insertion_point(class_scope:CustomEvent)
  private static final com.dornetra.imsdk.proto.message.CustomEvent DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new com.dornetra.imsdk.proto.message.CustomEvent();
    GeneratedMessageLite.registerDefaultInstance(
      com.dornetra.imsdk.proto.message.CustomEvent.class, DEFAULT_INSTANCE);
  }

  public static com.dornetra.imsdk.proto.message.CustomEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<CustomEvent> PARSER;

  public static Parser<com.dornetra.imsdk.proto.message.CustomEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
