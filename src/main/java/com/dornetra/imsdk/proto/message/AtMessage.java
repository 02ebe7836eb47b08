package com.dornetra.imsdk.proto.message;

import unnamed.AdminGroupMessageOrBuilder;
import unnamed.AtInfoOrBuilder;
import com.google.protobuf.Parser;

public final class AtMessage extends
        com.google.protobuf.GeneratedMessageLite<
                AtMessage, AtMessage.Builder> implements
        AdminGroupMessageOrBuilder {
    private AtMessage() {
        content_ = "";
        atInfo_ = emptyProtobufList();
        ext_ = "";
        translate_ = "";
    }

    public static final int CONTENT_FIELD_NUMBER = 1;
    private java.lang.String content_;
    /**
     * <code>string content = 1;</code>
     */
    public java.lang.String getContent() {
        return content_;
    }
    /**
     * <code>string content = 1;</code>
     */
    public com.google.protobuf.ByteString
    getContentBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(content_);
    }
    /**
     * <code>string content = 1;</code>
     */
    private void setContent(
            java.lang.String value) {
        value.getClass();

        content_ = value;
    }
    /**
     * <code>string content = 1;</code>
     */
    private void clearContent() {

        content_ = getDefaultInstance().getContent();
    }
    /**
     * <code>string content = 1;</code>
     */
    private void setContentBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();

    }

    public static final int AT_INFO_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<AtInfo> atInfo_;
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    public java.util.List<AtInfo> getAtInfoList() {
        return atInfo_;
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    public java.util.List<? extends AtInfoOrBuilder>
    getAtInfoOrBuilderList() {
        return atInfo_;
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    public int getAtInfoCount() {
        return atInfo_.size();
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    public AtInfo getAtInfo(int index) {
        return atInfo_.get(index);
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    public AtInfoOrBuilder getAtInfoOrBuilder(
            int index) {
        return atInfo_.get(index);
    }
    private void ensureAtInfoIsMutable() {
        com.google.protobuf.Internal.ProtobufList<AtInfo> tmp = atInfo_;
        if (!tmp.isModifiable()) {
            atInfo_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    private void setAtInfo(
            int index, AtInfo value) {
        value.getClass();
        ensureAtInfoIsMutable();
        atInfo_.set(index, value);
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    private void addAtInfo(AtInfo value) {
        value.getClass();
        ensureAtInfoIsMutable();
        atInfo_.add(value);
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    private void addAtInfo(
            int index, AtInfo value) {
        value.getClass();
        ensureAtInfoIsMutable();
        atInfo_.add(index, value);
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    private void addAllAtInfo(
            Iterable<? extends AtInfo> values) {
        ensureAtInfoIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, atInfo_);
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    private void clearAtInfo() {
        atInfo_ = emptyProtobufList();
    }
    /**
     * <code>repeated AtInfo atInfo = 2;</code>
     */
    private void removeAtInfo(int index) {
        ensureAtInfoIsMutable();
        atInfo_.remove(index);
    }

    public static final int EXT_FIELD_NUMBER = 3;
    private java.lang.String ext_;
    /**
     * <code>string ext = 3;</code>
     */
    public java.lang.String getExt() {
        return ext_;
    }
    /**
     * <code>string ext = 3;</code>
     */
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }
    /**
     * <code>string ext = 3;</code>
     */
    private void setExt(
            java.lang.String value) {
        value.getClass();

        ext_ = value;
    }
    /**
     * <code>string ext = 3;</code>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <code>string ext = 3;</code>
     */
    private void setExtBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();

    }

    public static final int TRANSLATE_FIELD_NUMBER = 4;
    private java.lang.String translate_;
    /**
     * <code>string translate = 4;</code>
     */
    public java.lang.String getTranslate() {
        return translate_;
    }
    /**
     * <code>string translate = 4;</code>
     */
    public com.google.protobuf.ByteString
    getTranslateBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(translate_);
    }
    /**
     * <code>string translate = 4;</code>
     */
    private void setTranslate(
            java.lang.String value) {
        value.getClass();

        translate_ = value;
    }
    /**
     * <code>string translate = 4;</code>
     */
    private void clearTranslate() {

        translate_ = getDefaultInstance().getTranslate();
    }
    /**
     * <code>string translate = 4;</code>
     */
    private void setTranslateBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        translate_ = value.toStringUtf8();

    }

    public static AtMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AtMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AtMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AtMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AtMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AtMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AtMessage parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AtMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AtMessage parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AtMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AtMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AtMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AtMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for {@code AtMessage}.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AtMessage, Builder> implements
            AdminGroupMessageOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>repeated AtInfo atInfo = 2;</code>
         */
        public Builder addAllAtInfo(
                Iterable<? extends AtInfo> values) {
            copyOnWrite();
            instance.addAllAtInfo(values);
            return this;
        }

        /**
         * <code>string content = 1;</code>
         */
        public Builder setContent(
                java.lang.String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        /**
         * <code>string translate = 4;</code>
         */
        public Builder setTranslate(
                java.lang.String value) {
            copyOnWrite();
            instance.setTranslate(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AtMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "content_",
                        "atInfo_",
                        AtInfo.class,
                        "ext_",
                        "translate_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002" +
                                "\u001b\u0003\u0208\u0004\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AtMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (AtMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AtMessage>(DEFAULT_INSTANCE);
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


    private static final AtMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AtMessage();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                AtMessage.class, DEFAULT_INSTANCE);
    }

    public static AtMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AtMessage> PARSER;

    public static Parser<AtMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
