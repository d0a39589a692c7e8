package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class CarshareMessaging$CardIdMessage
    extends GeneratedMessageLite<
        CarshareMessaging$CardIdMessage, CarshareMessaging$CardIdMessage.CardIdMessageBuilder>
    implements MessageOrBuilderMarkerD {
    private CarshareMessaging$CardIdMessage() {
        this.publicKeyHash_ = ByteString.EMPTY;
    }

    private void clearPublicKeyHash() {
        this.publicKeyHash_ = getDefaultInstance().getPublicKeyHash();
    }

    public static CarshareMessaging$CardIdMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CarshareMessaging$CardIdMessage.CardIdMessageBuilder newBuilder() {
        return (CarshareMessaging$CardIdMessage.CardIdMessageBuilder)
                DEFAULT_INSTANCE.createBuilder();
    }

    public static CarshareMessaging$CardIdMessage.CardIdMessageBuilder newBuilder(
            CarshareMessaging$CardIdMessage message) {
        return DEFAULT_INSTANCE.createBuilder(message);
    }

    public static CarshareMessaging$CardIdMessage parseDelimitedFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$CardIdMessage parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<CarshareMessaging$CardIdMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CarshareMessaging$CardIdMessage();
            }
            case NEW_BUILDER: {
                return new CarshareMessaging$CardIdMessage.CardIdMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "publicKeyHash_",
                };
                java.lang.String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CarshareMessaging$CardIdMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$CardIdMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CarshareMessaging$CardIdMessage>(
                                             DEFAULT_INSTANCE);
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

    public static final int PUBLIC_KEY_HASH_FIELD_NUMBER = 1;

    public static CarshareMessaging$CardIdMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$CardIdMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$CardIdMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$CardIdMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public ByteString getPublicKeyHash() {
        return publicKeyHash_;
    }

    public static CarshareMessaging$CardIdMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$CardIdMessage parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CarshareMessaging$CardIdMessage parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CarshareMessaging$CardIdMessage parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$CardIdMessage parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$CardIdMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void setPublicKeyHash(ByteString value) {
        Objects.requireNonNull(value);

        publicKeyHash_ = value;
    }

    private static final CarshareMessaging$CardIdMessage DEFAULT_INSTANCE;

    static {
        CarshareMessaging$CardIdMessage defaultInstance = new CarshareMessaging$CardIdMessage();
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$CardIdMessage.class, defaultInstance);

        DEFAULT_INSTANCE = defaultInstance;
    }

    private ByteString publicKeyHash_;
    private static volatile Parser<CarshareMessaging$CardIdMessage> PARSER;

    public static final class CardIdMessageBuilder
            extends GeneratedMessageLite.Builder<
            CarshareMessaging$CardIdMessage, CarshareMessaging$CardIdMessage.CardIdMessageBuilder>
            implements MessageOrBuilderMarkerD {
        private CardIdMessageBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
