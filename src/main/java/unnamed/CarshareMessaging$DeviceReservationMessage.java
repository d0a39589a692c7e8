package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CarshareMessaging$DeviceReservationMessage extends GeneratedMessageLite<CarshareMessaging$DeviceReservationMessage, CarshareMessaging$DeviceReservationMessage.Builder> implements MessageOrBuilderMarkerE {
    public static final int ACCOUNT_FIELD_NUMBER = 5;
    public static final int APP_PUBLIC_MODULUS_FIELD_NUMBER = 1;
    public static final int CARD_ID_FIELD_NUMBER = 16;
    private static final CarshareMessaging$DeviceReservationMessage DEFAULT_INSTANCE = new CarshareMessaging$DeviceReservationMessage();
    public static final int DEVICE_SERIAL_NO_FIELD_NUMBER = 13;
    public static final int END_BOOK_CONDITIONS_FIELD_NUMBER = 10;
    public static final int GRACE_PERIOD_SECONDS_FIELD_NUMBER = 8;
    public static final int ISS_FIELD_NUMBER = 15;
    public static final int KEY_EXPIRY_FIELD_NUMBER = 2;
    private static volatile Parser<CarshareMessaging$DeviceReservationMessage> PARSER = null;
    public static final int RESERVATION_END_TIME_FIELD_NUMBER = 7;
    public static final int RESERVATION_ID_FIELD_NUMBER = 3;
    public static final int RESERVATION_PRIVILEGES_FIELD_NUMBER = 12;
    public static final int RESERVATION_START_TIME_FIELD_NUMBER = 6;
    public static final int SECURE_PERIOD_SECONDS_FIELD_NUMBER = 9;
    public static final int TENANT_FIELD_NUMBER = 14;
    private CarshareMessaging$Account account_;
    private ByteString appPublicModulus_ = ByteString.EMPTY;
    private CarshareMessaging$CardIdMessage cardId_;
    private String deviceSerialNo_ = "";
    private CarshareMessaging$EndBookConditions endBookConditions_;
    private int gracePeriodSeconds_;
    private ByteString iss_ = ByteString.EMPTY;
    private long keyExpiry_;
    private long reservationEndTime_;
    private ByteString reservationId_ = ByteString.EMPTY;
    private CarshareMessaging$ReservationPrivilegeToggles reservationPrivileges_;
    private long reservationStartTime_;
    private int securePeriodSeconds_;
    private ByteString tenant_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$DeviceReservationMessage.class, DEFAULT_INSTANCE);
    }

    private CarshareMessaging$DeviceReservationMessage() {
    }

    private void clearAccount() {
        this.account_ = null;
    }

    private void clearAppPublicModulus() {
        this.appPublicModulus_ = getDefaultInstance().getAppPublicModulus();
    }

    private void clearCardId() {
        this.cardId_ = null;
    }

    private void clearDeviceSerialNo() {
        this.deviceSerialNo_ = getDefaultInstance().getDeviceSerialNo();
    }

    private void clearEndBookConditions() {
        this.endBookConditions_ = null;
    }

    private void clearGracePeriodSeconds() {
        this.gracePeriodSeconds_ = 0;
    }

    private void clearIss() {
        this.iss_ = getDefaultInstance().getIss();
    }

    private void clearKeyExpiry() {
        this.keyExpiry_ = 0;
    }

    private void clearReservationEndTime() {
        this.reservationEndTime_ = 0;
    }

    private void clearReservationId() {
        this.reservationId_ = getDefaultInstance().getReservationId();
    }

    private void clearReservationPrivileges() {
        this.reservationPrivileges_ = null;
    }

    private void clearReservationStartTime() {
        this.reservationStartTime_ = 0;
    }

    private void clearSecurePeriodSeconds() {
        this.securePeriodSeconds_ = 0;
    }

    private void clearTenant() {
        this.tenant_ = getDefaultInstance().getTenant();
    }

    public static CarshareMessaging$DeviceReservationMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAccount(CarshareMessaging$Account value) {
        value.getClass();
        CarshareMessaging$Account current = this.account_;
        if (current == null || current == CarshareMessaging$Account.getDefaultInstance()) {
            this.account_ = value;
        } else {
            this.account_ = CarshareMessaging$Account.newBuilder(this.account_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeCardId(CarshareMessaging$CardIdMessage value) {
        value.getClass();
        CarshareMessaging$CardIdMessage current = this.cardId_;
        if (current == null || current == CarshareMessaging$CardIdMessage.getDefaultInstance()) {
            this.cardId_ = value;
        } else {
            this.cardId_ = CarshareMessaging$CardIdMessage.newBuilder(this.cardId_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeEndBookConditions(CarshareMessaging$EndBookConditions value) {
        value.getClass();
        CarshareMessaging$EndBookConditions current = this.endBookConditions_;
        if (current == null || current == CarshareMessaging$EndBookConditions.getDefaultInstance()) {
            this.endBookConditions_ = value;
        } else {
            this.endBookConditions_ = CarshareMessaging$EndBookConditions.newBuilder(this.endBookConditions_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeReservationPrivileges(CarshareMessaging$ReservationPrivilegeToggles value) {
        value.getClass();
        CarshareMessaging$ReservationPrivilegeToggles current = this.reservationPrivileges_;
        if (current == null || current == CarshareMessaging$ReservationPrivilegeToggles.getDefaultInstance()) {
            this.reservationPrivileges_ = value;
        } else {
            this.reservationPrivileges_ = CarshareMessaging$ReservationPrivilegeToggles.newBuilder(this.reservationPrivileges_).mergeFrom(value).buildPartial();
        }
    }

    public static CarshareMessaging$DeviceReservationMessage.Builder newBuilder() {
        return (CarshareMessaging$DeviceReservationMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CarshareMessaging$DeviceReservationMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<CarshareMessaging$DeviceReservationMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAccount(CarshareMessaging$Account value) {
        value.getClass();
        this.account_ = value;
    }

    private void setAppPublicModulus(ByteString value) {
        value.getClass();
        this.appPublicModulus_ = value;
    }

    private void setCardId(CarshareMessaging$CardIdMessage value) {
        value.getClass();
        this.cardId_ = value;
    }

    private void setDeviceSerialNo(String string) {
        string.getClass();
        this.deviceSerialNo_ = string;
    }

    private void setDeviceSerialNoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.deviceSerialNo_ = value.toStringUtf8();
    }

    private void setEndBookConditions(CarshareMessaging$EndBookConditions value) {
        value.getClass();
        this.endBookConditions_ = value;
    }

    private void setGracePeriodSeconds(int value) {
        this.gracePeriodSeconds_ = value;
    }

    private void setIss(ByteString value) {
        value.getClass();
        this.iss_ = value;
    }

    private void setKeyExpiry(long value) {
        this.keyExpiry_ = value;
    }

    private void setReservationEndTime(long value) {
        this.reservationEndTime_ = value;
    }

    private void setReservationId(ByteString value) {
        value.getClass();
        this.reservationId_ = value;
    }

    private void setReservationPrivileges(CarshareMessaging$ReservationPrivilegeToggles value) {
        value.getClass();
        this.reservationPrivileges_ = value;
    }

    private void setReservationStartTime(long value) {
        this.reservationStartTime_ = value;
    }

    private void setSecurePeriodSeconds(int value) {
        this.securePeriodSeconds_ = value;
    }

    private void setTenant(ByteString value) {
        value.getClass();
        this.tenant_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object o, Object o2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$DeviceReservationMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"appPublicModulus_", "keyExpiry_", "reservationId_", "account_", "reservationStartTime_", "reservationEndTime_", "gracePeriodSeconds_", "securePeriodSeconds_", "endBookConditions_", "reservationPrivileges_", "deviceSerialNo_", "tenant_", "iss_", "cardId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000e\u0000\u0000\u0001\u0010\u000e\u0000\u0000\u0000\u0001\n\u0002\u0003\u0003\n\u0005\t\u0006\u0003\u0007\u0003\b\u000b\t\u000b\n\t\f\t\r\u0208\u000e\n\u000f\n\u0010\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CarshareMessaging$DeviceReservationMessage> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (CarshareMessaging$DeviceReservationMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    public CarshareMessaging$Account getAccount() {
        CarshareMessaging$Account account = this.account_;
        return account == null ? CarshareMessaging$Account.getDefaultInstance() : account;
    }

    public ByteString getAppPublicModulus() {
        return this.appPublicModulus_;
    }

    public CarshareMessaging$CardIdMessage getCardId() {
        CarshareMessaging$CardIdMessage cardId = this.cardId_;
        return cardId == null ? CarshareMessaging$CardIdMessage.getDefaultInstance() : cardId;
    }

    public String getDeviceSerialNo() {
        return this.deviceSerialNo_;
    }

    public ByteString getDeviceSerialNoBytes() {
        return ByteString.copyFromUtf8(this.deviceSerialNo_);
    }

    public CarshareMessaging$EndBookConditions getEndBookConditions() {
        CarshareMessaging$EndBookConditions endBookConditions = this.endBookConditions_;
        return endBookConditions == null ? CarshareMessaging$EndBookConditions.getDefaultInstance() : endBookConditions;
    }

    public int getGracePeriodSeconds() {
        return this.gracePeriodSeconds_;
    }

    public ByteString getIss() {
        return this.iss_;
    }

    public long getKeyExpiry() {
        return this.keyExpiry_;
    }

    public long getReservationEndTime() {
        return this.reservationEndTime_;
    }

    public ByteString getReservationId() {
        return this.reservationId_;
    }

    public CarshareMessaging$ReservationPrivilegeToggles getReservationPrivileges() {
        CarshareMessaging$ReservationPrivilegeToggles reservationPrivileges = this.reservationPrivileges_;
        return reservationPrivileges == null ? CarshareMessaging$ReservationPrivilegeToggles.getDefaultInstance() : reservationPrivileges;
    }

    public long getReservationStartTime() {
        return this.reservationStartTime_;
    }

    public int getSecurePeriodSeconds() {
        return this.securePeriodSeconds_;
    }

    public ByteString getTenant() {
        return this.tenant_;
    }

    public boolean hasAccount() {
        return this.account_ != null;
    }

    public boolean hasCardId() {
        return this.cardId_ != null;
    }

    public boolean hasEndBookConditions() {
        return this.endBookConditions_ != null;
    }

    public boolean hasReservationPrivileges() {
        return this.reservationPrivileges_ != null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CarshareMessaging$DeviceReservationMessage, CarshareMessaging$DeviceReservationMessage.Builder> implements MessageOrBuilderMarkerE {
        private Builder() {
            super(CarshareMessaging$DeviceReservationMessage.DEFAULT_INSTANCE);
        }
    }

    public static CarshareMessaging$DeviceReservationMessage.Builder newBuilder(CarshareMessaging$DeviceReservationMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CarshareMessaging$DeviceReservationMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$DeviceReservationMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
