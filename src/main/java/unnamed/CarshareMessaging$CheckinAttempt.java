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

public final class CarshareMessaging$CheckinAttempt extends GeneratedMessageLite<CarshareMessaging$CheckinAttempt, CarshareMessaging$CheckinAttempt.Builder> implements MessageLiteOrBuilder {
    public static final int CARD_ID_FIELD_NUMBER = 1;
    private static final CarshareMessaging$CheckinAttempt DEFAULT_INSTANCE;
    private static volatile Parser<CarshareMessaging$CheckinAttempt> PARSER = null;
    public static final int RESERVATION_ID_FIELD_NUMBER = 2;
    public static final int SOURCE_FIELD_NUMBER = 3;
    private CarshareMessaging$CardIdMessage cardId_;
    private int source_;
    private ByteString reservationId_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<CarshareMessaging$CheckinAttempt, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CarshareMessaging$CheckinAttempt.DEFAULT_INSTANCE);
        }
    }

    static {
        CarshareMessaging$CheckinAttempt defaultInstance = new CarshareMessaging$CheckinAttempt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$CheckinAttempt.class, defaultInstance);
    }

    private CarshareMessaging$CheckinAttempt() {
    }

    private void clearCardId() {
        this.cardId_ = null;
    }

    private void clearReservationId() {
        this.reservationId_ = getDefaultInstance().getReservationId();
    }

    private void clearSource() {
        this.source_ = 0;
    }

    public static CarshareMessaging$CheckinAttempt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeCardId(CarshareMessaging$CardIdMessage cardId) {
        cardId.getClass();
        CarshareMessaging$CardIdMessage cardIdMessage = this.cardId_;
        if (cardIdMessage == null || cardIdMessage == CarshareMessaging$CardIdMessage.getDefaultInstance()) {
            this.cardId_ = cardId;
        } else {
            this.cardId_ = CarshareMessaging$CardIdMessage.newBuilder(this.cardId_).mergeFrom(cardId).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static CarshareMessaging$CheckinAttempt parseDelimitedFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<CarshareMessaging$CheckinAttempt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCardId(CarshareMessaging$CardIdMessage value) {
        value.getClass();
        this.cardId_ = value;
    }

    private void setReservationId(ByteString value) {
        value.getClass();
        this.reservationId_ = value;
    }

    private void setSource(ConnectionType value) {
        this.source_ = value.getNumber();
    }

    private void setSourceValue(int value) {
        this.source_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$CheckinAttempt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout: message, bytes and enum fields
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\n\u0003\f", new Object[]{"cardId_", "reservationId_", "source_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CarshareMessaging$CheckinAttempt> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$CheckinAttempt.class) {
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

    public CarshareMessaging$CardIdMessage getCardId() {
        CarshareMessaging$CardIdMessage cardId = this.cardId_;
        return cardId == null ? CarshareMessaging$CardIdMessage.getDefaultInstance() : cardId;
    }

    public ByteString getReservationId() {
        return this.reservationId_;
    }

    public ConnectionType getSource() {
        ConnectionType result = ConnectionType.forNumber(this.source_);
        return result == null ? ConnectionType.UNRECOGNIZED : result;
    }

    public int getSourceValue() {
        return this.source_;
    }

    public boolean hasCardId() {
        return this.cardId_ != null;
    }

    public static Builder newBuilder(CarshareMessaging$CheckinAttempt prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CarshareMessaging$CheckinAttempt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$CheckinAttempt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
