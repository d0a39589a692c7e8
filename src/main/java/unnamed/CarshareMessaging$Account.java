package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CarshareMessaging$Account extends GeneratedMessageLite<CarshareMessaging$Account, CarshareMessaging$Account.AccountBuilder> implements MessageLiteOrBuilder {
    private static final CarshareMessaging$Account DEFAULT_INSTANCE;
    public static final int PERMISSIONS_FIELD_NUMBER = 2;
    private static volatile Parser<CarshareMessaging$Account> PARSER;
    private CarshareMessaging$PermissionList permissions_;

    private CarshareMessaging$Account() {
    }

    public static final class AccountBuilder extends GeneratedMessageLite.Builder<CarshareMessaging$Account, AccountBuilder> implements MessageLiteOrBuilder {
        private AccountBuilder() {
            super(CarshareMessaging$Account.DEFAULT_INSTANCE);
        }
    }

    public CarshareMessaging$PermissionList getPermissions() {
        CarshareMessaging$PermissionList permissions = this.permissions_;
        return permissions == null ? CarshareMessaging$PermissionList.getDefaultInstance() : permissions;
    }

    public boolean hasPermissions() {
        return this.permissions_ != null;
    }

    private void setPermissions(CarshareMessaging$PermissionList permissions) {
        permissions.getClass();
        this.permissions_ = permissions;
    }

    private void clearPermissions() {
        this.permissions_ = null;
    }

    private void mergePermissions(CarshareMessaging$PermissionList permissions) {
        permissions.getClass();
        CarshareMessaging$PermissionList current = this.permissions_;
        if (current != null && current != CarshareMessaging$PermissionList.getDefaultInstance()) {
            this.permissions_ = CarshareMessaging$PermissionList.newBuilder(this.permissions_).mergeFrom(permissions).buildPartial();
        } else {
            this.permissions_ = permissions;
        }
    }

    public static CarshareMessaging$Account parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CarshareMessaging$Account parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CarshareMessaging$Account parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static CarshareMessaging$Account parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static CarshareMessaging$Account parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$Account parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$Account parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$Account parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$Account parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$Account parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$Account parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$Account parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AccountBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static AccountBuilder newBuilder(CarshareMessaging$Account account) {
        return DEFAULT_INSTANCE.createBuilder(account);
    }

    // Handles the protobuf runtime's per-message operations.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$Account();
            case NEW_BUILDER:
                return new AccountBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] fields = {"permissions_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0001\0\0\u0002\u0002\u0001\0\0\0\u0002\t", fields);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CarshareMessaging$Account> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$Account.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        CarshareMessaging$Account account = new CarshareMessaging$Account();
        DEFAULT_INSTANCE = account;
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$Account.class, account);
    }

    public static CarshareMessaging$Account getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarshareMessaging$Account> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
