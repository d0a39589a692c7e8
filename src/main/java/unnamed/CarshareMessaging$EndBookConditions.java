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

public final class CarshareMessaging$EndBookConditions extends GeneratedMessageLite<CarshareMessaging$EndBookConditions, CarshareMessaging$EndBookConditions.Builder> implements MessageLiteOrBuilder {
    public static final int CONDITIONS_FIELD_NUMBER = 5;
    private static final CarshareMessaging$EndBookConditions DEFAULT_INSTANCE;
    public static final int FUEL_TANK_GREATER_THAN_FIELD_NUMBER = 4;
    public static final int HOME_POINT_FIELD_NUMBER = 2;
    public static final int HOME_RADIUS_FIELD_NUMBER = 3;
    private static volatile Parser<CarshareMessaging$EndBookConditions> PARSER = null;
    public static final int VEHICLE_SECURE_CONDITIONS_FIELD_NUMBER = 1;
    private int conditions_;
    private float fuelTankGreaterThan_;
    private CarshareMessaging$GpsCoordinate homePoint_;
    private int homeRadius_;
    private CarshareMessaging$VehicleSecureConditions vehicleSecureConditions_;

    public static final class Builder extends GeneratedMessageLite.Builder<CarshareMessaging$EndBookConditions, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CarshareMessaging$EndBookConditions.DEFAULT_INSTANCE);
        }
    }

    private CarshareMessaging$EndBookConditions() {
    }

    static {
        CarshareMessaging$EndBookConditions instance = new CarshareMessaging$EndBookConditions();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$EndBookConditions.class, instance);
    }

    public boolean hasVehicleSecureConditions() {
        return this.vehicleSecureConditions_ != null;
    }

    public CarshareMessaging$VehicleSecureConditions getVehicleSecureConditions() {
        CarshareMessaging$VehicleSecureConditions conditions = this.vehicleSecureConditions_;
        return conditions == null ? CarshareMessaging$VehicleSecureConditions.getDefaultInstance() : conditions;
    }

    private void setVehicleSecureConditions(CarshareMessaging$VehicleSecureConditions conditions) {
        conditions.getClass();
        this.vehicleSecureConditions_ = conditions;
    }

    private void mergeVehicleSecureConditions(CarshareMessaging$VehicleSecureConditions conditions) {
        conditions.getClass();
        CarshareMessaging$VehicleSecureConditions current = this.vehicleSecureConditions_;
        if (current == null || current == CarshareMessaging$VehicleSecureConditions.getDefaultInstance()) {
            this.vehicleSecureConditions_ = conditions;
        } else {
            this.vehicleSecureConditions_ = CarshareMessaging$VehicleSecureConditions.newBuilder(this.vehicleSecureConditions_).mergeFrom(conditions).buildPartial();
        }
    }

    private void clearVehicleSecureConditions() {
        this.vehicleSecureConditions_ = null;
    }

    public boolean hasHomePoint() {
        return this.homePoint_ != null;
    }

    public CarshareMessaging$GpsCoordinate getHomePoint() {
        CarshareMessaging$GpsCoordinate coordinate = this.homePoint_;
        return coordinate == null ? CarshareMessaging$GpsCoordinate.getDefaultInstance() : coordinate;
    }

    private void setHomePoint(CarshareMessaging$GpsCoordinate coordinate) {
        coordinate.getClass();
        this.homePoint_ = coordinate;
    }

    private void mergeHomePoint(CarshareMessaging$GpsCoordinate coordinate) {
        coordinate.getClass();
        CarshareMessaging$GpsCoordinate current = this.homePoint_;
        if (current == null || current == CarshareMessaging$GpsCoordinate.getDefaultInstance()) {
            this.homePoint_ = coordinate;
        } else {
            this.homePoint_ = CarshareMessaging$GpsCoordinate.newBuilder(this.homePoint_).mergeFrom(coordinate).buildPartial();
        }
    }

    private void clearHomePoint() {
        this.homePoint_ = null;
    }

    public int getHomeRadius() {
        return this.homeRadius_;
    }

    private void setHomeRadius(int homeRadius) {
        this.homeRadius_ = homeRadius;
    }

    private void clearHomeRadius() {
        this.homeRadius_ = 0;
    }

    public float getFuelTankGreaterThan() {
        return this.fuelTankGreaterThan_;
    }

    private void setFuelTankGreaterThan(float fuelTankGreaterThan) {
        this.fuelTankGreaterThan_ = fuelTankGreaterThan;
    }

    private void clearFuelTankGreaterThan() {
        this.fuelTankGreaterThan_ = 0.0f;
    }

    public int getConditions() {
        return this.conditions_;
    }

    private void setConditions(int conditions) {
        this.conditions_ = conditions;
    }

    private void clearConditions() {
        this.conditions_ = 0;
    }

    public static CarshareMessaging$EndBookConditions parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CarshareMessaging$EndBookConditions parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CarshareMessaging$EndBookConditions parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$EndBookConditions parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$EndBookConditions parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static CarshareMessaging$EndBookConditions parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static CarshareMessaging$EndBookConditions parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$EndBookConditions parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$EndBookConditions parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$EndBookConditions parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$EndBookConditions parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$EndBookConditions parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CarshareMessaging$EndBookConditions conditions) {
        return DEFAULT_INSTANCE.createBuilder(conditions);
    }

    // Answers the protobuf runtime's requests for instances, builders, schema and parser.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$EndBookConditions();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002\t\u0003\u000b\u0004\u0001\u0005\u0006", new Object[]{"vehicleSecureConditions_", "homePoint_", "homeRadius_", "fuelTankGreaterThan_", "conditions_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$EndBookConditions.class) {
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

    public static CarshareMessaging$EndBookConditions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarshareMessaging$EndBookConditions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
