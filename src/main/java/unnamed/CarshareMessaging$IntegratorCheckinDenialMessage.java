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
 * Protobuf type {@code IntegratorCheckinDenialMessage}
 */
public final class CarshareMessaging$IntegratorCheckinDenialMessage extends
        GeneratedMessageLite<CarshareMessaging$IntegratorCheckinDenialMessage,
                CarshareMessaging$IntegratorCheckinDenialMessage.Builder> implements
        MessageLiteOrBuilder {
    private CarshareMessaging$IntegratorCheckinDenialMessage() {
    }
    public static final int PUBLIC_KEY_HASH_FIELD_NUMBER = 1;
    private ByteString publicKeyHash_ = ByteString.EMPTY;
    /**
     * <code>bytes public_key_hash = 1;</code>
     * @return The publicKeyHash.
     */
    public ByteString getPublicKeyHash() {
        return publicKeyHash_;
    }
    /**
     * <code>bytes public_key_hash = 1;</code>
     * @param value The publicKeyHash to set.
     */
    private void setPublicKeyHash(ByteString value) {
        value.getClass();

        publicKeyHash_ = value;
    }
    /**
     * <code>bytes public_key_hash = 1;</code>
     */
    private void clearPublicKeyHash() {

        publicKeyHash_ = getDefaultInstance().getPublicKeyHash();
    }

    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CarshareMessaging$IntegratorCheckinDenialMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CarshareMessaging$IntegratorCheckinDenialMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CarshareMessaging$IntegratorCheckinDenialMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CarshareMessaging$IntegratorCheckinDenialMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code IntegratorCheckinDenialMessage}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CarshareMessaging$IntegratorCheckinDenialMessage, Builder> implements
            MessageLiteOrBuilder {
        // Construct using CarshareMessaging$IntegratorCheckinDenialMessage.newBuilder()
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
                return new CarshareMessaging$IntegratorCheckinDenialMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "publicKeyHash_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CarshareMessaging$IntegratorCheckinDenialMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$IntegratorCheckinDenialMessage.class) {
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


    private static final CarshareMessaging$IntegratorCheckinDenialMessage DEFAULT_INSTANCE;
    static {
        CarshareMessaging$IntegratorCheckinDenialMessage defaultInstance = new CarshareMessaging$IntegratorCheckinDenialMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                CarshareMessaging$IntegratorCheckinDenialMessage.class, defaultInstance);
    }

    public static CarshareMessaging$IntegratorCheckinDenialMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarshareMessaging$IntegratorCheckinDenialMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile com.google.protobuf.Parser<CarshareMessaging$IntegratorCheckinDenialMessage> PARSER;


}
