package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CarshareMessaging$DeviceCommandMessage extends GeneratedMessageLite<CarshareMessaging$DeviceCommandMessage, CarshareMessaging$DeviceCommandMessage.Builder> implements MessageLiteOrBuilder {
    public static final int COMMAND_FIELD_NUMBER = 1;
    private static final CarshareMessaging$DeviceCommandMessage DEFAULT_INSTANCE;
    private static volatile Parser<CarshareMessaging$DeviceCommandMessage> PARSER;
    private int command_;

    public enum Command2 implements Internal.EnumLite {
        NO_COMMAND(0),
        LOCK(1),
        UNLOCK_DRIVER(2),
        UNLOCK_ALL(4),
        OPEN_TRUNK(8),
        CLOSE_TRUNK(16),
        LOCATE(32),
        IMMOBILIZE(64),
        MOBILIZE(128),
        PANIC_ALARM_ON(256),
        PANIC_ALARM_OFF(512),
        CHECKIN(1024),
        CHECKOUT(2048),
        OPEN_FRUNK(4096),
        REMOTE_START(8192),
        CUSTOM_OEM_1(32768),
        CUSTOM_OEM_2(65536),
        OTA_RESERVATION_RESET(131072),
        INDEFINITIVE_STARTER_ENABLE(262144),
        SECURE_CONDITIONS_CHECK(4194304),
        KEYBOX_TRAY_LOCK(8388608),
        KEYBOX_TRAY_UNLOCK(16777216),
        KEYBOX_LOCATE(33554432),
        UNRECOGNIZED(-1);
        
        public static final int CHECKIN_VALUE = 1024;
        public static final int CHECKOUT_VALUE = 2048;
        public static final int CLOSE_TRUNK_VALUE = 16;
        public static final int CUSTOM_OEM_1_VALUE = 32768;
        public static final int CUSTOM_OEM_2_VALUE = 65536;
        public static final int IMMOBILIZE_VALUE = 64;
        public static final int INDEFINITIVE_STARTER_ENABLE_VALUE = 262144;
        public static final int KEYBOX_LOCATE_VALUE = 33554432;
        public static final int KEYBOX_TRAY_LOCK_VALUE = 8388608;
        public static final int KEYBOX_TRAY_UNLOCK_VALUE = 16777216;
        public static final int LOCATE_VALUE = 32;
        public static final int LOCK_VALUE = 1;
        public static final int MOBILIZE_VALUE = 128;
        public static final int NO_COMMAND_VALUE = 0;
        public static final int OPEN_FRUNK_VALUE = 4096;
        public static final int OPEN_TRUNK_VALUE = 8;
        public static final int OTA_RESERVATION_RESET_VALUE = 131072;
        public static final int PANIC_ALARM_OFF_VALUE = 512;
        public static final int PANIC_ALARM_ON_VALUE = 256;
        public static final int REMOTE_START_VALUE = 8192;
        public static final int SECURE_CONDITIONS_CHECK_VALUE = 4194304;
        public static final int UNLOCK_ALL_VALUE = 4;
        public static final int UNLOCK_DRIVER_VALUE = 2;
        private static final Internal.EnumLiteMap<Command2> valueMap = new Internal.EnumLiteMap<Command2>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public Command2 findValueByNumber(int number) {
                return Command2.forNumber(number);
            }
        };
        private final int number;

        private static final class RangeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new RangeVerifier();

            private RangeVerifier() {
            }

            @Override // com.google.protobuf.Internal.EnumVerifier
            public boolean isInRange(int number) {
                return Command2.forNumber(number) != null;
            }
        }

        public static Command2 forNumber(int value) {
            if (value == 0) {
                return NO_COMMAND;
            }
            if (value == 1) {
                return LOCK;
            }
            if (value == 2) {
                return UNLOCK_DRIVER;
            }
            if (value == 4) {
                return UNLOCK_ALL;
            }
            if (value == 8) {
                return OPEN_TRUNK;
            }
            if (value == 16) {
                return CLOSE_TRUNK;
            }
            if (value == 32) {
                return LOCATE;
            }
            if (value == 64) {
                return IMMOBILIZE;
            }
            if (value == 128) {
                return MOBILIZE;
            }
            if (value == 256) {
                return PANIC_ALARM_ON;
            }
            if (value == 512) {
                return PANIC_ALARM_OFF;
            }
            if (value == 1024) {
                return CHECKIN;
            }
            if (value == 2048) {
                return CHECKOUT;
            }
            if (value == 4096) {
                return OPEN_FRUNK;
            }
            if (value == 8192) {
                return REMOTE_START;
            }
            if (value == 32768) {
                return CUSTOM_OEM_1;
            }
            if (value == 65536) {
                return CUSTOM_OEM_2;
            }
            if (value == 131072) {
                return OTA_RESERVATION_RESET;
            }
            if (value == 262144) {
                return INDEFINITIVE_STARTER_ENABLE;
            }
            switch (value) {
                case 4194304:
                    return SECURE_CONDITIONS_CHECK;
                case 8388608:
                    return KEYBOX_TRAY_LOCK;
                case 16777216:
                    return KEYBOX_TRAY_UNLOCK;
                case 33554432:
                    return KEYBOX_LOCATE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Command2> internalGetValueMap() {
            return valueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return RangeVerifier.INSTANCE;
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.number;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static Command2 valueOf(int value) {
            return forNumber(value);
        }

        private Command2(int value) {
            this.number = value;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CarshareMessaging$DeviceCommandMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CarshareMessaging$DeviceCommandMessage.DEFAULT_INSTANCE);
        }

        public Builder setCommand(int value) {
            copyOnWrite();
            this.instance.setCommand(value);
            return this;
        }
    }

    static {
        CarshareMessaging$DeviceCommandMessage defaultInstance = new CarshareMessaging$DeviceCommandMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$DeviceCommandMessage.class, defaultInstance);
    }

    private CarshareMessaging$DeviceCommandMessage() {
    }

    private void clearCommand() {
        this.command_ = 0;
    }

    public static CarshareMessaging$DeviceCommandMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static CarshareMessaging$DeviceCommandMessage parseDelimitedFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<CarshareMessaging$DeviceCommandMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCommand(int value) {
        this.command_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$DeviceCommandMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout: a single command field
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0006", new Object[]{"command_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CarshareMessaging$DeviceCommandMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$DeviceCommandMessage.class) {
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

    public int getCommand() {
        return this.command_;
    }

    public static Builder newBuilder(CarshareMessaging$DeviceCommandMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CarshareMessaging$DeviceCommandMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$DeviceCommandMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
