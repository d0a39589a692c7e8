package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code IntegratorCheckoutDenialMessage}
 */
public final class CarshareMessaging$IntegratorCheckoutDenialMessage extends
        GeneratedMessageLite<CarshareMessaging$IntegratorCheckoutDenialMessage,
                CarshareMessaging$IntegratorCheckoutDenialMessage.Builder> implements
        MessageLiteOrBuilder {
    private CarshareMessaging$IntegratorCheckoutDenialMessage() {
    }
    public static final int RESERVATION_ID_FIELD_NUMBER = 1;
    private ByteString reservationId_ = ByteString.EMPTY;
    /**
     * <code>bytes reservation_id = 1;</code>
     * @return The reservationId.
     */
    public ByteString getReservationId() {
        return reservationId_;
    }
    /**
     * <code>bytes reservation_id = 1;</code>
     * @param value The reservationId to set.
     */
    private void setReservationId(ByteString value) {
        value.getClass();

        reservationId_ = value;
    }
    /**
     * <code>bytes reservation_id = 1;</code>
     */
    private void clearReservationId() {

        reservationId_ = getDefaultInstance().getReservationId();
    }

    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CarshareMessaging$IntegratorCheckoutDenialMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CarshareMessaging$IntegratorCheckoutDenialMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code IntegratorCheckoutDenialMessage}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CarshareMessaging$IntegratorCheckoutDenialMessage, Builder> implements
            MessageLiteOrBuilder {
        // Construct using CarshareMessaging$IntegratorCheckoutDenialMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CarshareMessaging$IntegratorCheckoutDenialMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "reservationId_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CarshareMessaging$IntegratorCheckoutDenialMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$IntegratorCheckoutDenialMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final CarshareMessaging$IntegratorCheckoutDenialMessage DEFAULT_INSTANCE;
    static {
        CarshareMessaging$IntegratorCheckoutDenialMessage defaultInstance = new CarshareMessaging$IntegratorCheckoutDenialMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                CarshareMessaging$IntegratorCheckoutDenialMessage.class, defaultInstance);
    }

    public static CarshareMessaging$IntegratorCheckoutDenialMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarshareMessaging$IntegratorCheckoutDenialMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile com.google.protobuf.Parser<CarshareMessaging$IntegratorCheckoutDenialMessage> PARSER;


}
