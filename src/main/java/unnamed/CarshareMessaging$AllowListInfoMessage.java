package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CarshareMessaging$AllowListInfoMessage extends GeneratedMessageLite<CarshareMessaging$AllowListInfoMessage, CarshareMessaging$AllowListInfoMessage.AllowListInfoMessageBuilder> implements MessageOrBuilderMarkerB {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NUM_CARDS_FIELD_NUMBER = 2;
    private static final CarshareMessaging$AllowListInfoMessage DEFAULT_INSTANCE;
    private static volatile Parser<CarshareMessaging$AllowListInfoMessage> PARSER;
    private int numCards_;
    private ByteString id_;

    static {
        DEFAULT_INSTANCE = new CarshareMessaging$AllowListInfoMessage();
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$AllowListInfoMessage.class, DEFAULT_INSTANCE);
    }

    private CarshareMessaging$AllowListInfoMessage() {
        super();
        this.id_ = ByteString.EMPTY;
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearNumCards() {
        this.numCards_ = 0;
    }

    public static CarshareMessaging$AllowListInfoMessage getDefaultInstance() {
        return CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE;
    }

    public static AllowListInfoMessageBuilder newBuilder() {
        return CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public static CarshareMessaging$AllowListInfoMessage parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<CarshareMessaging$AllowListInfoMessage> parser() {
        return CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(final ByteString id_) {
        id_.getClass();
        this.id_ = id_;
    }

    private void setNumCards(final int numCards_) {
        this.numCards_ = numCards_;
    }

    @Override
    protected final Object dynamicMethod(final MethodToInvoke method, Object parser, final Object o) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CarshareMessaging$AllowListInfoMessage();
            }
            case NEW_BUILDER: {
                return new AllowListInfoMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                return GeneratedMessageLite.newMessageInfo(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\u000b", new Object[] { "id_", "numCards_" });
            }
            case GET_DEFAULT_INSTANCE: {
                return CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                parser = CarshareMessaging$AllowListInfoMessage.PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$AllowListInfoMessage.class) {
                        parser = CarshareMessaging$AllowListInfoMessage.PARSER;
                        if (parser == null) {
                            CarshareMessaging$AllowListInfoMessage.PARSER = (Parser<CarshareMessaging$AllowListInfoMessage>)(parser = new GeneratedMessageLite.DefaultInstanceBasedParser<CarshareMessaging$AllowListInfoMessage>(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public ByteString getId() {
        return this.id_;
    }

    public int getNumCards() {
        return this.numCards_;
    }

    public static AllowListInfoMessageBuilder newBuilder(final CarshareMessaging$AllowListInfoMessage prototype) {
        return CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CarshareMessaging$AllowListInfoMessage parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, array);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, array, extensionRegistry);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$AllowListInfoMessage parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class AllowListInfoMessageBuilder extends GeneratedMessageLite.Builder<CarshareMessaging$AllowListInfoMessage, AllowListInfoMessageBuilder> implements MessageOrBuilderMarkerB
    {
        private AllowListInfoMessageBuilder() {
            super(CarshareMessaging$AllowListInfoMessage.DEFAULT_INSTANCE);
        }
    }
}
