package com.dornetra.imsdk.proto.message;

import com.google.protobuf.GeneratedMessageLite;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class NoticeMessage extends
        GeneratedMessageLite<NoticeMessage, NoticeMessage.Builder> implements
        AdminGroupMessageOrBuilder {
    private NoticeMessage() {
    }

    public static final int NOTICE_FIELD_NUMBER = 1;
    private String notice_ = "";

    /**
     * <code>string notice = 1;</code>
     *
     * @return The notice.
     */
    public String getNotice() {
        return notice_;
    }

    /**
     * <code>string notice = 1;</code>
     *
     * @return The bytes for notice.
     */
    public com.google.protobuf.ByteString
    getNoticeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(notice_);
    }

    /**
     * <code>string notice = 1;</code>
     *
     * @param value The notice to set.
     */
    private void setNotice(
            String value) {
        value.getClass();

        notice_ = value;
    }

    /**
     * <code>string notice = 1;</code>
     */
    private void clearNotice() {

        notice_ = getDefaultInstance().getNotice();
    }

    /**
     * <code>string notice = 1;</code>
     *
     * @param value The bytes for notice to set.
     */
    private void setNoticeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        notice_ = value.toStringUtf8();
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_ = "";

    /**
     * <code>string title = 2;</code>
     *
     * @return The title.
     */
    public String getTitle() {
        return title_;
    }

    /**
     * <code>string title = 2;</code>
     *
     * @return The bytes for title.
     */
    public com.google.protobuf.ByteString
    getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }

    /**
     * <code>string title = 2;</code>
     *
     * @param value The title to set.
     */
    private void setTitle(
            String value) {
        value.getClass();

        title_ = value;
    }

    /**
     * <code>string title = 2;</code>
     */
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }

    /**
     * <code>string title = 2;</code>
     *
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        title_ = value.toStringUtf8();
    }

    public static final int IMAGES_FIELD_NUMBER = 3;
    private String images_ = "";

    /**
     * <code>string images = 3;</code>
     *
     * @return The images.
     */
    public String getImages() {
        return images_;
    }

    /**
     * <code>string images = 3;</code>
     *
     * @return The bytes for images.
     */
    public com.google.protobuf.ByteString
    getImagesBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(images_);
    }

    /**
     * <code>string images = 3;</code>
     *
     * @param value The images to set.
     */
    private void setImages(
            String value) {
        value.getClass();

        images_ = value;
    }

    /**
     * <code>string images = 3;</code>
     */
    private void clearImages() {

        images_ = getDefaultInstance().getImages();
    }

    /**
     * <code>string images = 3;</code>
     *
     * @param value The bytes for images to set.
     */
    private void setImagesBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);

        images_ = value.toStringUtf8();
    }

    public static NoticeMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NoticeMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NoticeMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NoticeMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NoticeMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NoticeMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NoticeMessage parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NoticeMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NoticeMessage parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NoticeMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NoticeMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NoticeMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NoticeMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    NoticeMessage, Builder> implements
            AdminGroupMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string notice = 1;</code>
         *
         * @param value The notice to set.
         * @return This builder for chaining.
         */
        public Builder setNotice2(
                String value) {
            copyOnWrite();
            instance.setNotice(value);
            return this;
        }

        /**
         * <code>string notice = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNotice() {
            copyOnWrite();
            instance.clearNotice();
            return this;
        }

        /**
         * <code>string notice = 1;</code>
         *
         * @param value The bytes for notice to set.
         * @return This builder for chaining.
         */
        public Builder setNoticeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNoticeBytes(value);
            return this;
        }

        /**
         * <code>string title = 2;</code>
         *
         * @param value The title to set.
         * @return This builder for chaining.
         */
        public Builder setTitle3(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        /**
         * <code>string title = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }

        /**
         * <code>string title = 2;</code>
         *
         * @param value The bytes for title to set.
         * @return This builder for chaining.
         */
        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        /**
         * <code>string images = 3;</code>
         *
         * @param value The images to set.
         * @return This builder for chaining.
         */
        public Builder setImages2(
                String value) {
            copyOnWrite();
            instance.setImages(value);
            return this;
        }

        /**
         * <code>string images = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearImages() {
            copyOnWrite();
            instance.clearImages();
            return this;
        }

        /**
         * <code>string images = 3;</code>
         *
         * @param value The bytes for images to set.
         * @return This builder for chaining.
         */
        public Builder setImagesBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setImagesBytes(value);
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
                return new NoticeMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "notice_",
                        "title_",
                        "images_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NoticeMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (NoticeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<
                                            NoticeMessage>(DEFAULT_INSTANCE);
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

    private static final NoticeMessage DEFAULT_INSTANCE;

    static {
        NoticeMessage defaultInstance = new NoticeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(
                NoticeMessage.class, defaultInstance);
    }

    public static NoticeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NoticeMessage> PARSER;

    public static Parser<NoticeMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
