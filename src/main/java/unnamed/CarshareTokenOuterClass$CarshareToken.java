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

public final class CarshareTokenOuterClass$CarshareToken extends
        GeneratedMessageLite<CarshareTokenOuterClass$CarshareToken, CarshareTokenOuterClass$CarshareToken.CarshareTokenBuilder> implements
    MessageLiteOrBuilder {

    public static final int BLE_SERVICE_UUID_FIELD_NUMBER = 1;

    private static volatile Parser<CarshareTokenOuterClass$CarshareToken> PARSER;

    private static final CarshareTokenOuterClass$CarshareToken DEFAULT_INSTANCE = new CarshareTokenOuterClass$CarshareToken();

    public static final int RESERVATION_MODULUS_HASH_FIELD_NUMBER = 3;

    public static final int RESERVATION_PRIVATE_KEY_FIELD_NUMBER = 2;

    public static final int RESERVATION_TOKEN_FIELD_NUMBER = 5;

    public static final int RESERVATION_TOKEN_SIGNATURE_FIELD_NUMBER = 6;

    public static final int TENANT_MODULUS_HASH_FIELD_NUMBER = 4;

    private String bleServiceUuid_ = "";

    private String reservationPrivateKey_ = "";

    private ByteString reservationModulusHash_ = ByteString.EMPTY;

    private ByteString tenantModulusHash_ = ByteString.EMPTY;

    private ByteString reservationToken_ = ByteString.EMPTY;

    private ByteString reservationTokenSignature_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(CarshareTokenOuterClass$CarshareToken.class, DEFAULT_INSTANCE);
    }

    private CarshareTokenOuterClass$CarshareToken() {
    }

    private void clearBleServiceUuid() {

        bleServiceUuid_ = getDefaultInstance().getBleServiceUuid();
    }

    private void clearReservationModulusHash() {

        reservationModulusHash_ = getDefaultInstance().getReservationModulusHash();
    }

    private void clearReservationPrivateKey() {

        reservationPrivateKey_ = getDefaultInstance().getReservationPrivateKey();
    }

    private void clearReservationToken() {

        reservationToken_ = getDefaultInstance().getReservationToken();
    }

    private void clearReservationTokenSignature() {

        reservationTokenSignature_ = getDefaultInstance().getReservationTokenSignature();
    }

    private void clearTenantModulusHash() {

        tenantModulusHash_ = getDefaultInstance().getTenantModulusHash();
    }

    public static CarshareTokenOuterClass$CarshareToken getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CarshareTokenOuterClass$CarshareToken.CarshareTokenBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static CarshareTokenOuterClass$CarshareToken parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<CarshareTokenOuterClass$CarshareToken> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBleServiceUuid(
            String value) {
        Objects.requireNonNull(value);

        bleServiceUuid_ = value;
    }

    private void setBleServiceUuidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        bleServiceUuid_ = value.toStringUtf8();
    }

    private void setReservationModulusHash(ByteString value) {
        Objects.requireNonNull(value);

        reservationModulusHash_ = value;
    }

    private void setReservationPrivateKey(
            String value) {
        Objects.requireNonNull(value);

        reservationPrivateKey_ = value;
    }

    private void setReservationPrivateKeyBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        reservationPrivateKey_ = value.toStringUtf8();
    }

    private void setReservationToken(ByteString value) {
        Objects.requireNonNull(value);

        reservationToken_ = value;
    }

    private void setReservationTokenSignature(ByteString value) {
        Objects.requireNonNull(value);

        reservationTokenSignature_ = value;
    }

    private void setTenantModulusHash(ByteString value) {
        Objects.requireNonNull(value);

        tenantModulusHash_ = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0,
                                                     Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareTokenOuterClass$CarshareToken();
            case NEW_BUILDER:
                return new CarshareTokenOuterClass$CarshareToken.CarshareTokenBuilder();
            case BUILD_MESSAGE_INFO:
            {
                Object[] objects = new Object[] {
                        "bleServiceUuid_",
                        "reservationPrivateKey_",
                        "reservationModulusHash_",
                        "tenantModulusHash_",
                        "reservationToken_",
                        "reservationTokenSignature_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\n\u0004\n\u0005\n\u0006\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }

                case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CarshareTokenOuterClass$CarshareToken> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (CarshareTokenOuterClass$CarshareToken.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<CarshareTokenOuterClass$CarshareToken>(DEFAULT_INSTANCE);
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

    public String getBleServiceUuid() {
        return bleServiceUuid_;
    }

    public ByteString getBleServiceUuidBytes() {
        return ByteString.copyFromUtf8(bleServiceUuid_);
    }

    public ByteString getReservationModulusHash() {
        return reservationModulusHash_;
    }

    public String getReservationPrivateKey() {
        return reservationPrivateKey_;
    }

    public ByteString getReservationPrivateKeyBytes() {
        return ByteString.copyFromUtf8(reservationPrivateKey_);
    }

    public ByteString getReservationToken() {
        return reservationToken_;
    }

    public ByteString getReservationTokenSignature() {
        return reservationTokenSignature_;
    }

    public ByteString getTenantModulusHash() {
        return tenantModulusHash_;
    }

    public static final class CarshareTokenBuilder extends
            GeneratedMessageLite.Builder<CarshareTokenOuterClass$CarshareToken, CarshareTokenBuilder> implements
                MessageLiteOrBuilder {
        private CarshareTokenBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static CarshareTokenOuterClass$CarshareToken.CarshareTokenBuilder newBuilder(CarshareTokenOuterClass$CarshareToken prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareTokenOuterClass$CarshareToken parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareTokenOuterClass$CarshareToken parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
