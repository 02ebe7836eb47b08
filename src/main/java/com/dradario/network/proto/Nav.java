package com.dradario.network.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import unnamed.AdminGroupMessageOrBuilder;
import com.google.protobuf.Parser;

public final class Nav {
    private Nav() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite lite) {
    }

    public static final class NavMessage extends GeneratedMessageLite<NavMessage, NavMessage.Builder> implements NavMessageOrBuilder {
        public static final int AUTHACK_FIELD_NUMBER = 3;
        public static final int AUTH_FIELD_NUMBER = 2;
        private static final NavMessage DEFAULT_INSTANCE = new NavMessage();
        public static final int DATA_TYPE_FIELD_NUMBER = 1;
        public static final int IMSERVERLISTREQUEST_FIELD_NUMBER = 4;
        public static final int IMSERVERLISTRESPONSE_FIELD_NUMBER = 5;
        private static volatile Parser<NavMessage> PARSER;
        private Object dataBody_;
        private int dataBodyCase_ = 0;
        private int dataType_;

        static {
            GeneratedMessageLite.registerDefaultInstance(NavMessage.class, DEFAULT_INSTANCE);
        }

        public enum DataType implements Internal.EnumLite {
            navAuth(0),
            navAuthAck(1),
            imServerListReq(2),
            imServerListResp(3),
            UNRECOGNIZED(-1);
            
            public static final int imServerListReq_VALUE = 2;
            public static final int imServerListResp_VALUE = 3;
            public static final int navAuthAck_VALUE = 1;
            public static final int navAuth_VALUE = 0;
            private static final Internal.EnumLiteMap<DataType> internalValueMap = new Internal.EnumLiteMap<DataType>() {
                @Override
                public DataType findValueByNumber(int number) {
                    return DataType.forNumber(number);
                }
            };
            private final int value;

            private DataType(int value) {
                this.value = value;
            }

            @Deprecated
            public static DataType valueOf(int number) {
                return forNumber(number);
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public static DataType forNumber(int number) {
                if (number == 0) {
                    return navAuth;
                }
                if (number == 1) {
                    return navAuthAck;
                }
                if (number == 2) {
                    return imServerListReq;
                }
                if (number != 3) {
                    return null;
                }
                return imServerListResp;
            }

            public static Internal.EnumLiteMap<DataType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return DataTypeVerifier.INSTANCE;
            }

            public static final class DataTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new DataTypeVerifier();

                private DataTypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return DataType.forNumber(number) != null;
                }
            }
        }

        public enum DataBodyCase {
            AUTH(2),
            AUTHACK(3),
            IMSERVERLISTREQUEST(4),
            IMSERVERLISTRESPONSE(5),
            DATABODY_NOT_SET(0);
            
            private final int value;

            DataBodyCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static DataBodyCase valueOf(int number) {
                return forNumber(number);
            }

            public static DataBodyCase forNumber(int number) {
                if (number == 0) {
                    return DATABODY_NOT_SET;
                }
                if (number == 2) {
                    return AUTH;
                }
                if (number == 3) {
                    return AUTHACK;
                }
                if (number == 4) {
                    return IMSERVERLISTREQUEST;
                }
                if (number != 5) {
                    return null;
                }
                return IMSERVERLISTRESPONSE;
            }

            public int getNumber() {
                return this.value;
            }
        }

        private NavMessage() {
        }

        @Override
        public DataBodyCase getDataBodyCase() {
            return DataBodyCase.forNumber(this.dataBodyCase_);
        }

        private void clearDataBody() {
            this.dataBodyCase_ = 0;
            this.dataBody_ = null;
        }

        @Override
        public int getDataTypeValue() {
            return this.dataType_;
        }

        @Override
        public DataType getDataType() {
            DataType result = DataType.forNumber(this.dataType_);
            return result == null ? DataType.UNRECOGNIZED : result;
        }

        private void setDataTypeValue(int value) {
            this.dataType_ = value;
        }

        private void setDataType(DataType value) {
            this.dataType_ = value.getNumber();
        }

        private void clearDataType() {
            this.dataType_ = 0;
        }

        @Override
        public boolean hasAuth() {
            return this.dataBodyCase_ == 2;
        }

        @Override
        public Auth getAuth() {
            if (this.dataBodyCase_ == 2) {
                return (Auth) this.dataBody_;
            }
            return Auth.getDefaultInstance();
        }

        private void setAuth(Auth value) {
            value.getClass();
            this.dataBody_ = value;
            this.dataBodyCase_ = 2;
        }

        private void mergeAuth(Auth value) {
            value.getClass();
            if (this.dataBodyCase_ != 2 || this.dataBody_ == Auth.getDefaultInstance()) {
                this.dataBody_ = value;
            } else {
                this.dataBody_ = ((Auth.Builder) Auth.newBuilder((Auth) this.dataBody_).mergeFrom(value)).buildPartial();
            }
            this.dataBodyCase_ = 2;
        }

        private void clearAuth() {
            if (this.dataBodyCase_ == 2) {
                this.dataBodyCase_ = 0;
                this.dataBody_ = null;
            }
        }

        @Override
        public boolean hasAuthAck() {
            return this.dataBodyCase_ == 3;
        }

        @Override
        public AuthAck getAuthAck() {
            if (this.dataBodyCase_ == 3) {
                return (AuthAck) this.dataBody_;
            }
            return AuthAck.getDefaultInstance();
        }

        private void setAuthAck(AuthAck value) {
            value.getClass();
            this.dataBody_ = value;
            this.dataBodyCase_ = 3;
        }

        private void mergeAuthAck(AuthAck value) {
            value.getClass();
            if (this.dataBodyCase_ != 3 || this.dataBody_ == AuthAck.getDefaultInstance()) {
                this.dataBody_ = value;
            } else {
                this.dataBody_ = ((AuthAck.Builder) AuthAck.newBuilder((AuthAck) this.dataBody_).mergeFrom(value)).buildPartial();
            }
            this.dataBodyCase_ = 3;
        }

        private void clearAuthAck() {
            if (this.dataBodyCase_ == 3) {
                this.dataBodyCase_ = 0;
                this.dataBody_ = null;
            }
        }

        @Override
        public boolean hasImServerListRequest() {
            return this.dataBodyCase_ == 4;
        }

        @Override
        public IMServerListRequest getImServerListRequest() {
            if (this.dataBodyCase_ == 4) {
                return (IMServerListRequest) this.dataBody_;
            }
            return IMServerListRequest.getDefaultInstance();
        }

        private void setImServerListRequest(IMServerListRequest value) {
            value.getClass();
            this.dataBody_ = value;
            this.dataBodyCase_ = 4;
        }

        private void mergeImServerListRequest(IMServerListRequest value) {
            value.getClass();
            if (this.dataBodyCase_ != 4 || this.dataBody_ == IMServerListRequest.getDefaultInstance()) {
                this.dataBody_ = value;
            } else {
                this.dataBody_ = ((IMServerListRequest.Builder) IMServerListRequest.newBuilder((IMServerListRequest) this.dataBody_).mergeFrom(value)).buildPartial();
            }
            this.dataBodyCase_ = 4;
        }

        private void clearImServerListRequest() {
            if (this.dataBodyCase_ == 4) {
                this.dataBodyCase_ = 0;
                this.dataBody_ = null;
            }
        }

        @Override
        public boolean hasImServerListResponse() {
            return this.dataBodyCase_ == 5;
        }

        @Override
        public IMServerListResponse getImServerListResponse() {
            if (this.dataBodyCase_ == 5) {
                return (IMServerListResponse) this.dataBody_;
            }
            return IMServerListResponse.getDefaultInstance();
        }

        private void setImServerListResponse(IMServerListResponse value) {
            value.getClass();
            this.dataBody_ = value;
            this.dataBodyCase_ = 5;
        }

        private void mergeImServerListResponse(IMServerListResponse value) {
            value.getClass();
            if (this.dataBodyCase_ != 5 || this.dataBody_ == IMServerListResponse.getDefaultInstance()) {
                this.dataBody_ = value;
            } else {
                this.dataBody_ = ((IMServerListResponse.Builder) IMServerListResponse.newBuilder((IMServerListResponse) this.dataBody_).mergeFrom(value)).buildPartial();
            }
            this.dataBodyCase_ = 5;
        }

        private void clearImServerListResponse() {
            if (this.dataBodyCase_ == 5) {
                this.dataBodyCase_ = 0;
                this.dataBody_ = null;
            }
        }

        public static NavMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NavMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NavMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<NavMessage, Builder> implements NavMessageOrBuilder {
            private Builder() {
                super(NavMessage.DEFAULT_INSTANCE);
            }

            @Override
            public DataBodyCase getDataBodyCase() {
                return ((NavMessage) this.instance).getDataBodyCase();
            }

            public Builder clearDataBody() {
                copyOnWrite();
                ((NavMessage) this.instance).clearDataBody();
                return this;
            }

            @Override
            public int getDataTypeValue() {
                return ((NavMessage) this.instance).getDataTypeValue();
            }

            public Builder setDataTypeValue(int value) {
                copyOnWrite();
                ((NavMessage) this.instance).setDataTypeValue(value);
                return this;
            }

            @Override
            public DataType getDataType() {
                return ((NavMessage) this.instance).getDataType();
            }

            public Builder setDataType(DataType value) {
                copyOnWrite();
                ((NavMessage) this.instance).setDataType(value);
                return this;
            }

            public Builder clearDataType() {
                copyOnWrite();
                ((NavMessage) this.instance).clearDataType();
                return this;
            }

            @Override
            public boolean hasAuth() {
                return ((NavMessage) this.instance).hasAuth();
            }

            @Override
            public Auth getAuth() {
                return ((NavMessage) this.instance).getAuth();
            }

            public Builder setAuth(Auth value) {
                copyOnWrite();
                ((NavMessage) this.instance).setAuth(value);
                return this;
            }

            public Builder setAuth(Auth.Builder builderForValue) {
                copyOnWrite();
                ((NavMessage) this.instance).setAuth(builderForValue.build());
                return this;
            }

            public Builder mergeAuth(Auth value) {
                copyOnWrite();
                ((NavMessage) this.instance).mergeAuth(value);
                return this;
            }

            public Builder clearAuth() {
                copyOnWrite();
                ((NavMessage) this.instance).clearAuth();
                return this;
            }

            @Override
            public boolean hasAuthAck() {
                return ((NavMessage) this.instance).hasAuthAck();
            }

            @Override
            public AuthAck getAuthAck() {
                return ((NavMessage) this.instance).getAuthAck();
            }

            public Builder setAuthAck(AuthAck value) {
                copyOnWrite();
                ((NavMessage) this.instance).setAuthAck(value);
                return this;
            }

            public Builder setAuthAck(AuthAck.Builder builderForValue) {
                copyOnWrite();
                ((NavMessage) this.instance).setAuthAck(builderForValue.build());
                return this;
            }

            public Builder mergeAuthAck(AuthAck value) {
                copyOnWrite();
                ((NavMessage) this.instance).mergeAuthAck(value);
                return this;
            }

            public Builder clearAuthAck() {
                copyOnWrite();
                ((NavMessage) this.instance).clearAuthAck();
                return this;
            }

            @Override
            public boolean hasImServerListRequest() {
                return ((NavMessage) this.instance).hasImServerListRequest();
            }

            @Override
            public IMServerListRequest getImServerListRequest() {
                return ((NavMessage) this.instance).getImServerListRequest();
            }

            public Builder setImServerListRequest(IMServerListRequest value) {
                copyOnWrite();
                ((NavMessage) this.instance).setImServerListRequest(value);
                return this;
            }

            public Builder setImServerListRequest(IMServerListRequest.Builder builderForValue) {
                copyOnWrite();
                ((NavMessage) this.instance).setImServerListRequest(builderForValue.build());
                return this;
            }

            public Builder mergeImServerListRequest(IMServerListRequest value) {
                copyOnWrite();
                ((NavMessage) this.instance).mergeImServerListRequest(value);
                return this;
            }

            public Builder clearImServerListRequest() {
                copyOnWrite();
                ((NavMessage) this.instance).clearImServerListRequest();
                return this;
            }

            @Override
            public boolean hasImServerListResponse() {
                return ((NavMessage) this.instance).hasImServerListResponse();
            }

            @Override
            public IMServerListResponse getImServerListResponse() {
                return ((NavMessage) this.instance).getImServerListResponse();
            }

            public Builder setImServerListResponse(IMServerListResponse value) {
                copyOnWrite();
                ((NavMessage) this.instance).setImServerListResponse(value);
                return this;
            }

            public Builder setImServerListResponse(IMServerListResponse.Builder builderForValue) {
                copyOnWrite();
                ((NavMessage) this.instance).setImServerListResponse(builderForValue.build());
                return this;
            }

            public Builder mergeImServerListResponse(IMServerListResponse value) {
                copyOnWrite();
                ((NavMessage) this.instance).mergeImServerListResponse(value);
                return this;
            }

            public Builder clearImServerListResponse() {
                copyOnWrite();
                ((NavMessage) this.instance).clearImServerListResponse();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NavMessage();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\u0001\0\u0001\u0005\u0005\0\0\0\u0001\f\u0002<\0\u0003<\0\u0004<\0\u0005<\0", new Object[]{"dataBody_", "dataBodyCase_", "dataType_", Auth.class, AuthAck.class, IMServerListRequest.class, IMServerListResponse.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<NavMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (NavMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static NavMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NavMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface NavMessageOrBuilder extends AdminGroupMessageOrBuilder {
        Auth getAuth();

        AuthAck getAuthAck();

        NavMessage.DataBodyCase getDataBodyCase();

        NavMessage.DataType getDataType();

        int getDataTypeValue();

        @Override
        MessageLite getDefaultInstanceForType();

        IMServerListRequest getImServerListRequest();

        IMServerListResponse getImServerListResponse();

        boolean hasAuth();

        boolean hasAuthAck();

        boolean hasImServerListRequest();

        boolean hasImServerListResponse();

        @Override
        boolean isInitialized();
    }

    public static final class Auth extends GeneratedMessageLite<Auth, Auth.Builder> implements AuthOrBuilder {
        public static final int APPKEY_FIELD_NUMBER = 1;
        public static final int APPTYPE_FIELD_NUMBER = 5;
        private static final Auth DEFAULT_INSTANCE = new Auth();
        public static final int NONCE_FIELD_NUMBER = 4;
        private static volatile Parser<Auth> PARSER = null;
        public static final int SIGN_FIELD_NUMBER = 6;
        public static final int SN_FIELD_NUMBER = 3;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private int appType_;
        private long timestamp_;
        private String appkey_ = "";
        private String sign_ = "";
        private String sn_ = "";
        private String nonce_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(Auth.class, DEFAULT_INSTANCE);
        }

        private Auth() {
        }

        @Override
        public String getAppkey() {
            return this.appkey_;
        }

        @Override
        public ByteString getAppkeyBytes() {
            return ByteString.copyFromUtf8(this.appkey_);
        }

        private void setAppkey(String value) {
            value.getClass();
            this.appkey_ = value;
        }

        private void setAppkeyBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.appkey_ = value.toStringUtf8();
        }

        private void clearAppkey() {
            this.appkey_ = getDefaultInstance().getAppkey();
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        @Override
        public String getSn() {
            return this.sn_;
        }

        @Override
        public ByteString getSnBytes() {
            return ByteString.copyFromUtf8(this.sn_);
        }

        private void setSn(String value) {
            value.getClass();
            this.sn_ = value;
        }

        private void setSnBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.sn_ = value.toStringUtf8();
        }

        private void clearSn() {
            this.sn_ = getDefaultInstance().getSn();
        }

        @Override
        public String getNonce() {
            return this.nonce_;
        }

        @Override
        public ByteString getNonceBytes() {
            return ByteString.copyFromUtf8(this.nonce_);
        }

        private void setNonce(String value) {
            value.getClass();
            this.nonce_ = value;
        }

        private void setNonceBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.nonce_ = value.toStringUtf8();
        }

        private void clearNonce() {
            this.nonce_ = getDefaultInstance().getNonce();
        }

        @Override
        public String getSign() {
            return this.sign_;
        }

        @Override
        public ByteString getSignBytes() {
            return ByteString.copyFromUtf8(this.sign_);
        }

        private void setSign(String value) {
            value.getClass();
            this.sign_ = value;
        }

        private void setSignBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.sign_ = value.toStringUtf8();
        }

        private void clearSign() {
            this.sign_ = getDefaultInstance().getSign();
        }

        @Override
        public int getAppType() {
            return this.appType_;
        }

        private void setAppType(int value) {
            this.appType_ = value;
        }

        private void clearAppType() {
            this.appType_ = 0;
        }

        public static Auth parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Auth parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Auth parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Auth parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Auth parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Auth parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Auth parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Auth parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Auth parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Auth parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Auth parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Auth parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Auth prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Auth, Builder> implements AuthOrBuilder {
            private Builder() {
                super(Auth.DEFAULT_INSTANCE);
            }

            @Override
            public String getAppkey() {
                return ((Auth) this.instance).getAppkey();
            }

            @Override
            public ByteString getAppkeyBytes() {
                return ((Auth) this.instance).getAppkeyBytes();
            }

            public Builder setAppkey(String value) {
                copyOnWrite();
                ((Auth) this.instance).setAppkey(value);
                return this;
            }

            public Builder setAppkeyBytes(ByteString value) {
                copyOnWrite();
                ((Auth) this.instance).setAppkeyBytes(value);
                return this;
            }

            public Builder clearAppkey() {
                copyOnWrite();
                ((Auth) this.instance).clearAppkey();
                return this;
            }

            @Override
            public long getTimestamp() {
                return ((Auth) this.instance).getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((Auth) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((Auth) this.instance).clearTimestamp();
                return this;
            }

            @Override
            public String getSn() {
                return ((Auth) this.instance).getSn();
            }

            @Override
            public ByteString getSnBytes() {
                return ((Auth) this.instance).getSnBytes();
            }

            public Builder setSn(String value) {
                copyOnWrite();
                ((Auth) this.instance).setSn(value);
                return this;
            }

            public Builder setSnBytes(ByteString value) {
                copyOnWrite();
                ((Auth) this.instance).setSnBytes(value);
                return this;
            }

            public Builder clearSn() {
                copyOnWrite();
                ((Auth) this.instance).clearSn();
                return this;
            }

            @Override
            public String getNonce() {
                return ((Auth) this.instance).getNonce();
            }

            @Override
            public ByteString getNonceBytes() {
                return ((Auth) this.instance).getNonceBytes();
            }

            public Builder setNonce(String value) {
                copyOnWrite();
                ((Auth) this.instance).setNonce(value);
                return this;
            }

            public Builder setNonceBytes(ByteString value) {
                copyOnWrite();
                ((Auth) this.instance).setNonceBytes(value);
                return this;
            }

            public Builder clearNonce() {
                copyOnWrite();
                ((Auth) this.instance).clearNonce();
                return this;
            }

            @Override
            public String getSign() {
                return ((Auth) this.instance).getSign();
            }

            @Override
            public ByteString getSignBytes() {
                return ((Auth) this.instance).getSignBytes();
            }

            public Builder setSign(String value) {
                copyOnWrite();
                ((Auth) this.instance).setSign(value);
                return this;
            }

            public Builder setSignBytes(ByteString value) {
                copyOnWrite();
                ((Auth) this.instance).setSignBytes(value);
                return this;
            }

            public Builder clearSign() {
                copyOnWrite();
                ((Auth) this.instance).clearSign();
                return this;
            }

            @Override
            public int getAppType() {
                return ((Auth) this.instance).getAppType();
            }

            public Builder setAppType(int value) {
                copyOnWrite();
                ((Auth) this.instance).setAppType(value);
                return this;
            }

            public Builder clearAppType() {
                copyOnWrite();
                ((Auth) this.instance).clearAppType();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Auth();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\u0002\u0003\u0208\u0004\u0208\u0005\u0004\u0006\u0208", new Object[]{"appkey_", "timestamp_", "sn_", "nonce_", "appType_", "sign_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Auth> parser = PARSER;
                    if (parser == null) {
                        synchronized (Auth.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Auth getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Auth> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface AuthOrBuilder extends AdminGroupMessageOrBuilder {
        int getAppType();

        String getAppkey();

        ByteString getAppkeyBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getNonce();

        ByteString getNonceBytes();

        String getSign();

        ByteString getSignBytes();

        String getSn();

        ByteString getSnBytes();

        long getTimestamp();

        @Override
        boolean isInitialized();
    }

    public static final class AuthAck extends GeneratedMessageLite<AuthAck, AuthAck.Builder> implements AuthAckOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 3;
        private static final AuthAck DEFAULT_INSTANCE = new AuthAck();
        public static final int MESSAGE_FIELD_NUMBER = 2;
        private static volatile Parser<AuthAck> PARSER;
        private long code_;
        private NavData data_;
        private String message_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(AuthAck.class, DEFAULT_INSTANCE);
        }

        private AuthAck() {
        }

        @Override
        public long getCode() {
            return this.code_;
        }

        private void setCode(long value) {
            this.code_ = value;
        }

        private void clearCode() {
            this.code_ = 0;
        }

        @Override
        public String getMessage() {
            return this.message_;
        }

        @Override
        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        private void setMessage(String value) {
            value.getClass();
            this.message_ = value;
        }

        private void setMessageBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.message_ = value.toStringUtf8();
        }

        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        @Override
        public boolean hasData() {
            return this.data_ != null;
        }

        @Override
        public NavData getData() {
            NavData navData = this.data_;
            return navData == null ? NavData.getDefaultInstance() : navData;
        }

        private void setData(NavData value) {
            value.getClass();
            this.data_ = value;
        }

        private void mergeData(NavData value) {
            value.getClass();
            NavData navData = this.data_;
            if (navData == null || navData == NavData.getDefaultInstance()) {
                this.data_ = value;
            } else {
                this.data_ = NavData.newBuilder(this.data_).mergeFrom(value).buildPartial();
            }
        }

        private void clearData() {
            this.data_ = null;
        }

        public static AuthAck parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AuthAck parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AuthAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AuthAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AuthAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AuthAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AuthAck parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AuthAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AuthAck parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AuthAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AuthAck parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AuthAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AuthAck prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AuthAck, Builder> implements AuthAckOrBuilder {
            private Builder() {
                super(AuthAck.DEFAULT_INSTANCE);
            }

            @Override
            public long getCode() {
                return ((AuthAck) this.instance).getCode();
            }

            public Builder setCode(long value) {
                copyOnWrite();
                ((AuthAck) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((AuthAck) this.instance).clearCode();
                return this;
            }

            @Override
            public String getMessage() {
                return ((AuthAck) this.instance).getMessage();
            }

            @Override
            public ByteString getMessageBytes() {
                return ((AuthAck) this.instance).getMessageBytes();
            }

            public Builder setMessage(String value) {
                copyOnWrite();
                ((AuthAck) this.instance).setMessage(value);
                return this;
            }

            public Builder setMessageBytes(ByteString value) {
                copyOnWrite();
                ((AuthAck) this.instance).setMessageBytes(value);
                return this;
            }

            public Builder clearMessage() {
                copyOnWrite();
                ((AuthAck) this.instance).clearMessage();
                return this;
            }

            @Override
            public boolean hasData() {
                return ((AuthAck) this.instance).hasData();
            }

            @Override
            public NavData getData() {
                return ((AuthAck) this.instance).getData();
            }

            public Builder setData(NavData value) {
                copyOnWrite();
                ((AuthAck) this.instance).setData(value);
                return this;
            }

            public Builder setData(NavData.Builder builderForValue) {
                copyOnWrite();
                ((AuthAck) this.instance).setData(builderForValue.build());
                return this;
            }

            public Builder mergeData(NavData value) {
                copyOnWrite();
                ((AuthAck) this.instance).mergeData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                ((AuthAck) this.instance).clearData();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AuthAck();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0002\u0002\u0208\u0003\t", new Object[]{"code_", "message_", "data_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<AuthAck> parser = PARSER;
                    if (parser == null) {
                        synchronized (AuthAck.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static AuthAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AuthAck> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface AuthAckOrBuilder extends AdminGroupMessageOrBuilder {
        long getCode();

        NavData getData();

        @Override
        MessageLite getDefaultInstanceForType();

        String getMessage();

        ByteString getMessageBytes();

        boolean hasData();

        @Override
        boolean isInitialized();
    }

    public static final class NavData extends GeneratedMessageLite<NavData, NavData.Builder> implements NavDataOrBuilder {
        private static final NavData DEFAULT_INSTANCE = new NavData();
        public static final int NAVENCRYPTSTR_FIELD_NUMBER = 1;
        private static volatile Parser<NavData> PARSER;
        private String navEncryptStr_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(NavData.class, DEFAULT_INSTANCE);
        }

        private NavData() {
        }

        @Override
        public String getNavEncryptStr() {
            return this.navEncryptStr_;
        }

        @Override
        public ByteString getNavEncryptStrBytes() {
            return ByteString.copyFromUtf8(this.navEncryptStr_);
        }

        private void setNavEncryptStr(String value) {
            value.getClass();
            this.navEncryptStr_ = value;
        }

        private void setNavEncryptStrBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.navEncryptStr_ = value.toStringUtf8();
        }

        private void clearNavEncryptStr() {
            this.navEncryptStr_ = getDefaultInstance().getNavEncryptStr();
        }

        public static NavData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavData parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NavData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavData parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NavData prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<NavData, Builder> implements NavDataOrBuilder {
            private Builder() {
                super(NavData.DEFAULT_INSTANCE);
            }

            @Override
            public String getNavEncryptStr() {
                return ((NavData) this.instance).getNavEncryptStr();
            }

            @Override
            public ByteString getNavEncryptStrBytes() {
                return ((NavData) this.instance).getNavEncryptStrBytes();
            }

            public Builder setNavEncryptStr(String value) {
                copyOnWrite();
                ((NavData) this.instance).setNavEncryptStr(value);
                return this;
            }

            public Builder setNavEncryptStrBytes(ByteString value) {
                copyOnWrite();
                ((NavData) this.instance).setNavEncryptStrBytes(value);
                return this;
            }

            public Builder clearNavEncryptStr() {
                copyOnWrite();
                ((NavData) this.instance).clearNavEncryptStr();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NavData();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"navEncryptStr_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<NavData> parser = PARSER;
                    if (parser == null) {
                        synchronized (NavData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static NavData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NavData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface NavDataOrBuilder extends AdminGroupMessageOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getNavEncryptStr();

        ByteString getNavEncryptStrBytes();

        @Override
        boolean isInitialized();
    }

    public static final class IMServerListRequest extends GeneratedMessageLite<IMServerListRequest, IMServerListRequest.Builder> implements IMServerListRequestOrBuilder {
        public static final int APPTYPE_FIELD_NUMBER = 2;
        public static final int APP_ID_FIELD_NUMBER = 1;
        public static final int CLIENT_IP_FIELD_NUMBER = 8;
        public static final int CLIENT_VERSION_FIELD_NUMBER = 3;
        private static final IMServerListRequest DEFAULT_INSTANCE = new IMServerListRequest();
        public static final int DEVICE_TYPE_FIELD_NUMBER = 5;
        public static final int NONCE_FIELD_NUMBER = 10;
        private static volatile Parser<IMServerListRequest> PARSER = null;
        public static final int REGION_FIELD_NUMBER = 4;
        public static final int SDK_VERSION_FIELD_NUMBER = 9;
        public static final int SIGNATURE_FIELD_NUMBER = 7;
        public static final int TIMESTAMP_FIELD_NUMBER = 6;
        private int appType_;
        private String appId_ = "";
        private String clientIp_ = "";
        private String clientVersion_ = "";
        private String deviceType_ = "";
        private String nonce_ = "";
        private String region_ = "";
        private String sdkVersion_ = "";
        private String signature_ = "";
        private long timestamp_;

        static {
            GeneratedMessageLite.registerDefaultInstance(IMServerListRequest.class, DEFAULT_INSTANCE);
        }

        private IMServerListRequest() {
        }

        public enum DataType implements Internal.EnumLite {
            COMMON(0),
            INDEPENDENT(1),
            UNRECOGNIZED(-1);
            
            public static final int COMMON_VALUE = 0;
            public static final int INDEPENDENT_VALUE = 1;
            private static final Internal.EnumLiteMap<DataType> internalValueMap = new Internal.EnumLiteMap<DataType>() {
                @Override
                public DataType findValueByNumber(int number) {
                    return DataType.forNumber(number);
                }
            };
            private final int value;

            private DataType(int value) {
                this.value = value;
            }

            @Deprecated
            public static DataType valueOf(int number) {
                return forNumber(number);
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public static DataType forNumber(int number) {
                if (number == 0) {
                    return COMMON;
                }
                if (number != 1) {
                    return null;
                }
                return INDEPENDENT;
            }

            public static Internal.EnumLiteMap<DataType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return DataTypeVerifier.INSTANCE;
            }

            public static final class DataTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new DataTypeVerifier();

                private DataTypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return DataType.forNumber(number) != null;
                }
            }
        }

        @Override
        public String getAppId() {
            return this.appId_;
        }

        @Override
        public ByteString getAppIdBytes() {
            return ByteString.copyFromUtf8(this.appId_);
        }

        private void setAppId(String value) {
            value.getClass();
            this.appId_ = value;
        }

        private void setAppIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.appId_ = value.toStringUtf8();
        }

        private void clearAppId() {
            this.appId_ = getDefaultInstance().getAppId();
        }

        @Override
        public int getAppTypeValue() {
            return this.appType_;
        }

        @Override
        public DataType getAppType() {
            DataType result = DataType.forNumber(this.appType_);
            return result == null ? DataType.UNRECOGNIZED : result;
        }

        private void setAppTypeValue(int value) {
            this.appType_ = value;
        }

        private void setAppType(DataType value) {
            this.appType_ = value.getNumber();
        }

        private void clearAppType() {
            this.appType_ = 0;
        }

        @Override
        public String getClientVersion() {
            return this.clientVersion_;
        }

        @Override
        public ByteString getClientVersionBytes() {
            return ByteString.copyFromUtf8(this.clientVersion_);
        }

        private void setClientVersion(String value) {
            value.getClass();
            this.clientVersion_ = value;
        }

        private void setClientVersionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.clientVersion_ = value.toStringUtf8();
        }

        private void clearClientVersion() {
            this.clientVersion_ = getDefaultInstance().getClientVersion();
        }

        @Override
        public String getRegion() {
            return this.region_;
        }

        @Override
        public ByteString getRegionBytes() {
            return ByteString.copyFromUtf8(this.region_);
        }

        private void setRegion(String value) {
            value.getClass();
            this.region_ = value;
        }

        private void setRegionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.region_ = value.toStringUtf8();
        }

        private void clearRegion() {
            this.region_ = getDefaultInstance().getRegion();
        }

        @Override
        public String getDeviceType() {
            return this.deviceType_;
        }

        @Override
        public ByteString getDeviceTypeBytes() {
            return ByteString.copyFromUtf8(this.deviceType_);
        }

        private void setDeviceType(String value) {
            value.getClass();
            this.deviceType_ = value;
        }

        private void setDeviceTypeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.deviceType_ = value.toStringUtf8();
        }

        private void clearDeviceType() {
            this.deviceType_ = getDefaultInstance().getDeviceType();
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        @Override
        public String getSignature() {
            return this.signature_;
        }

        @Override
        public ByteString getSignatureBytes() {
            return ByteString.copyFromUtf8(this.signature_);
        }

        private void setSignature(String value) {
            value.getClass();
            this.signature_ = value;
        }

        private void setSignatureBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.signature_ = value.toStringUtf8();
        }

        private void clearSignature() {
            this.signature_ = getDefaultInstance().getSignature();
        }

        @Override
        public String getClientIp() {
            return this.clientIp_;
        }

        @Override
        public ByteString getClientIpBytes() {
            return ByteString.copyFromUtf8(this.clientIp_);
        }

        private void setClientIp(String value) {
            value.getClass();
            this.clientIp_ = value;
        }

        private void setClientIpBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.clientIp_ = value.toStringUtf8();
        }

        private void clearClientIp() {
            this.clientIp_ = getDefaultInstance().getClientIp();
        }

        @Override
        public String getSdkVersion() {
            return this.sdkVersion_;
        }

        @Override
        public ByteString getSdkVersionBytes() {
            return ByteString.copyFromUtf8(this.sdkVersion_);
        }

        private void setSdkVersion(String value) {
            value.getClass();
            this.sdkVersion_ = value;
        }

        private void setSdkVersionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.sdkVersion_ = value.toStringUtf8();
        }

        private void clearSdkVersion() {
            this.sdkVersion_ = getDefaultInstance().getSdkVersion();
        }

        @Override
        public String getNonce() {
            return this.nonce_;
        }

        @Override
        public ByteString getNonceBytes() {
            return ByteString.copyFromUtf8(this.nonce_);
        }

        private void setNonce(String value) {
            value.getClass();
            this.nonce_ = value;
        }

        private void setNonceBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.nonce_ = value.toStringUtf8();
        }

        private void clearNonce() {
            this.nonce_ = getDefaultInstance().getNonce();
        }

        public static IMServerListRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerListRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerListRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerListRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerListRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerListRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerListRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerListRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMServerListRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerListRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMServerListRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerListRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IMServerListRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<IMServerListRequest, Builder> implements IMServerListRequestOrBuilder {
            private Builder() {
                super(IMServerListRequest.DEFAULT_INSTANCE);
            }

            @Override
            public String getAppId() {
                return ((IMServerListRequest) this.instance).getAppId();
            }

            @Override
            public ByteString getAppIdBytes() {
                return ((IMServerListRequest) this.instance).getAppIdBytes();
            }

            public Builder setAppId(String value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setAppId(value);
                return this;
            }

            public Builder setAppIdBytes(ByteString value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setAppIdBytes(value);
                return this;
            }

            public Builder clearAppId() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearAppId();
                return this;
            }

            @Override
            public int getAppTypeValue() {
                return ((IMServerListRequest) this.instance).getAppTypeValue();
            }

            public Builder setAppTypeValue(int value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setAppTypeValue(value);
                return this;
            }

            @Override
            public DataType getAppType() {
                return ((IMServerListRequest) this.instance).getAppType();
            }

            public Builder setAppType(DataType value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setAppType(value);
                return this;
            }

            public Builder clearAppType() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearAppType();
                return this;
            }

            @Override
            public String getClientVersion() {
                return ((IMServerListRequest) this.instance).getClientVersion();
            }

            @Override
            public ByteString getClientVersionBytes() {
                return ((IMServerListRequest) this.instance).getClientVersionBytes();
            }

            public Builder setClientVersion(String value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setClientVersion(value);
                return this;
            }

            public Builder setClientVersionBytes(ByteString value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setClientVersionBytes(value);
                return this;
            }

            public Builder clearClientVersion() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearClientVersion();
                return this;
            }

            @Override
            public String getRegion() {
                return ((IMServerListRequest) this.instance).getRegion();
            }

            @Override
            public ByteString getRegionBytes() {
                return ((IMServerListRequest) this.instance).getRegionBytes();
            }

            public Builder setRegion(String value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setRegion(value);
                return this;
            }

            public Builder setRegionBytes(ByteString value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setRegionBytes(value);
                return this;
            }

            public Builder clearRegion() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearRegion();
                return this;
            }

            @Override
            public String getDeviceType() {
                return ((IMServerListRequest) this.instance).getDeviceType();
            }

            @Override
            public ByteString getDeviceTypeBytes() {
                return ((IMServerListRequest) this.instance).getDeviceTypeBytes();
            }

            public Builder setDeviceType(String value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setDeviceType(value);
                return this;
            }

            public Builder setDeviceTypeBytes(ByteString value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setDeviceTypeBytes(value);
                return this;
            }

            public Builder clearDeviceType() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearDeviceType();
                return this;
            }

            @Override
            public long getTimestamp() {
                return ((IMServerListRequest) this.instance).getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearTimestamp();
                return this;
            }

            @Override
            public String getSignature() {
                return ((IMServerListRequest) this.instance).getSignature();
            }

            @Override
            public ByteString getSignatureBytes() {
                return ((IMServerListRequest) this.instance).getSignatureBytes();
            }

            public Builder setSignature(String value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setSignature(value);
                return this;
            }

            public Builder setSignatureBytes(ByteString value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setSignatureBytes(value);
                return this;
            }

            public Builder clearSignature() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearSignature();
                return this;
            }

            @Override
            public String getClientIp() {
                return ((IMServerListRequest) this.instance).getClientIp();
            }

            @Override
            public ByteString getClientIpBytes() {
                return ((IMServerListRequest) this.instance).getClientIpBytes();
            }

            public Builder setClientIp(String value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setClientIp(value);
                return this;
            }

            public Builder setClientIpBytes(ByteString value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setClientIpBytes(value);
                return this;
            }

            public Builder clearClientIp() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearClientIp();
                return this;
            }

            @Override
            public String getSdkVersion() {
                return ((IMServerListRequest) this.instance).getSdkVersion();
            }

            @Override
            public ByteString getSdkVersionBytes() {
                return ((IMServerListRequest) this.instance).getSdkVersionBytes();
            }

            public Builder setSdkVersion(String value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setSdkVersion(value);
                return this;
            }

            public Builder setSdkVersionBytes(ByteString value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setSdkVersionBytes(value);
                return this;
            }

            public Builder clearSdkVersion() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearSdkVersion();
                return this;
            }

            @Override
            public String getNonce() {
                return ((IMServerListRequest) this.instance).getNonce();
            }

            @Override
            public ByteString getNonceBytes() {
                return ((IMServerListRequest) this.instance).getNonceBytes();
            }

            public Builder setNonce(String value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setNonce(value);
                return this;
            }

            public Builder setNonceBytes(ByteString value) {
                copyOnWrite();
                ((IMServerListRequest) this.instance).setNonceBytes(value);
                return this;
            }

            public Builder clearNonce() {
                copyOnWrite();
                ((IMServerListRequest) this.instance).clearNonce();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new IMServerListRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\n\0\0\u0001\n\n\0\0\0\u0001\u0208\u0002\f\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0002\u0007\u0208\b\u0208\t\u0208\n\u0208", new Object[]{"appId_", "appType_", "clientVersion_", "region_", "deviceType_", "timestamp_", "signature_", "clientIp_", "sdkVersion_", "nonce_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<IMServerListRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (IMServerListRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static IMServerListRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<IMServerListRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface IMServerListRequestOrBuilder extends AdminGroupMessageOrBuilder {
        String getAppId();

        ByteString getAppIdBytes();

        IMServerListRequest.DataType getAppType();

        int getAppTypeValue();

        String getClientIp();

        ByteString getClientIpBytes();

        String getClientVersion();

        ByteString getClientVersionBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getDeviceType();

        ByteString getDeviceTypeBytes();

        String getNonce();

        ByteString getNonceBytes();

        String getRegion();

        ByteString getRegionBytes();

        String getSdkVersion();

        ByteString getSdkVersionBytes();

        String getSignature();

        ByteString getSignatureBytes();

        long getTimestamp();

        @Override
        boolean isInitialized();
    }

    public static final class IMServerListResponse extends GeneratedMessageLite<IMServerListResponse, IMServerListResponse.Builder> implements IMServerListResponseOrBuilder {
        private static final IMServerListResponse DEFAULT_INSTANCE = new IMServerListResponse();
        public static final int MESSAGE_FIELD_NUMBER = 2;
        private static volatile Parser<IMServerListResponse> PARSER = null;
        public static final int RESPONSE_BODY_FIELD_NUMBER = 3;
        public static final int SERVER_TIMESTAMP_FIELD_NUMBER = 4;
        public static final int STATUS_CODE_FIELD_NUMBER = 1;
        private String message_ = "";
        private ByteString responseBody_ = ByteString.EMPTY;
        private long serverTimestamp_;
        private int statusCode_;

        static {
            GeneratedMessageLite.registerDefaultInstance(IMServerListResponse.class, DEFAULT_INSTANCE);
        }

        private IMServerListResponse() {
        }

        @Override
        public int getStatusCode() {
            return this.statusCode_;
        }

        private void setStatusCode(int value) {
            this.statusCode_ = value;
        }

        private void clearStatusCode() {
            this.statusCode_ = 0;
        }

        @Override
        public String getMessage() {
            return this.message_;
        }

        @Override
        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        private void setMessage(String value) {
            value.getClass();
            this.message_ = value;
        }

        private void setMessageBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.message_ = value.toStringUtf8();
        }

        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        @Override
        public ByteString getResponseBody() {
            return this.responseBody_;
        }

        private void setResponseBody(ByteString value) {
            value.getClass();
            this.responseBody_ = value;
        }

        private void clearResponseBody() {
            this.responseBody_ = getDefaultInstance().getResponseBody();
        }

        @Override
        public long getServerTimestamp() {
            return this.serverTimestamp_;
        }

        private void setServerTimestamp(long value) {
            this.serverTimestamp_ = value;
        }

        private void clearServerTimestamp() {
            this.serverTimestamp_ = 0;
        }

        public static IMServerListResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerListResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerListResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerListResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerListResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerListResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerListResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerListResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMServerListResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerListResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMServerListResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerListResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IMServerListResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<IMServerListResponse, Builder> implements IMServerListResponseOrBuilder {
            private Builder() {
                super(IMServerListResponse.DEFAULT_INSTANCE);
            }

            @Override
            public int getStatusCode() {
                return ((IMServerListResponse) this.instance).getStatusCode();
            }

            public Builder setStatusCode(int value) {
                copyOnWrite();
                ((IMServerListResponse) this.instance).setStatusCode(value);
                return this;
            }

            public Builder clearStatusCode() {
                copyOnWrite();
                ((IMServerListResponse) this.instance).clearStatusCode();
                return this;
            }

            @Override
            public String getMessage() {
                return ((IMServerListResponse) this.instance).getMessage();
            }

            @Override
            public ByteString getMessageBytes() {
                return ((IMServerListResponse) this.instance).getMessageBytes();
            }

            public Builder setMessage(String value) {
                copyOnWrite();
                ((IMServerListResponse) this.instance).setMessage(value);
                return this;
            }

            public Builder setMessageBytes(ByteString value) {
                copyOnWrite();
                ((IMServerListResponse) this.instance).setMessageBytes(value);
                return this;
            }

            public Builder clearMessage() {
                copyOnWrite();
                ((IMServerListResponse) this.instance).clearMessage();
                return this;
            }

            @Override
            public ByteString getResponseBody() {
                return ((IMServerListResponse) this.instance).getResponseBody();
            }

            public Builder setResponseBody(ByteString value) {
                copyOnWrite();
                ((IMServerListResponse) this.instance).setResponseBody(value);
                return this;
            }

            public Builder clearResponseBody() {
                copyOnWrite();
                ((IMServerListResponse) this.instance).clearResponseBody();
                return this;
            }

            @Override
            public long getServerTimestamp() {
                return ((IMServerListResponse) this.instance).getServerTimestamp();
            }

            public Builder setServerTimestamp(long value) {
                copyOnWrite();
                ((IMServerListResponse) this.instance).setServerTimestamp(value);
                return this;
            }

            public Builder clearServerTimestamp() {
                copyOnWrite();
                ((IMServerListResponse) this.instance).clearServerTimestamp();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new IMServerListResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0004\u0002\u0208\u0003\n\u0004\u0002", new Object[]{"statusCode_", "message_", "responseBody_", "serverTimestamp_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<IMServerListResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (IMServerListResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static IMServerListResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<IMServerListResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface IMServerListResponseOrBuilder extends AdminGroupMessageOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getMessage();

        ByteString getMessageBytes();

        ByteString getResponseBody();

        long getServerTimestamp();

        int getStatusCode();

        @Override
        boolean isInitialized();
    }

    public static final class IMServerListResponseBody extends GeneratedMessageLite<IMServerListResponseBody, IMServerListResponseBody.Builder> implements IMServerListResponseBodyOrBuilder {
        public static final int CACHE_TTL_FIELD_NUMBER = 4;
        private static final IMServerListResponseBody DEFAULT_INSTANCE = new IMServerListResponseBody();
        public static final int FALLBACK_ENDPOINTS_FIELD_NUMBER = 3;
        public static final int IM_ENDPOINTS_FIELD_NUMBER = 1;
        public static final int META_FIELD_NUMBER = 2;
        private static volatile Parser<IMServerListResponseBody> PARSER;
        private long cacheTtl_;
        private FallbackEndpoints fallbackEndpoints_;
        private Internal.ProtobufList<IMServerEndpoint> imEndpoints_ = GeneratedMessageLite.emptyProtobufList();
        private NavigationMeta meta_;

        static {
            GeneratedMessageLite.registerDefaultInstance(IMServerListResponseBody.class, DEFAULT_INSTANCE);
        }

        private IMServerListResponseBody() {
        }

        @Override
        public List<IMServerEndpoint> getImEndpointsList() {
            return this.imEndpoints_;
        }

        public List<? extends IMServerEndpointOrBuilder> getImEndpointsOrBuilderList() {
            return this.imEndpoints_;
        }

        @Override
        public int getImEndpointsCount() {
            return this.imEndpoints_.size();
        }

        @Override
        public IMServerEndpoint getImEndpoints(int index) {
            return this.imEndpoints_.get(index);
        }

        public IMServerEndpointOrBuilder getImEndpointsOrBuilder(int index) {
            return this.imEndpoints_.get(index);
        }

        private void ensureImEndpointsIsMutable() {
            Internal.ProtobufList<IMServerEndpoint> tmp = this.imEndpoints_;
            if (!tmp.isModifiable()) {
                this.imEndpoints_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setImEndpoints(int index, IMServerEndpoint value) {
            value.getClass();
            ensureImEndpointsIsMutable();
            this.imEndpoints_.set(index, value);
        }

        private void addImEndpoints(IMServerEndpoint value) {
            value.getClass();
            ensureImEndpointsIsMutable();
            this.imEndpoints_.add(value);
        }

        private void addImEndpoints(int index, IMServerEndpoint value) {
            value.getClass();
            ensureImEndpointsIsMutable();
            this.imEndpoints_.add(index, value);
        }

        private void addAllImEndpoints(Iterable<? extends IMServerEndpoint> values) {
            ensureImEndpointsIsMutable();
            AbstractMessageLite.addAll(values, this.imEndpoints_);
        }

        private void clearImEndpoints() {
            this.imEndpoints_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeImEndpoints(int index) {
            ensureImEndpointsIsMutable();
            this.imEndpoints_.remove(index);
        }

        @Override
        public boolean hasMeta() {
            return this.meta_ != null;
        }

        @Override
        public NavigationMeta getMeta() {
            NavigationMeta navigationMeta = this.meta_;
            return navigationMeta == null ? NavigationMeta.getDefaultInstance() : navigationMeta;
        }

        private void setMeta(NavigationMeta value) {
            value.getClass();
            this.meta_ = value;
        }

        private void mergeMeta(NavigationMeta value) {
            value.getClass();
            NavigationMeta navigationMeta = this.meta_;
            if (navigationMeta == null || navigationMeta == NavigationMeta.getDefaultInstance()) {
                this.meta_ = value;
            } else {
                this.meta_ = NavigationMeta.newBuilder(this.meta_).mergeFrom(value).buildPartial();
            }
        }

        private void clearMeta() {
            this.meta_ = null;
        }

        @Override
        public boolean hasFallbackEndpoints() {
            return this.fallbackEndpoints_ != null;
        }

        @Override
        public FallbackEndpoints getFallbackEndpoints() {
            FallbackEndpoints fallbackEndpoints = this.fallbackEndpoints_;
            return fallbackEndpoints == null ? FallbackEndpoints.getDefaultInstance() : fallbackEndpoints;
        }

        private void setFallbackEndpoints(FallbackEndpoints value) {
            value.getClass();
            this.fallbackEndpoints_ = value;
        }

        private void mergeFallbackEndpoints(FallbackEndpoints value) {
            value.getClass();
            FallbackEndpoints fallbackEndpoints = this.fallbackEndpoints_;
            if (fallbackEndpoints == null || fallbackEndpoints == FallbackEndpoints.getDefaultInstance()) {
                this.fallbackEndpoints_ = value;
            } else {
                this.fallbackEndpoints_ = FallbackEndpoints.newBuilder(this.fallbackEndpoints_).mergeFrom(value).buildPartial();
            }
        }

        private void clearFallbackEndpoints() {
            this.fallbackEndpoints_ = null;
        }

        @Override
        public long getCacheTtl() {
            return this.cacheTtl_;
        }

        private void setCacheTtl(long value) {
            this.cacheTtl_ = value;
        }

        private void clearCacheTtl() {
            this.cacheTtl_ = 0;
        }

        public static IMServerListResponseBody parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerListResponseBody parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerListResponseBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerListResponseBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerListResponseBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerListResponseBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerListResponseBody parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerListResponseBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMServerListResponseBody parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerListResponseBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMServerListResponseBody parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerListResponseBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IMServerListResponseBody prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<IMServerListResponseBody, Builder> implements IMServerListResponseBodyOrBuilder {
            private Builder() {
                super(IMServerListResponseBody.DEFAULT_INSTANCE);
            }

            @Override
            public List<IMServerEndpoint> getImEndpointsList() {
                return Collections.unmodifiableList(((IMServerListResponseBody) this.instance).getImEndpointsList());
            }

            @Override
            public int getImEndpointsCount() {
                return ((IMServerListResponseBody) this.instance).getImEndpointsCount();
            }

            @Override
            public IMServerEndpoint getImEndpoints(int index) {
                return ((IMServerListResponseBody) this.instance).getImEndpoints(index);
            }

            public Builder setImEndpoints(int index, IMServerEndpoint value) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).setImEndpoints(index, value);
                return this;
            }

            public Builder setImEndpoints(int index, IMServerEndpoint.Builder builderForValue) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).setImEndpoints(index, builderForValue.build());
                return this;
            }

            public Builder addImEndpoints(IMServerEndpoint value) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).addImEndpoints(value);
                return this;
            }

            public Builder addImEndpoints(int index, IMServerEndpoint value) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).addImEndpoints(index, value);
                return this;
            }

            public Builder addImEndpoints(IMServerEndpoint.Builder builderForValue) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).addImEndpoints(builderForValue.build());
                return this;
            }

            public Builder addImEndpoints(int index, IMServerEndpoint.Builder builderForValue) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).addImEndpoints(index, builderForValue.build());
                return this;
            }

            public Builder addAllImEndpoints(Iterable<? extends IMServerEndpoint> values) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).addAllImEndpoints(values);
                return this;
            }

            public Builder clearImEndpoints() {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).clearImEndpoints();
                return this;
            }

            public Builder removeImEndpoints(int index) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).removeImEndpoints(index);
                return this;
            }

            @Override
            public boolean hasMeta() {
                return ((IMServerListResponseBody) this.instance).hasMeta();
            }

            @Override
            public NavigationMeta getMeta() {
                return ((IMServerListResponseBody) this.instance).getMeta();
            }

            public Builder setMeta(NavigationMeta value) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).setMeta(value);
                return this;
            }

            public Builder setMeta(NavigationMeta.Builder builderForValue) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).setMeta(builderForValue.build());
                return this;
            }

            public Builder mergeMeta(NavigationMeta value) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).mergeMeta(value);
                return this;
            }

            public Builder clearMeta() {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).clearMeta();
                return this;
            }

            @Override
            public boolean hasFallbackEndpoints() {
                return ((IMServerListResponseBody) this.instance).hasFallbackEndpoints();
            }

            @Override
            public FallbackEndpoints getFallbackEndpoints() {
                return ((IMServerListResponseBody) this.instance).getFallbackEndpoints();
            }

            public Builder setFallbackEndpoints(FallbackEndpoints value) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).setFallbackEndpoints(value);
                return this;
            }

            public Builder setFallbackEndpoints(FallbackEndpoints.Builder builderForValue) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).setFallbackEndpoints(builderForValue.build());
                return this;
            }

            public Builder mergeFallbackEndpoints(FallbackEndpoints value) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).mergeFallbackEndpoints(value);
                return this;
            }

            public Builder clearFallbackEndpoints() {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).clearFallbackEndpoints();
                return this;
            }

            @Override
            public long getCacheTtl() {
                return ((IMServerListResponseBody) this.instance).getCacheTtl();
            }

            public Builder setCacheTtl(long value) {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).setCacheTtl(value);
                return this;
            }

            public Builder clearCacheTtl() {
                copyOnWrite();
                ((IMServerListResponseBody) this.instance).clearCacheTtl();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new IMServerListResponseBody();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u001b\u0002\t\u0003\t\u0004\u0002", new Object[]{"imEndpoints_", IMServerEndpoint.class, "meta_", "fallbackEndpoints_", "cacheTtl_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<IMServerListResponseBody> parser = PARSER;
                    if (parser == null) {
                        synchronized (IMServerListResponseBody.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static IMServerListResponseBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<IMServerListResponseBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface IMServerListResponseBodyOrBuilder extends AdminGroupMessageOrBuilder {
        long getCacheTtl();

        @Override
        MessageLite getDefaultInstanceForType();

        FallbackEndpoints getFallbackEndpoints();

        IMServerEndpoint getImEndpoints(int i);

        int getImEndpointsCount();

        List<IMServerEndpoint> getImEndpointsList();

        NavigationMeta getMeta();

        boolean hasFallbackEndpoints();

        boolean hasMeta();

        @Override
        boolean isInitialized();
    }

    public static final class IMServerEndpoint extends GeneratedMessageLite<IMServerEndpoint, IMServerEndpoint.Builder> implements IMServerEndpointOrBuilder {
        public static final int CLUSTER_ID_FIELD_NUMBER = 8;
        private static final IMServerEndpoint DEFAULT_INSTANCE = new IMServerEndpoint();
        public static final int IP_FIELD_NUMBER = 1;
        public static final int LATENCY_FIELD_NUMBER = 6;
        public static final int LOAD_FIELD_NUMBER = 9;
        private static volatile Parser<IMServerEndpoint> PARSER = null;
        public static final int PORT_FIELD_NUMBER = 2;
        public static final int PROTOCOLS_FIELD_NUMBER = 10;
        public static final int REGION_FIELD_NUMBER = 4;
        public static final int SERVER_ID_FIELD_NUMBER = 7;
        public static final int STATUS_FIELD_NUMBER = 5;
        public static final int WEIGHT_FIELD_NUMBER = 3;
        private String clusterId_ = "";
        private String ip_ = "";
        private long latency_;
        private int load_;
        private int port_;
        private Internal.ProtobufList<String> protocols_ = GeneratedMessageLite.emptyProtobufList();
        private String region_ = "";
        private String serverId_ = "";
        private String status_ = "";
        private int weight_;

        static {
            GeneratedMessageLite.registerDefaultInstance(IMServerEndpoint.class, DEFAULT_INSTANCE);
        }

        private IMServerEndpoint() {
        }

        @Override
        public String getIp() {
            return this.ip_;
        }

        @Override
        public ByteString getIpBytes() {
            return ByteString.copyFromUtf8(this.ip_);
        }

        private void setIp(String value) {
            value.getClass();
            this.ip_ = value;
        }

        private void setIpBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.ip_ = value.toStringUtf8();
        }

        private void clearIp() {
            this.ip_ = getDefaultInstance().getIp();
        }

        @Override
        public int getPort() {
            return this.port_;
        }

        private void setPort(int value) {
            this.port_ = value;
        }

        private void clearPort() {
            this.port_ = 0;
        }

        @Override
        public int getWeight() {
            return this.weight_;
        }

        private void setWeight(int value) {
            this.weight_ = value;
        }

        private void clearWeight() {
            this.weight_ = 0;
        }

        @Override
        public String getRegion() {
            return this.region_;
        }

        @Override
        public ByteString getRegionBytes() {
            return ByteString.copyFromUtf8(this.region_);
        }

        private void setRegion(String value) {
            value.getClass();
            this.region_ = value;
        }

        private void setRegionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.region_ = value.toStringUtf8();
        }

        private void clearRegion() {
            this.region_ = getDefaultInstance().getRegion();
        }

        @Override
        public String getStatus() {
            return this.status_;
        }

        @Override
        public ByteString getStatusBytes() {
            return ByteString.copyFromUtf8(this.status_);
        }

        private void setStatus(String value) {
            value.getClass();
            this.status_ = value;
        }

        private void setStatusBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.status_ = value.toStringUtf8();
        }

        private void clearStatus() {
            this.status_ = getDefaultInstance().getStatus();
        }

        @Override
        public long getLatency() {
            return this.latency_;
        }

        private void setLatency(long value) {
            this.latency_ = value;
        }

        private void clearLatency() {
            this.latency_ = 0;
        }

        @Override
        public String getServerId() {
            return this.serverId_;
        }

        @Override
        public ByteString getServerIdBytes() {
            return ByteString.copyFromUtf8(this.serverId_);
        }

        private void setServerId(String value) {
            value.getClass();
            this.serverId_ = value;
        }

        private void setServerIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.serverId_ = value.toStringUtf8();
        }

        private void clearServerId() {
            this.serverId_ = getDefaultInstance().getServerId();
        }

        @Override
        public String getClusterId() {
            return this.clusterId_;
        }

        @Override
        public ByteString getClusterIdBytes() {
            return ByteString.copyFromUtf8(this.clusterId_);
        }

        private void setClusterId(String value) {
            value.getClass();
            this.clusterId_ = value;
        }

        private void setClusterIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.clusterId_ = value.toStringUtf8();
        }

        private void clearClusterId() {
            this.clusterId_ = getDefaultInstance().getClusterId();
        }

        @Override
        public int getLoad() {
            return this.load_;
        }

        private void setLoad(int value) {
            this.load_ = value;
        }

        private void clearLoad() {
            this.load_ = 0;
        }

        @Override
        public List<String> getProtocolsList() {
            return this.protocols_;
        }

        @Override
        public int getProtocolsCount() {
            return this.protocols_.size();
        }

        @Override
        public String getProtocols(int index) {
            return this.protocols_.get(index);
        }

        @Override
        public ByteString getProtocolsBytes(int index) {
            return ByteString.copyFromUtf8(this.protocols_.get(index));
        }

        private void ensureProtocolsIsMutable() {
            Internal.ProtobufList<String> tmp = this.protocols_;
            if (!tmp.isModifiable()) {
                this.protocols_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setProtocols(int index, String value) {
            value.getClass();
            ensureProtocolsIsMutable();
            this.protocols_.set(index, value);
        }

        private void addProtocols(String value) {
            value.getClass();
            ensureProtocolsIsMutable();
            this.protocols_.add(value);
        }

        private void addAllProtocols(Iterable<String> values) {
            ensureProtocolsIsMutable();
            AbstractMessageLite.addAll(values, this.protocols_);
        }

        private void clearProtocols() {
            this.protocols_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addProtocolsBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureProtocolsIsMutable();
            this.protocols_.add(value.toStringUtf8());
        }

        public static IMServerEndpoint parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerEndpoint parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerEndpoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerEndpoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerEndpoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMServerEndpoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMServerEndpoint parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerEndpoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMServerEndpoint parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerEndpoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMServerEndpoint parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMServerEndpoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IMServerEndpoint prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<IMServerEndpoint, Builder> implements IMServerEndpointOrBuilder {
            private Builder() {
                super(IMServerEndpoint.DEFAULT_INSTANCE);
            }

            @Override
            public String getIp() {
                return ((IMServerEndpoint) this.instance).getIp();
            }

            @Override
            public ByteString getIpBytes() {
                return ((IMServerEndpoint) this.instance).getIpBytes();
            }

            public Builder setIp(String value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setIp(value);
                return this;
            }

            public Builder setIpBytes(ByteString value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setIpBytes(value);
                return this;
            }

            public Builder clearIp() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearIp();
                return this;
            }

            @Override
            public int getPort() {
                return ((IMServerEndpoint) this.instance).getPort();
            }

            public Builder setPort(int value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setPort(value);
                return this;
            }

            public Builder clearPort() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearPort();
                return this;
            }

            @Override
            public int getWeight() {
                return ((IMServerEndpoint) this.instance).getWeight();
            }

            public Builder setWeight(int value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setWeight(value);
                return this;
            }

            public Builder clearWeight() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearWeight();
                return this;
            }

            @Override
            public String getRegion() {
                return ((IMServerEndpoint) this.instance).getRegion();
            }

            @Override
            public ByteString getRegionBytes() {
                return ((IMServerEndpoint) this.instance).getRegionBytes();
            }

            public Builder setRegion(String value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setRegion(value);
                return this;
            }

            public Builder setRegionBytes(ByteString value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setRegionBytes(value);
                return this;
            }

            public Builder clearRegion() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearRegion();
                return this;
            }

            @Override
            public String getStatus() {
                return ((IMServerEndpoint) this.instance).getStatus();
            }

            @Override
            public ByteString getStatusBytes() {
                return ((IMServerEndpoint) this.instance).getStatusBytes();
            }

            public Builder setStatus(String value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setStatus(value);
                return this;
            }

            public Builder setStatusBytes(ByteString value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setStatusBytes(value);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearStatus();
                return this;
            }

            @Override
            public long getLatency() {
                return ((IMServerEndpoint) this.instance).getLatency();
            }

            public Builder setLatency(long value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setLatency(value);
                return this;
            }

            public Builder clearLatency() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearLatency();
                return this;
            }

            @Override
            public String getServerId() {
                return ((IMServerEndpoint) this.instance).getServerId();
            }

            @Override
            public ByteString getServerIdBytes() {
                return ((IMServerEndpoint) this.instance).getServerIdBytes();
            }

            public Builder setServerId(String value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setServerId(value);
                return this;
            }

            public Builder setServerIdBytes(ByteString value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setServerIdBytes(value);
                return this;
            }

            public Builder clearServerId() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearServerId();
                return this;
            }

            @Override
            public String getClusterId() {
                return ((IMServerEndpoint) this.instance).getClusterId();
            }

            @Override
            public ByteString getClusterIdBytes() {
                return ((IMServerEndpoint) this.instance).getClusterIdBytes();
            }

            public Builder setClusterId(String value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setClusterId(value);
                return this;
            }

            public Builder setClusterIdBytes(ByteString value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setClusterIdBytes(value);
                return this;
            }

            public Builder clearClusterId() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearClusterId();
                return this;
            }

            @Override
            public int getLoad() {
                return ((IMServerEndpoint) this.instance).getLoad();
            }

            public Builder setLoad(int value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setLoad(value);
                return this;
            }

            public Builder clearLoad() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearLoad();
                return this;
            }

            @Override
            public List<String> getProtocolsList() {
                return Collections.unmodifiableList(((IMServerEndpoint) this.instance).getProtocolsList());
            }

            @Override
            public int getProtocolsCount() {
                return ((IMServerEndpoint) this.instance).getProtocolsCount();
            }

            @Override
            public String getProtocols(int index) {
                return ((IMServerEndpoint) this.instance).getProtocols(index);
            }

            @Override
            public ByteString getProtocolsBytes(int index) {
                return ((IMServerEndpoint) this.instance).getProtocolsBytes(index);
            }

            public Builder setProtocols(int index, String value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).setProtocols(index, value);
                return this;
            }

            public Builder addProtocols(String value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).addProtocols(value);
                return this;
            }

            public Builder addAllProtocols(Iterable<String> values) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).addAllProtocols(values);
                return this;
            }

            public Builder clearProtocols() {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).clearProtocols();
                return this;
            }

            public Builder addProtocolsBytes(ByteString value) {
                copyOnWrite();
                ((IMServerEndpoint) this.instance).addProtocolsBytes(value);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new IMServerEndpoint();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\n\0\0\u0001\n\n\0\u0001\0\u0001\u0208\u0002\u0004\u0003\u0004\u0004\u0208\u0005\u0208\u0006\u0002\u0007\u0208\b\u0208\t\u0004\n\u021a", new Object[]{"ip_", "port_", "weight_", "region_", "status_", "latency_", "serverId_", "clusterId_", "load_", "protocols_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<IMServerEndpoint> parser = PARSER;
                    if (parser == null) {
                        synchronized (IMServerEndpoint.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static IMServerEndpoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<IMServerEndpoint> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface IMServerEndpointOrBuilder extends AdminGroupMessageOrBuilder {
        String getClusterId();

        ByteString getClusterIdBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getIp();

        ByteString getIpBytes();

        long getLatency();

        int getLoad();

        int getPort();

        String getProtocols(int i);

        ByteString getProtocolsBytes(int i);

        int getProtocolsCount();

        List<String> getProtocolsList();

        String getRegion();

        ByteString getRegionBytes();

        String getServerId();

        ByteString getServerIdBytes();

        String getStatus();

        ByteString getStatusBytes();

        int getWeight();

        @Override
        boolean isInitialized();
    }

    public static final class FallbackEndpoints extends GeneratedMessageLite<FallbackEndpoints, FallbackEndpoints.Builder> implements FallbackEndpointsOrBuilder {
        private static final FallbackEndpoints DEFAULT_INSTANCE = new FallbackEndpoints();
        public static final int DOMESTIC_FIELD_NUMBER = 1;
        public static final int OVERSEAS_FIELD_NUMBER = 2;
        private static volatile Parser<FallbackEndpoints> PARSER;
        private Internal.ProtobufList<String> domestic_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> overseas_ = GeneratedMessageLite.emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(FallbackEndpoints.class, DEFAULT_INSTANCE);
        }

        private FallbackEndpoints() {
        }

        @Override
        public List<String> getDomesticList() {
            return this.domestic_;
        }

        @Override
        public int getDomesticCount() {
            return this.domestic_.size();
        }

        @Override
        public String getDomestic(int index) {
            return this.domestic_.get(index);
        }

        @Override
        public ByteString getDomesticBytes(int index) {
            return ByteString.copyFromUtf8(this.domestic_.get(index));
        }

        private void ensureDomesticIsMutable() {
            Internal.ProtobufList<String> tmp = this.domestic_;
            if (!tmp.isModifiable()) {
                this.domestic_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDomestic(int index, String value) {
            value.getClass();
            ensureDomesticIsMutable();
            this.domestic_.set(index, value);
        }

        private void addDomestic(String value) {
            value.getClass();
            ensureDomesticIsMutable();
            this.domestic_.add(value);
        }

        private void addAllDomestic(Iterable<String> values) {
            ensureDomesticIsMutable();
            AbstractMessageLite.addAll(values, this.domestic_);
        }

        private void clearDomestic() {
            this.domestic_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addDomesticBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureDomesticIsMutable();
            this.domestic_.add(value.toStringUtf8());
        }

        @Override
        public List<String> getOverseasList() {
            return this.overseas_;
        }

        @Override
        public int getOverseasCount() {
            return this.overseas_.size();
        }

        @Override
        public String getOverseas(int index) {
            return this.overseas_.get(index);
        }

        @Override
        public ByteString getOverseasBytes(int index) {
            return ByteString.copyFromUtf8(this.overseas_.get(index));
        }

        private void ensureOverseasIsMutable() {
            Internal.ProtobufList<String> tmp = this.overseas_;
            if (!tmp.isModifiable()) {
                this.overseas_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setOverseas(int index, String value) {
            value.getClass();
            ensureOverseasIsMutable();
            this.overseas_.set(index, value);
        }

        private void addOverseas(String value) {
            value.getClass();
            ensureOverseasIsMutable();
            this.overseas_.add(value);
        }

        private void addAllOverseas(Iterable<String> values) {
            ensureOverseasIsMutable();
            AbstractMessageLite.addAll(values, this.overseas_);
        }

        private void clearOverseas() {
            this.overseas_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addOverseasBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureOverseasIsMutable();
            this.overseas_.add(value.toStringUtf8());
        }

        public static FallbackEndpoints parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FallbackEndpoints parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FallbackEndpoints parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FallbackEndpoints parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FallbackEndpoints parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FallbackEndpoints parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FallbackEndpoints parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FallbackEndpoints parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FallbackEndpoints parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FallbackEndpoints parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FallbackEndpoints parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FallbackEndpoints parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FallbackEndpoints prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FallbackEndpoints, Builder> implements FallbackEndpointsOrBuilder {
            private Builder() {
                super(FallbackEndpoints.DEFAULT_INSTANCE);
            }

            @Override
            public List<String> getDomesticList() {
                return Collections.unmodifiableList(((FallbackEndpoints) this.instance).getDomesticList());
            }

            @Override
            public int getDomesticCount() {
                return ((FallbackEndpoints) this.instance).getDomesticCount();
            }

            @Override
            public String getDomestic(int index) {
                return ((FallbackEndpoints) this.instance).getDomestic(index);
            }

            @Override
            public ByteString getDomesticBytes(int index) {
                return ((FallbackEndpoints) this.instance).getDomesticBytes(index);
            }

            public Builder setDomestic(int index, String value) {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).setDomestic(index, value);
                return this;
            }

            public Builder addDomestic(String value) {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).addDomestic(value);
                return this;
            }

            public Builder addAllDomestic(Iterable<String> values) {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).addAllDomestic(values);
                return this;
            }

            public Builder clearDomestic() {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).clearDomestic();
                return this;
            }

            public Builder addDomesticBytes(ByteString value) {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).addDomesticBytes(value);
                return this;
            }

            @Override
            public List<String> getOverseasList() {
                return Collections.unmodifiableList(((FallbackEndpoints) this.instance).getOverseasList());
            }

            @Override
            public int getOverseasCount() {
                return ((FallbackEndpoints) this.instance).getOverseasCount();
            }

            @Override
            public String getOverseas(int index) {
                return ((FallbackEndpoints) this.instance).getOverseas(index);
            }

            @Override
            public ByteString getOverseasBytes(int index) {
                return ((FallbackEndpoints) this.instance).getOverseasBytes(index);
            }

            public Builder setOverseas(int index, String value) {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).setOverseas(index, value);
                return this;
            }

            public Builder addOverseas(String value) {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).addOverseas(value);
                return this;
            }

            public Builder addAllOverseas(Iterable<String> values) {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).addAllOverseas(values);
                return this;
            }

            public Builder clearOverseas() {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).clearOverseas();
                return this;
            }

            public Builder addOverseasBytes(ByteString value) {
                copyOnWrite();
                ((FallbackEndpoints) this.instance).addOverseasBytes(value);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FallbackEndpoints();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0002\0\u0001\u021a\u0002\u021a", new Object[]{"domestic_", "overseas_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FallbackEndpoints> parser = PARSER;
                    if (parser == null) {
                        synchronized (FallbackEndpoints.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static FallbackEndpoints getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FallbackEndpoints> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FallbackEndpointsOrBuilder extends AdminGroupMessageOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getDomestic(int i);

        ByteString getDomesticBytes(int i);

        int getDomesticCount();

        List<String> getDomesticList();

        String getOverseas(int i);

        ByteString getOverseasBytes(int i);

        int getOverseasCount();

        List<String> getOverseasList();

        @Override
        boolean isInitialized();
    }

    public static final class NavigationConfig extends GeneratedMessageLite<NavigationConfig, NavigationConfig.Builder> implements NavigationConfigOrBuilder {
        public static final int CACHE_DURATION_FIELD_NUMBER = 5;
        public static final int CONNECT_TIMEOUT_FIELD_NUMBER = 1;
        private static final NavigationConfig DEFAULT_INSTANCE = new NavigationConfig();
        public static final int ENABLE_NETWORK_DETECT_FIELD_NUMBER = 6;
        public static final int LOGAN_URLS_FIELD_NUMBER = 8;
        public static final int MAX_RETRY_COUNT_FIELD_NUMBER = 3;
        private static volatile Parser<NavigationConfig> PARSER = null;
        public static final int RACE_TIMEOUT_FIELD_NUMBER = 4;
        public static final int READ_TIMEOUT_FIELD_NUMBER = 2;
        public static final int SENTRY_URLS_FIELD_NUMBER = 7;
        private int cacheDuration_;
        private int connectTimeout_;
        private boolean enableNetworkDetect_;
        private Internal.ProtobufList<String> loganUrls_ = GeneratedMessageLite.emptyProtobufList();
        private int maxRetryCount_;
        private int raceTimeout_;
        private int readTimeout_;
        private Internal.ProtobufList<String> sentryUrls_ = GeneratedMessageLite.emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(NavigationConfig.class, DEFAULT_INSTANCE);
        }

        private NavigationConfig() {
        }

        @Override
        public int getConnectTimeout() {
            return this.connectTimeout_;
        }

        private void setConnectTimeout(int value) {
            this.connectTimeout_ = value;
        }

        private void clearConnectTimeout() {
            this.connectTimeout_ = 0;
        }

        @Override
        public int getReadTimeout() {
            return this.readTimeout_;
        }

        private void setReadTimeout(int value) {
            this.readTimeout_ = value;
        }

        private void clearReadTimeout() {
            this.readTimeout_ = 0;
        }

        @Override
        public int getMaxRetryCount() {
            return this.maxRetryCount_;
        }

        private void setMaxRetryCount(int value) {
            this.maxRetryCount_ = value;
        }

        private void clearMaxRetryCount() {
            this.maxRetryCount_ = 0;
        }

        @Override
        public int getRaceTimeout() {
            return this.raceTimeout_;
        }

        private void setRaceTimeout(int value) {
            this.raceTimeout_ = value;
        }

        private void clearRaceTimeout() {
            this.raceTimeout_ = 0;
        }

        @Override
        public int getCacheDuration() {
            return this.cacheDuration_;
        }

        private void setCacheDuration(int value) {
            this.cacheDuration_ = value;
        }

        private void clearCacheDuration() {
            this.cacheDuration_ = 0;
        }

        @Override
        public boolean getEnableNetworkDetect() {
            return this.enableNetworkDetect_;
        }

        private void setEnableNetworkDetect(boolean value) {
            this.enableNetworkDetect_ = value;
        }

        private void clearEnableNetworkDetect() {
            this.enableNetworkDetect_ = false;
        }

        @Override
        public List<String> getSentryUrlsList() {
            return this.sentryUrls_;
        }

        @Override
        public int getSentryUrlsCount() {
            return this.sentryUrls_.size();
        }

        @Override
        public String getSentryUrls(int index) {
            return this.sentryUrls_.get(index);
        }

        @Override
        public ByteString getSentryUrlsBytes(int index) {
            return ByteString.copyFromUtf8(this.sentryUrls_.get(index));
        }

        private void ensureSentryUrlsIsMutable() {
            Internal.ProtobufList<String> tmp = this.sentryUrls_;
            if (!tmp.isModifiable()) {
                this.sentryUrls_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setSentryUrls(int index, String value) {
            value.getClass();
            ensureSentryUrlsIsMutable();
            this.sentryUrls_.set(index, value);
        }

        private void addSentryUrls(String value) {
            value.getClass();
            ensureSentryUrlsIsMutable();
            this.sentryUrls_.add(value);
        }

        private void addAllSentryUrls(Iterable<String> values) {
            ensureSentryUrlsIsMutable();
            AbstractMessageLite.addAll(values, this.sentryUrls_);
        }

        private void clearSentryUrls() {
            this.sentryUrls_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addSentryUrlsBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureSentryUrlsIsMutable();
            this.sentryUrls_.add(value.toStringUtf8());
        }

        @Override
        public List<String> getLoganUrlsList() {
            return this.loganUrls_;
        }

        @Override
        public int getLoganUrlsCount() {
            return this.loganUrls_.size();
        }

        @Override
        public String getLoganUrls(int index) {
            return this.loganUrls_.get(index);
        }

        @Override
        public ByteString getLoganUrlsBytes(int index) {
            return ByteString.copyFromUtf8(this.loganUrls_.get(index));
        }

        private void ensureLoganUrlsIsMutable() {
            Internal.ProtobufList<String> tmp = this.loganUrls_;
            if (!tmp.isModifiable()) {
                this.loganUrls_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setLoganUrls(int index, String value) {
            value.getClass();
            ensureLoganUrlsIsMutable();
            this.loganUrls_.set(index, value);
        }

        private void addLoganUrls(String value) {
            value.getClass();
            ensureLoganUrlsIsMutable();
            this.loganUrls_.add(value);
        }

        private void addAllLoganUrls(Iterable<String> values) {
            ensureLoganUrlsIsMutable();
            AbstractMessageLite.addAll(values, this.loganUrls_);
        }

        private void clearLoganUrls() {
            this.loganUrls_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addLoganUrlsBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureLoganUrlsIsMutable();
            this.loganUrls_.add(value.toStringUtf8());
        }

        public static NavigationConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavigationConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavigationConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavigationConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavigationConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavigationConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavigationConfig parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavigationConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavigationConfig parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NavigationConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavigationConfig parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavigationConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NavigationConfig prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<NavigationConfig, Builder> implements NavigationConfigOrBuilder {
            private Builder() {
                super(NavigationConfig.DEFAULT_INSTANCE);
            }

            @Override
            public int getConnectTimeout() {
                return ((NavigationConfig) this.instance).getConnectTimeout();
            }

            public Builder setConnectTimeout(int value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).setConnectTimeout(value);
                return this;
            }

            public Builder clearConnectTimeout() {
                copyOnWrite();
                ((NavigationConfig) this.instance).clearConnectTimeout();
                return this;
            }

            @Override
            public int getReadTimeout() {
                return ((NavigationConfig) this.instance).getReadTimeout();
            }

            public Builder setReadTimeout(int value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).setReadTimeout(value);
                return this;
            }

            public Builder clearReadTimeout() {
                copyOnWrite();
                ((NavigationConfig) this.instance).clearReadTimeout();
                return this;
            }

            @Override
            public int getMaxRetryCount() {
                return ((NavigationConfig) this.instance).getMaxRetryCount();
            }

            public Builder setMaxRetryCount(int value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).setMaxRetryCount(value);
                return this;
            }

            public Builder clearMaxRetryCount() {
                copyOnWrite();
                ((NavigationConfig) this.instance).clearMaxRetryCount();
                return this;
            }

            @Override
            public int getRaceTimeout() {
                return ((NavigationConfig) this.instance).getRaceTimeout();
            }

            public Builder setRaceTimeout(int value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).setRaceTimeout(value);
                return this;
            }

            public Builder clearRaceTimeout() {
                copyOnWrite();
                ((NavigationConfig) this.instance).clearRaceTimeout();
                return this;
            }

            @Override
            public int getCacheDuration() {
                return ((NavigationConfig) this.instance).getCacheDuration();
            }

            public Builder setCacheDuration(int value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).setCacheDuration(value);
                return this;
            }

            public Builder clearCacheDuration() {
                copyOnWrite();
                ((NavigationConfig) this.instance).clearCacheDuration();
                return this;
            }

            @Override
            public boolean getEnableNetworkDetect() {
                return ((NavigationConfig) this.instance).getEnableNetworkDetect();
            }

            public Builder setEnableNetworkDetect(boolean value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).setEnableNetworkDetect(value);
                return this;
            }

            public Builder clearEnableNetworkDetect() {
                copyOnWrite();
                ((NavigationConfig) this.instance).clearEnableNetworkDetect();
                return this;
            }

            @Override
            public List<String> getSentryUrlsList() {
                return Collections.unmodifiableList(((NavigationConfig) this.instance).getSentryUrlsList());
            }

            @Override
            public int getSentryUrlsCount() {
                return ((NavigationConfig) this.instance).getSentryUrlsCount();
            }

            @Override
            public String getSentryUrls(int index) {
                return ((NavigationConfig) this.instance).getSentryUrls(index);
            }

            @Override
            public ByteString getSentryUrlsBytes(int index) {
                return ((NavigationConfig) this.instance).getSentryUrlsBytes(index);
            }

            public Builder setSentryUrls(int index, String value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).setSentryUrls(index, value);
                return this;
            }

            public Builder addSentryUrls(String value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).addSentryUrls(value);
                return this;
            }

            public Builder addAllSentryUrls(Iterable<String> values) {
                copyOnWrite();
                ((NavigationConfig) this.instance).addAllSentryUrls(values);
                return this;
            }

            public Builder clearSentryUrls() {
                copyOnWrite();
                ((NavigationConfig) this.instance).clearSentryUrls();
                return this;
            }

            public Builder addSentryUrlsBytes(ByteString value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).addSentryUrlsBytes(value);
                return this;
            }

            @Override
            public List<String> getLoganUrlsList() {
                return Collections.unmodifiableList(((NavigationConfig) this.instance).getLoganUrlsList());
            }

            @Override
            public int getLoganUrlsCount() {
                return ((NavigationConfig) this.instance).getLoganUrlsCount();
            }

            @Override
            public String getLoganUrls(int index) {
                return ((NavigationConfig) this.instance).getLoganUrls(index);
            }

            @Override
            public ByteString getLoganUrlsBytes(int index) {
                return ((NavigationConfig) this.instance).getLoganUrlsBytes(index);
            }

            public Builder setLoganUrls(int index, String value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).setLoganUrls(index, value);
                return this;
            }

            public Builder addLoganUrls(String value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).addLoganUrls(value);
                return this;
            }

            public Builder addAllLoganUrls(Iterable<String> values) {
                copyOnWrite();
                ((NavigationConfig) this.instance).addAllLoganUrls(values);
                return this;
            }

            public Builder clearLoganUrls() {
                copyOnWrite();
                ((NavigationConfig) this.instance).clearLoganUrls();
                return this;
            }

            public Builder addLoganUrlsBytes(ByteString value) {
                copyOnWrite();
                ((NavigationConfig) this.instance).addLoganUrlsBytes(value);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NavigationConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\u0002\0\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0007\u0007\u021a\b\u021a", new Object[]{"connectTimeout_", "readTimeout_", "maxRetryCount_", "raceTimeout_", "cacheDuration_", "enableNetworkDetect_", "sentryUrls_", "loganUrls_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<NavigationConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (NavigationConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static NavigationConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NavigationConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface NavigationConfigOrBuilder extends AdminGroupMessageOrBuilder {
        int getCacheDuration();

        int getConnectTimeout();

        @Override
        MessageLite getDefaultInstanceForType();

        boolean getEnableNetworkDetect();

        String getLoganUrls(int i);

        ByteString getLoganUrlsBytes(int i);

        int getLoganUrlsCount();

        List<String> getLoganUrlsList();

        int getMaxRetryCount();

        int getRaceTimeout();

        int getReadTimeout();

        String getSentryUrls(int i);

        ByteString getSentryUrlsBytes(int i);

        int getSentryUrlsCount();

        List<String> getSentryUrlsList();

        @Override
        boolean isInitialized();
    }

    public static final class NavigationMeta extends GeneratedMessageLite<NavigationMeta, NavigationMeta.Builder> implements NavigationMetaOrBuilder {
        public static final int CONFIG_FIELD_NUMBER = 2;
        private static final NavigationMeta DEFAULT_INSTANCE = new NavigationMeta();
        public static final int NAV_VERSION_FIELD_NUMBER = 1;
        public static final int NEXT_UPDATE_TIME_FIELD_NUMBER = 3;
        private static volatile Parser<NavigationMeta> PARSER = null;
        public static final int TRACE_ID_FIELD_NUMBER = 4;
        private NavigationConfig config_;
        private long nextUpdateTime_;
        private String navVersion_ = "";
        private String traceId_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(NavigationMeta.class, DEFAULT_INSTANCE);
        }

        private NavigationMeta() {
        }

        @Override
        public String getNavVersion() {
            return this.navVersion_;
        }

        @Override
        public ByteString getNavVersionBytes() {
            return ByteString.copyFromUtf8(this.navVersion_);
        }

        private void setNavVersion(String value) {
            value.getClass();
            this.navVersion_ = value;
        }

        private void setNavVersionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.navVersion_ = value.toStringUtf8();
        }

        private void clearNavVersion() {
            this.navVersion_ = getDefaultInstance().getNavVersion();
        }

        @Override
        public boolean hasConfig() {
            return this.config_ != null;
        }

        @Override
        public NavigationConfig getConfig() {
            NavigationConfig navigationConfig = this.config_;
            return navigationConfig == null ? NavigationConfig.getDefaultInstance() : navigationConfig;
        }

        private void setConfig(NavigationConfig value) {
            value.getClass();
            this.config_ = value;
        }

        private void mergeConfig(NavigationConfig value) {
            value.getClass();
            NavigationConfig navigationConfig = this.config_;
            if (navigationConfig == null || navigationConfig == NavigationConfig.getDefaultInstance()) {
                this.config_ = value;
            } else {
                this.config_ = NavigationConfig.newBuilder(this.config_).mergeFrom(value).buildPartial();
            }
        }

        private void clearConfig() {
            this.config_ = null;
        }

        @Override
        public long getNextUpdateTime() {
            return this.nextUpdateTime_;
        }

        private void setNextUpdateTime(long value) {
            this.nextUpdateTime_ = value;
        }

        private void clearNextUpdateTime() {
            this.nextUpdateTime_ = 0;
        }

        @Override
        public String getTraceId() {
            return this.traceId_;
        }

        @Override
        public ByteString getTraceIdBytes() {
            return ByteString.copyFromUtf8(this.traceId_);
        }

        private void setTraceId(String value) {
            value.getClass();
            this.traceId_ = value;
        }

        private void setTraceIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.traceId_ = value.toStringUtf8();
        }

        private void clearTraceId() {
            this.traceId_ = getDefaultInstance().getTraceId();
        }

        public static NavigationMeta parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavigationMeta parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavigationMeta parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavigationMeta parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavigationMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NavigationMeta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavigationMeta parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavigationMeta parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavigationMeta parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NavigationMeta parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavigationMeta parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NavigationMeta parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NavigationMeta prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<NavigationMeta, Builder> implements NavigationMetaOrBuilder {
            private Builder() {
                super(NavigationMeta.DEFAULT_INSTANCE);
            }

            @Override
            public String getNavVersion() {
                return ((NavigationMeta) this.instance).getNavVersion();
            }

            @Override
            public ByteString getNavVersionBytes() {
                return ((NavigationMeta) this.instance).getNavVersionBytes();
            }

            public Builder setNavVersion(String value) {
                copyOnWrite();
                ((NavigationMeta) this.instance).setNavVersion(value);
                return this;
            }

            public Builder setNavVersionBytes(ByteString value) {
                copyOnWrite();
                ((NavigationMeta) this.instance).setNavVersionBytes(value);
                return this;
            }

            public Builder clearNavVersion() {
                copyOnWrite();
                ((NavigationMeta) this.instance).clearNavVersion();
                return this;
            }

            @Override
            public boolean hasConfig() {
                return ((NavigationMeta) this.instance).hasConfig();
            }

            @Override
            public NavigationConfig getConfig() {
                return ((NavigationMeta) this.instance).getConfig();
            }

            public Builder setConfig(NavigationConfig value) {
                copyOnWrite();
                ((NavigationMeta) this.instance).setConfig(value);
                return this;
            }

            public Builder setConfig(NavigationConfig.Builder builderForValue) {
                copyOnWrite();
                ((NavigationMeta) this.instance).setConfig(builderForValue.build());
                return this;
            }

            public Builder mergeConfig(NavigationConfig value) {
                copyOnWrite();
                ((NavigationMeta) this.instance).mergeConfig(value);
                return this;
            }

            public Builder clearConfig() {
                copyOnWrite();
                ((NavigationMeta) this.instance).clearConfig();
                return this;
            }

            @Override
            public long getNextUpdateTime() {
                return ((NavigationMeta) this.instance).getNextUpdateTime();
            }

            public Builder setNextUpdateTime(long value) {
                copyOnWrite();
                ((NavigationMeta) this.instance).setNextUpdateTime(value);
                return this;
            }

            public Builder clearNextUpdateTime() {
                copyOnWrite();
                ((NavigationMeta) this.instance).clearNextUpdateTime();
                return this;
            }

            @Override
            public String getTraceId() {
                return ((NavigationMeta) this.instance).getTraceId();
            }

            @Override
            public ByteString getTraceIdBytes() {
                return ((NavigationMeta) this.instance).getTraceIdBytes();
            }

            public Builder setTraceId(String value) {
                copyOnWrite();
                ((NavigationMeta) this.instance).setTraceId(value);
                return this;
            }

            public Builder setTraceIdBytes(ByteString value) {
                copyOnWrite();
                ((NavigationMeta) this.instance).setTraceIdBytes(value);
                return this;
            }

            public Builder clearTraceId() {
                copyOnWrite();
                ((NavigationMeta) this.instance).clearTraceId();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NavigationMeta();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\t\u0003\u0002\u0004\u0208", new Object[]{"navVersion_", "config_", "nextUpdateTime_", "traceId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<NavigationMeta> parser = PARSER;
                    if (parser == null) {
                        synchronized (NavigationMeta.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static NavigationMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NavigationMeta> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface NavigationMetaOrBuilder extends AdminGroupMessageOrBuilder {
        NavigationConfig getConfig();

        @Override
        MessageLite getDefaultInstanceForType();

        String getNavVersion();

        ByteString getNavVersionBytes();

        long getNextUpdateTime();

        String getTraceId();

        ByteString getTraceIdBytes();

        boolean hasConfig();

        @Override
        boolean isInitialized();
    }
}
