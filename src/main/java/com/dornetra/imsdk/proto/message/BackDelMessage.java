package com.dornetra.imsdk.proto.message;

import com.google.protobuf.AbstractMessageLite;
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

public final class BackDelMessage extends GeneratedMessageLite<BackDelMessage, BackDelMessage.Builder> implements AdminGroupMessageOrBuilder {
    public static final int EXT_FIELD_NUMBER = 2;
    public static final int INFORM_SWITCH_FIELD_NUMBER = 3;
    public static final int INFORM_UID_FIELD_NUMBER = 4;
    private static volatile Parser<BackDelMessage> PARSER = null;
    public static final int S_MSG_ID_FIELD_NUMBER = 1;
    private static final BackDelMessage DEFAULT_INSTANCE = new BackDelMessage();
    private int informSwitch_;
    private String sMsgId_ = "";
    private String ext_ = "";
    private Internal.ProtobufList<String> informUid_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(BackDelMessage.class, DEFAULT_INSTANCE);
    }

    private BackDelMessage() {
    }

    private void addAllInformUid(Iterable<String> values) {
        ensureInformUidIsMutable();
        AbstractMessageLite.addAll(values, this.informUid_);
    }

    private void addInformUid(String value) {
        value.getClass();
        ensureInformUidIsMutable();
        this.informUid_.add(value);
    }

    private void addInformUidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureInformUidIsMutable();
        this.informUid_.add(value.toStringUtf8());
    }

    private void clearExt() {
        this.ext_ = getDefaultInstance().getExt();
    }

    private void clearInformSwitch() {
        this.informSwitch_ = 0;
    }

    private void clearInformUid() {
        this.informUid_ = emptyProtobufList();
    }

    private void clearSMsgId() {
        this.sMsgId_ = getDefaultInstance().getSMsgId();
    }

    private void ensureInformUidIsMutable() {
        Internal.ProtobufList<String> tmp = this.informUid_;
        if (!tmp.isModifiable()) {
            this.informUid_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static BackDelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BackDelMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BackDelMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BackDelMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BackDelMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BackDelMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BackDelMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BackDelMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BackDelMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BackDelMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BackDelMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BackDelMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BackDelMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BackDelMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<BackDelMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setExt(String value) {
        value.getClass();
        this.ext_ = value;
    }

    private void setExtBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ext_ = value.toStringUtf8();
    }

    private void setInformSwitch(int value) {
        this.informSwitch_ = value;
    }

    private void setInformUid(int index, String value) {
        value.getClass();
        ensureInformUidIsMutable();
        this.informUid_.set(index, value);
    }

    private void setSMsgId(String value) {
        value.getClass();
        this.sMsgId_ = value;
    }

    private void setSMsgIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sMsgId_ = value.toStringUtf8();
    }

    public String getSMsgId() {
        return this.sMsgId_;
    }

    public ByteString getSMsgIdBytes() {
        return ByteString.copyFromUtf8(this.sMsgId_);
    }

    public String getExt() {
        return this.ext_;
    }

    public ByteString getExtBytes() {
        return ByteString.copyFromUtf8(this.ext_);
    }

    public int getInformSwitch() {
        return this.informSwitch_;
    }

    public List<String> getInformUidList() {
        return this.informUid_;
    }

    public int getInformUidCount() {
        return this.informUid_.size();
    }

    public String getInformUid(int index) {
        return this.informUid_.get(index);
    }

    public ByteString getInformUidBytes(int index) {
        return ByteString.copyFromUtf8(this.informUid_.get(index));
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BackDelMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // field names in the order the message info string describes them
                Object[] objects = {"sMsgId_", "ext_", "informSwitch_", "informUid_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u0208\u0002\u0208\u0003\u0004\u0004\u021a",
                        objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BackDelMessage> tmpParser = PARSER;
                if (tmpParser == null) {
                    synchronized (BackDelMessage.class) {
                        tmpParser = PARSER;
                        if (tmpParser == null) {
                            tmpParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpParser;
                        }
                    }
                }
                return tmpParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BackDelMessage, Builder> implements AdminGroupMessageOrBuilder {
        public Builder() {
            super(BackDelMessage.DEFAULT_INSTANCE);
        }

        public Builder setInformSwitch2(int value) {
            copyOnWrite();
            ((BackDelMessage) this.instance).setInformSwitch(value);
            return this;
        }

        public Builder setSMsgId2(String value) {
            copyOnWrite();
            ((BackDelMessage) this.instance).setSMsgId(value);
            return this;
        }

        public Builder setExt2(String value) {
            copyOnWrite();
            ((BackDelMessage) this.instance).setExt(value);
            return this;
        }

        public Builder addAllInformUid2(Iterable<String> values) {
            copyOnWrite();
            ((BackDelMessage) this.instance).addAllInformUid(values);
            return this;
        }
    }
}
