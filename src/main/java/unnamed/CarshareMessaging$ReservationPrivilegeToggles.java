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

public final class CarshareMessaging$ReservationPrivilegeToggles extends GeneratedMessageLite<CarshareMessaging$ReservationPrivilegeToggles, CarshareMessaging$ReservationPrivilegeToggles.Builder> implements MessageLiteOrBuilder {
    private static final CarshareMessaging$ReservationPrivilegeToggles DEFAULT_INSTANCE = new CarshareMessaging$ReservationPrivilegeToggles();
    private static volatile Parser<CarshareMessaging$ReservationPrivilegeToggles> PARSER = null;
    public static final int PRIVILEGE_FIELD_FIELD_NUMBER = 1;
    private int privilegeField_;

    private CarshareMessaging$ReservationPrivilegeToggles() {
    }

    public int getPrivilegeField() {
        return this.privilegeField_;
    }

    private void setPrivilegeField(int value) {
        this.privilegeField_ = value;
    }

    private void clearPrivilegeField() {
        this.privilegeField_ = 0;
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(ByteString source) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(ByteString source, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source, extensionRegistry);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(CodedInputStream source) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(CodedInputStream source, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source, extensionRegistry);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CarshareMessaging$ReservationPrivilegeToggles prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CarshareMessaging$ReservationPrivilegeToggles, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CarshareMessaging$ReservationPrivilegeToggles.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$ReservationPrivilegeToggles();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0006", new Object[]{"privilegeField_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CarshareMessaging$ReservationPrivilegeToggles> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$ReservationPrivilegeToggles.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$ReservationPrivilegeToggles.class, DEFAULT_INSTANCE);
    }

    public static CarshareMessaging$ReservationPrivilegeToggles getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarshareMessaging$ReservationPrivilegeToggles> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
