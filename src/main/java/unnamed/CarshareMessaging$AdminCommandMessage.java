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

public final class CarshareMessaging$AdminCommandMessage extends GeneratedMessageLite<CarshareMessaging$AdminCommandMessage, CarshareMessaging$AdminCommandMessage.AdminCommandMessageBuilder> implements MessageLiteOrBuilder {
    public static final int COMMAND_FIELD_NUMBER = 1;
    private static final CarshareMessaging$AdminCommandMessage DEFAULT_INSTANCE;
    private static volatile Parser<CarshareMessaging$AdminCommandMessage> PARSER = null;
    public static final int RESERVATION_FIELD_NUMBER = 3;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private CarshareMessaging$DeviceCommandMessage command_;
    private CarshareMessaging$DeviceReservationMessage reservation_;
    private int timestamp_;

    private CarshareMessaging$AdminCommandMessage() {
    }

    public CarshareMessaging$DeviceCommandMessage getCommand() {
        CarshareMessaging$DeviceCommandMessage command = this.command_;
        return command == null ? CarshareMessaging$DeviceCommandMessage.getDefaultInstance() : command;
    }

    public boolean hasCommand() {
        return this.command_ != null;
    }

    private void setCommand(CarshareMessaging$DeviceCommandMessage command) {
        command.getClass();
        this.command_ = command;
    }

    private void clearCommand() {
        this.command_ = null;
    }

    private void mergeCommand(CarshareMessaging$DeviceCommandMessage command) {
        command.getClass();
        CarshareMessaging$DeviceCommandMessage current = this.command_;
        if (current != null && current != CarshareMessaging$DeviceCommandMessage.getDefaultInstance()) {
            this.command_ = CarshareMessaging$DeviceCommandMessage.newBuilder(this.command_).mergeFrom(command).buildPartial();
        } else {
            this.command_ = command;
        }
    }

    public int getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(int timestamp) {
        this.timestamp_ = timestamp;
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    public CarshareMessaging$DeviceReservationMessage getReservation() {
        CarshareMessaging$DeviceReservationMessage reservation = this.reservation_;
        return reservation == null ? CarshareMessaging$DeviceReservationMessage.getDefaultInstance() : reservation;
    }

    public boolean hasReservation() {
        return this.reservation_ != null;
    }

    private void setReservation(CarshareMessaging$DeviceReservationMessage reservation) {
        reservation.getClass();
        this.reservation_ = reservation;
    }

    private void clearReservation() {
        this.reservation_ = null;
    }

    private void mergeReservation(CarshareMessaging$DeviceReservationMessage reservation) {
        reservation.getClass();
        CarshareMessaging$DeviceReservationMessage current = this.reservation_;
        if (current != null && current != CarshareMessaging$DeviceReservationMessage.getDefaultInstance()) {
            this.reservation_ = CarshareMessaging$DeviceReservationMessage.newBuilder(this.reservation_).mergeFrom(reservation).buildPartial();
        } else {
            this.reservation_ = reservation;
        }
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$AdminCommandMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$AdminCommandMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$AdminCommandMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AdminCommandMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static AdminCommandMessageBuilder newBuilder(CarshareMessaging$AdminCommandMessage message) {
        return DEFAULT_INSTANCE.createBuilder(message);
    }

    public static final class AdminCommandMessageBuilder extends GeneratedMessageLite.Builder<CarshareMessaging$AdminCommandMessage, AdminCommandMessageBuilder> implements MessageLiteOrBuilder {
        private AdminCommandMessageBuilder() {
            super(CarshareMessaging$AdminCommandMessage.DEFAULT_INSTANCE);
        }
    }

    // Handles the protobuf runtime's per-message operations.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$AdminCommandMessage();
            case NEW_BUILDER:
                return new AdminCommandMessageBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] fields = {"command_", "timestamp_", "reservation_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\t\u0002\u000b\u0003\t", fields);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CarshareMessaging$AdminCommandMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$AdminCommandMessage.class) {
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
        CarshareMessaging$AdminCommandMessage message = new CarshareMessaging$AdminCommandMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$AdminCommandMessage.class, message);
    }

    public static CarshareMessaging$AdminCommandMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarshareMessaging$AdminCommandMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
