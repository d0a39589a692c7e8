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

public final class CarshareMessaging$AppToDeviceMessage extends GeneratedMessageLite<CarshareMessaging$AppToDeviceMessage, CarshareMessaging$AppToDeviceMessage.AppToDeviceMessageBuilder> implements MessageLiteOrBuilder {
    public static final int COMMAND_FIELD_NUMBER = 1;
    private static final CarshareMessaging$AppToDeviceMessage DEFAULT_INSTANCE;
    private static volatile Parser<CarshareMessaging$AppToDeviceMessage> PARSER = null;
    private Object message_;
    private int messageCase_ = 0;

    public static final class AppToDeviceMessageBuilder extends GeneratedMessageLite.Builder<CarshareMessaging$AppToDeviceMessage, AppToDeviceMessageBuilder> implements MessageLiteOrBuilder {
        private AppToDeviceMessageBuilder() {
            super(CarshareMessaging$AppToDeviceMessage.DEFAULT_INSTANCE);
        }

        public AppToDeviceMessageBuilder clearCommand() {
            copyOnWrite();
            this.instance.clearCommand();
            return this;
        }

        public AppToDeviceMessageBuilder clearMessage() {
            copyOnWrite();
            this.instance.clearMessage();
            return this;
        }

        public AppToDeviceMessageBuilder mergeCommand(CarshareMessaging$DeviceCommandMessage value) {
            copyOnWrite();
            this.instance.mergeCommand(value);
            return this;
        }

        public AppToDeviceMessageBuilder setCommand(CarshareMessaging$DeviceCommandMessage value) {
            copyOnWrite();
            this.instance.setCommand(value);
            return this;
        }
    }

    public enum MessageCase {
        COMMAND(1),
        MESSAGE_NOT_SET(0);
        
        private final int value;

        private MessageCase(int value) {
            this.value = value;
        }

        public static MessageCase forNumber(int value) {
            if (value == 0) {
                return MESSAGE_NOT_SET;
            }
            if (value != 1) {
                return null;
            }
            return COMMAND;
        }

        @Deprecated
        public static MessageCase valueOf(int value) {
            return forNumber(value);
        }

        public int getNumber() {
            return this.value;
        }
    }

    static {
        DEFAULT_INSTANCE = new CarshareMessaging$AppToDeviceMessage();
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$AppToDeviceMessage.class, DEFAULT_INSTANCE);
    }

    private CarshareMessaging$AppToDeviceMessage() {
    }

    private void clearCommand() {
        if (this.messageCase_ == 1) {
            this.messageCase_ = 0;
            this.message_ = null;
        }
    }
    
    private void clearMessage() {
        this.messageCase_ = 0;
        this.message_ = null;
    }

    public static CarshareMessaging$AppToDeviceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeCommand(CarshareMessaging$DeviceCommandMessage value) {
        value.getClass();
        if (this.messageCase_ == 1 && this.message_ != CarshareMessaging$DeviceCommandMessage.getDefaultInstance()) {
            this.message_ = CarshareMessaging$DeviceCommandMessage.newBuilder((CarshareMessaging$DeviceCommandMessage)this.message_).mergeFrom(value).buildPartial();
        } else {
            this.message_ = value;
        }
        this.messageCase_ = 1;
    }

    public static AppToDeviceMessageBuilder newBuilder() {
        return (AppToDeviceMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static AppToDeviceMessageBuilder newBuilder(CarshareMessaging$AppToDeviceMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CarshareMessaging$AppToDeviceMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$AppToDeviceMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$AppToDeviceMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<CarshareMessaging$AppToDeviceMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    
    private void setCommand(CarshareMessaging$DeviceCommandMessage value) {
        value.getClass();
        this.message_ = value;
        this.messageCase_ = 1;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CarshareMessaging$AppToDeviceMessage();
            }
            case NEW_BUILDER: {
                return new AppToDeviceMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"message_", "messageCase_", CarshareMessaging$DeviceCommandMessage.class};
                // Encoded field layout read by the protobuf runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0001\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001<\u0000", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Lazily create the shared parser with double-checked locking
                Parser<CarshareMessaging$AppToDeviceMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$AppToDeviceMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<CarshareMessaging$AppToDeviceMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public CarshareMessaging$DeviceCommandMessage getCommand() {
        if (this.messageCase_ == 1) {
            return (CarshareMessaging$DeviceCommandMessage)this.message_;
        }
        return CarshareMessaging$DeviceCommandMessage.getDefaultInstance();
    }

    public MessageCase getMessageCase() {
        return MessageCase.forNumber(this.messageCase_);
    }

    public boolean hasCommand() {
        return this.messageCase_ == 1;
    }
}
