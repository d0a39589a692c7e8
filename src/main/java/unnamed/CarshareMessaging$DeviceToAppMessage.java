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

public final class CarshareMessaging$DeviceToAppMessage extends GeneratedMessageLite<CarshareMessaging$DeviceToAppMessage, CarshareMessaging$DeviceToAppMessage.Builder> implements MessageLiteOrBuilder {
    private static final CarshareMessaging$DeviceToAppMessage DEFAULT_INSTANCE;
    private static volatile Parser<CarshareMessaging$DeviceToAppMessage> PARSER;
    public static final int RESULT_FIELD_NUMBER = 1;
    private Object message_;
    private int messageCase_ = 0;

    public enum MessageCase {
        RESULT(1),
        MESSAGE_NOT_SET(0);
        
        private final int value;

        private MessageCase(int i) {
            this.value = i;
        }

        @Deprecated
        public static MessageCase valueOf(int i) {
            return forNumber(i);
        }

        public static MessageCase forNumber(int i) {
            if (i == 0) {
                return MESSAGE_NOT_SET;
            }
            if (i != 1) {
                return null;
            }
            return RESULT;
        }

        public int getNumber() {
            return this.value;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CarshareMessaging$DeviceToAppMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CarshareMessaging$DeviceToAppMessage.DEFAULT_INSTANCE);
        }
    }

    private CarshareMessaging$DeviceToAppMessage() {
    }

    static {
        CarshareMessaging$DeviceToAppMessage instance = new CarshareMessaging$DeviceToAppMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$DeviceToAppMessage.class, instance);
    }

    public MessageCase getMessageCase() {
        return MessageCase.forNumber(this.messageCase_);
    }

    private void clearMessage() {
        this.messageCase_ = 0;
        this.message_ = null;
    }

    public boolean hasResult() {
        return this.messageCase_ == 1;
    }

    public CarshareMessaging$ResultMessage getResult() {
        if (this.messageCase_ == 1) {
            return (CarshareMessaging$ResultMessage) this.message_;
        }
        return CarshareMessaging$ResultMessage.getDefaultInstance();
    }

    private void setResult(CarshareMessaging$ResultMessage result) {
        result.getClass();
        this.message_ = result;
        this.messageCase_ = 1;
    }

    private void mergeResult(CarshareMessaging$ResultMessage result) {
        result.getClass();
        if (this.messageCase_ != 1 || this.message_ == CarshareMessaging$ResultMessage.getDefaultInstance()) {
            this.message_ = result;
        } else {
            this.message_ = CarshareMessaging$ResultMessage.newBuilder((CarshareMessaging$ResultMessage) this.message_).mergeFrom(result).buildPartial();
        }
        this.messageCase_ = 1;
    }

    private void clearResult() {
        if (this.messageCase_ == 1) {
            this.messageCase_ = 0;
            this.message_ = null;
        }
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$DeviceToAppMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$DeviceToAppMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$DeviceToAppMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CarshareMessaging$DeviceToAppMessage message) {
        return DEFAULT_INSTANCE.createBuilder(message);
    }

    // Answers the protobuf runtime's requests for instances, builders, schema and parser.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$DeviceToAppMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"message_", "messageCase_", CarshareMessaging$ResultMessage.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0001\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001<\u0000", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$DeviceToAppMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static CarshareMessaging$DeviceToAppMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarshareMessaging$DeviceToAppMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
