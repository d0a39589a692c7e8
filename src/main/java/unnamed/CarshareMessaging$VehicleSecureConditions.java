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

public final class CarshareMessaging$VehicleSecureConditions extends
        GeneratedMessageLite<CarshareMessaging$VehicleSecureConditions,
                CarshareMessaging$VehicleSecureConditions.VehicleSecureConditionsBuilder> implements
    MessageLiteOrBuilder {

    public static final int VEHICLE_SECURE_CONDITIONS_FIELD_NUMBER = 1;

    private static final CarshareMessaging$VehicleSecureConditions DEFAULT_INSTANCE = new CarshareMessaging$VehicleSecureConditions();

    private int vehicleSecureConditions_;

    static {
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$VehicleSecureConditions.class, DEFAULT_INSTANCE);
    }

    private CarshareMessaging$VehicleSecureConditions() {
    }

    private void clearVehicleSecureConditions() {
        vehicleSecureConditions_ = 0;
    }

    public static CarshareMessaging$VehicleSecureConditions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VehicleSecureConditionsBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static CarshareMessaging$VehicleSecureConditions parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<CarshareMessaging$VehicleSecureConditions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setVehicleSecureConditions(int value) {
         vehicleSecureConditions_ = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0,
                             Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$VehicleSecureConditions();
            case NEW_BUILDER:
                return new VehicleSecureConditionsBuilder();
            case BUILD_MESSAGE_INFO:
            {
                Object[] objects = new Object[] {
                        "vehicleSecureConditions_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0006";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CarshareMessaging$VehicleSecureConditions> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$VehicleSecureConditions.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<CarshareMessaging$VehicleSecureConditions>(DEFAULT_INSTANCE);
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
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile Parser<CarshareMessaging$VehicleSecureConditions> PARSER;

    public int getVehicleSecureConditions() {
        return vehicleSecureConditions_;
    }

    public static final class VehicleSecureConditionsBuilder extends
            GeneratedMessageLite.Builder<
            CarshareMessaging$VehicleSecureConditions, VehicleSecureConditionsBuilder> implements
                MessageLiteOrBuilder {
        private VehicleSecureConditionsBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static CarshareMessaging$VehicleSecureConditions.VehicleSecureConditionsBuilder newBuilder(CarshareMessaging$VehicleSecureConditions prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$VehicleSecureConditions parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$VehicleSecureConditions parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
