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

public final class CarshareMessaging$KeylessData extends GeneratedMessageLite<CarshareMessaging$KeylessData, CarshareMessaging$KeylessData.Builder> implements MessageLiteOrBuilder {
    public static final int CHECKINATTEMPT_FIELD_NUMBER = 2;
    private static final CarshareMessaging$KeylessData DEFAULT_INSTANCE = new CarshareMessaging$KeylessData();
    private static volatile Parser<CarshareMessaging$KeylessData> PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private int messageCase_ = 0;
    private Object message_;
    private CarshareMessaging$Timestamp timestamp_;

    public enum MessageCase {
        CHECKINATTEMPT(2),
        MESSAGE_NOT_SET(0);

        private final int value;

        private MessageCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static MessageCase valueOf(int value) {
            return forNumber(value);
        }

        public static MessageCase forNumber(int value) {
            if (value == 0) {
                return MESSAGE_NOT_SET;
            }
            if (value != 2) {
                return null;
            }
            return CHECKINATTEMPT;
        }

        public int getNumber() {
            return this.value;
        }
    }

    private CarshareMessaging$KeylessData() {
    }

    public MessageCase getMessageCase() {
        return MessageCase.forNumber(this.messageCase_);
    }

    private void clearMessage() {
        this.messageCase_ = 0;
        this.message_ = null;
    }

    public boolean hasTimestamp() {
        return this.timestamp_ != null;
    }

    public CarshareMessaging$Timestamp getTimestamp() {
        CarshareMessaging$Timestamp timestamp = this.timestamp_;
        return timestamp == null ? CarshareMessaging$Timestamp.getDefaultInstance() : timestamp;
    }

    private void setTimestamp(CarshareMessaging$Timestamp value) {
        value.getClass();
        this.timestamp_ = value;
    }

    private void mergeTimestamp(CarshareMessaging$Timestamp value) {
        value.getClass();
        CarshareMessaging$Timestamp current = this.timestamp_;
        if (current == null || current == CarshareMessaging$Timestamp.getDefaultInstance()) {
            this.timestamp_ = value;
        } else {
            this.timestamp_ = CarshareMessaging$Timestamp.newBuilder(this.timestamp_).mergeFrom(value).buildPartial();
        }
    }

    private void clearTimestamp() {
        this.timestamp_ = null;
    }

    public boolean hasCheckinAttempt() {
        return this.messageCase_ == 2;
    }

    public CarshareMessaging$CheckinAttempt getCheckinAttempt() {
        return this.messageCase_ == 2 ? (CarshareMessaging$CheckinAttempt) this.message_ : CarshareMessaging$CheckinAttempt.getDefaultInstance();
    }

    private void setCheckinAttempt(CarshareMessaging$CheckinAttempt value) {
        value.getClass();
        this.message_ = value;
        this.messageCase_ = 2;
    }

    private void mergeCheckinAttempt(CarshareMessaging$CheckinAttempt value) {
        value.getClass();
        if (this.messageCase_ != 2 || this.message_ == CarshareMessaging$CheckinAttempt.getDefaultInstance()) {
            this.message_ = value;
        } else {
            this.message_ = CarshareMessaging$CheckinAttempt.newBuilder((CarshareMessaging$CheckinAttempt) this.message_).mergeFrom(value).buildPartial();
        }
        this.messageCase_ = 2;
    }

    private void clearCheckinAttempt() {
        if (this.messageCase_ == 2) {
            this.messageCase_ = 0;
            this.message_ = null;
        }
    }

    public static CarshareMessaging$KeylessData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CarshareMessaging$KeylessData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CarshareMessaging$KeylessData parseFrom(ByteString source) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source);
    }

    public static CarshareMessaging$KeylessData parseFrom(ByteString source, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source, extensionRegistry);
    }

    public static CarshareMessaging$KeylessData parseFrom(CodedInputStream source) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source);
    }

    public static CarshareMessaging$KeylessData parseFrom(CodedInputStream source, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source, extensionRegistry);
    }

    public static CarshareMessaging$KeylessData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$KeylessData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$KeylessData parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$KeylessData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$KeylessData parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$KeylessData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CarshareMessaging$KeylessData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CarshareMessaging$KeylessData, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CarshareMessaging$KeylessData.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$KeylessData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002<\u0000", new Object[]{"message_", "messageCase_", "timestamp_", CarshareMessaging$CheckinAttempt.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CarshareMessaging$KeylessData> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$KeylessData.class) {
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
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$KeylessData.class, DEFAULT_INSTANCE);
    }

    public static CarshareMessaging$KeylessData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarshareMessaging$KeylessData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
