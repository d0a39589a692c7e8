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
import java.util.Objects;

public final class CarshareMessaging$CarsharePublicKeyMessage
    extends GeneratedMessageLite<
        CarshareMessaging$CarsharePublicKeyMessage, CarshareMessaging$CarsharePublicKeyMessage.CarsharePublicKeyMessageBuilder>
    implements MessageLiteOrBuilder {
    private CarshareMessaging$CarsharePublicKeyMessage() {
        this.publicModulus1_ = ByteString.EMPTY;
        this.publicModulus2_ = ByteString.EMPTY;
        this.tenant_ = ByteString.EMPTY;
        this.iss_ = ByteString.EMPTY;
    }

    private void clearIss() {
        this.iss_ = getDefaultInstance().getIss();
    }

    private void clearPublicModulus1() {
        this.publicModulus1_ = getDefaultInstance().getPublicModulus1();
    }

    private void clearPublicModulus2() {
        this.publicModulus2_ = getDefaultInstance().getPublicModulus2();
    }

    private void clearRotationTimestamp() {

        this.rotationTimestamp_ = 0L;
    }

    private void clearTenant() {
        this.tenant_ = getDefaultInstance().getTenant();
    }

    public static CarshareMessaging$CarsharePublicKeyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CarshareMessaging$CarsharePublicKeyMessage.CarsharePublicKeyMessageBuilder newBuilder() {
        return (CarshareMessaging$CarsharePublicKeyMessage.CarsharePublicKeyMessageBuilder)
                DEFAULT_INSTANCE.createBuilder();
    }

    public static CarshareMessaging$CarsharePublicKeyMessage.CarsharePublicKeyMessageBuilder newBuilder(
            CarshareMessaging$CarsharePublicKeyMessage message) {
        return DEFAULT_INSTANCE.createBuilder(message);
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseDelimitedFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<CarshareMessaging$CarsharePublicKeyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CarshareMessaging$CarsharePublicKeyMessage();
            }
            case NEW_BUILDER: {
                return new CarshareMessaging$CarsharePublicKeyMessage.CarsharePublicKeyMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "rotationTimestamp_",
                        "publicModulus1_",
                        "publicModulus2_",
                        "tenant_",
                        "iss_",
                };
                java.lang.String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0003\u0002" +
                                "\n" +
                                "\u0003\n" +
                                "\u0004\n" +
                                "\u0005\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CarshareMessaging$CarsharePublicKeyMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$CarsharePublicKeyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CarshareMessaging$CarsharePublicKeyMessage>(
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

    public static final int ROTATION_TIMESTAMP_FIELD_NUMBER = 1;

    public static final int PUBLIC_MODULUS_1_FIELD_NUMBER = 2;

    public static final int PUBLIC_MODULUS_2_FIELD_NUMBER = 3;

    public static final int TENANT_FIELD_NUMBER = 4;

    public long getRotationTimestamp() {
        return rotationTimestamp_;
    }

    public ByteString getPublicModulus1() {
        return publicModulus1_;
    }

    private void setRotationTimestamp(long value) {

        rotationTimestamp_ = value;
    }

    public ByteString getPublicModulus2() {
        return publicModulus2_;
    }

    private void setPublicModulus1(ByteString value) {
        Objects.requireNonNull(value);

        publicModulus1_ = value;
    }

    public ByteString getTenant() {
        return tenant_;
    }

    private void setPublicModulus2(ByteString value) {
        Objects.requireNonNull(value);

        publicModulus2_ = value;
    }

    private void setTenant(ByteString value) {
        Objects.requireNonNull(value);

        tenant_ = value;
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public ByteString getIss() {
        return iss_;
    }

    private void setIss(ByteString value) {
        Objects.requireNonNull(value);

        iss_ = value;
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CarshareMessaging$CarsharePublicKeyMessage parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$CarsharePublicKeyMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private static final CarshareMessaging$CarsharePublicKeyMessage DEFAULT_INSTANCE;

    static {
        CarshareMessaging$CarsharePublicKeyMessage defaultInstance = new CarshareMessaging$CarsharePublicKeyMessage();
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$CarsharePublicKeyMessage.class, defaultInstance);

        DEFAULT_INSTANCE = defaultInstance;
    }

    public static final int ISS_FIELD_NUMBER = 5;

    private long rotationTimestamp_;
    private ByteString publicModulus1_;
    private ByteString publicModulus2_;
    private ByteString tenant_;
    private ByteString iss_;
    private static volatile Parser<CarshareMessaging$CarsharePublicKeyMessage> PARSER;

    public static final class CarsharePublicKeyMessageBuilder
            extends GeneratedMessageLite.Builder<
            CarshareMessaging$CarsharePublicKeyMessage, CarshareMessaging$CarsharePublicKeyMessage.CarsharePublicKeyMessageBuilder>
            implements MessageLiteOrBuilder {
        private CarsharePublicKeyMessageBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
