package com.dornetra.imsdk.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class RequestMessage extends GeneratedMessageLite<RequestMessage, RequestMessage.Builder> implements AdminGroupMessageOrBuilder {
    public static final int BODY_FIELD_NUMBER = 3;
    public static final int BYTESBODY_FIELD_NUMBER = 4;
    private static final RequestMessage DEFAULT_INSTANCE;
    public static final int HEADERS_FIELD_NUMBER = 5;
    public static final int METHOD_FIELD_NUMBER = 2;
    private static volatile Parser<RequestMessage> PARSER = null;
    public static final int PATH_FIELD_NUMBER = 1;
    public static final int REQUEST_ID_FIELD_NUMBER = 6;
    private String body_ = "";
    private ByteString bytesBody_ = ByteString.EMPTY;
    private MapFieldLite<String, String> headers_ = MapFieldLite.emptyMapField();
    private String method_ = "";
    private String path_ = "";
    private String requestId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<RequestMessage, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(RequestMessage.DEFAULT_INSTANCE);
        }

        public Builder putAllHeaders(Map<String, String> values) {
            copyOnWrite();
            ((RequestMessage) this.instance).getMutableHeadersMap().putAll(values);
            return this;
        }

        public Builder setBody(String value) {
            copyOnWrite();
            ((RequestMessage) this.instance).setBody(value);
            return this;
        }

        public Builder setBytesBody(ByteString value) {
            copyOnWrite();
            ((RequestMessage) this.instance).setBytesBody(value);
            return this;
        }

        public Builder setMethod(String value) {
            copyOnWrite();
            ((RequestMessage) this.instance).setMethod(value);
            return this;
        }

        public Builder setPath(String value) {
            copyOnWrite();
            ((RequestMessage) this.instance).setPath(value);
            return this;
        }

        public Builder setRequestId(String value) {
            copyOnWrite();
            ((RequestMessage) this.instance).setRequestId(value);
            return this;
        }
    }

    // Default key/value entry for the headers map field.
    public static final class HeadersDefaults {
        public static final MapEntryLite<String, String> headersDefaultEntry;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            headersDefaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }
    }

    static {
        RequestMessage defaultInstance = new RequestMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestMessage.class, defaultInstance);
    }

    private RequestMessage() {
    }

    private void clearBody() {
        this.body_ = getDefaultInstance().getBody();
    }

    private void clearBytesBody() {
        this.bytesBody_ = getDefaultInstance().getBytesBody();
    }

    private void clearMethod() {
        this.method_ = getDefaultInstance().getMethod();
    }

    private void clearPath() {
        this.path_ = getDefaultInstance().getPath();
    }

    private void clearRequestId() {
        this.requestId_ = getDefaultInstance().getRequestId();
    }

    public static RequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, String> getMutableHeadersMap() {
        return internalGetMutableHeaders();
    }

    private MapFieldLite<String, String> internalGetHeaders() {
        return this.headers_;
    }

    private MapFieldLite<String, String> internalGetMutableHeaders() {
        if (!this.headers_.isMutable()) {
            this.headers_ = this.headers_.mutableCopy();
        }
        return this.headers_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RequestMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RequestMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RequestMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RequestMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RequestMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RequestMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RequestMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RequestMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RequestMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RequestMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RequestMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RequestMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RequestMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RequestMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<RequestMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBody(String value) {
        value.getClass();
        this.body_ = value;
    }

    private void setBodyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.body_ = value.toStringUtf8();
    }

    private void setBytesBody(ByteString value) {
        value.getClass();
        this.bytesBody_ = value;
    }

    private void setMethod(String value) {
        value.getClass();
        this.method_ = value;
    }

    private void setMethodBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.method_ = value.toStringUtf8();
    }

    private void setPath(String value) {
        value.getClass();
        this.path_ = value;
    }

    private void setPathBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.path_ = value.toStringUtf8();
    }

    private void setRequestId(String value) {
        value.getClass();
        this.requestId_ = value;
    }

    private void setRequestIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.requestId_ = value.toStringUtf8();
    }

    public boolean containsHeaders(String key) {
        key.getClass();
        return internalGetHeaders().containsKey(key);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RequestMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"path_", "method_", "body_", "bytesBody_", "headers_", HeadersDefaults.headersDefaultEntry, "requestId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0006\u0006\u0001\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\n\u00052\u0006\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RequestMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RequestMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getBody() {
        return this.body_;
    }

    public ByteString getBodyBytes() {
        return ByteString.copyFromUtf8(this.body_);
    }

    public ByteString getBytesBody() {
        return this.bytesBody_;
    }

    @Deprecated
    public Map<String, String> getHeaders() {
        return getHeadersMap();
    }

    public int getHeadersCount() {
        return internalGetHeaders().size();
    }

    public Map<String, String> getHeadersMap() {
        return Collections.unmodifiableMap(internalGetHeaders());
    }

    public String getHeadersOrDefault(String key, String defaultValue) {
        key.getClass();
        Map<String, String> map = internalGetHeaders();
        return map.containsKey(key) ? (String) map.get(key) : defaultValue;
    }

    public String getHeadersOrThrow(String key) {
        key.getClass();
        Map<String, String> map = internalGetHeaders();
        if (map.containsKey(key)) {
            return (String) map.get(key);
        }
        throw new IllegalArgumentException();
    }

    public String getMethod() {
        return this.method_;
    }

    public ByteString getMethodBytes() {
        return ByteString.copyFromUtf8(this.method_);
    }

    public String getPath() {
        return this.path_;
    }

    public ByteString getPathBytes() {
        return ByteString.copyFromUtf8(this.path_);
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public ByteString getRequestIdBytes() {
        return ByteString.copyFromUtf8(this.requestId_);
    }
}
