package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class CarshareMessaging$AllowListMessage extends GeneratedMessageLite<CarshareMessaging$AllowListMessage, CarshareMessaging$AllowListMessage.AllowListMessageBuilder> implements MessageOrBuilderMarkerC
{
    public static final int CARDS_BEFORE_FIELD_NUMBER = 3;
    public static final int CARD_IDS_FIELD_NUMBER = 2;
    private static final CarshareMessaging$AllowListMessage DEFAULT_INSTANCE;
    private static volatile Parser<CarshareMessaging$AllowListMessage> PARSER;
    public static final int RESERVATION_ID_FIELD_NUMBER = 1;
    private int cardsBefore_;
    private Internal.ProtobufList<CarshareMessaging$CardIdMessage> cardIds_;
    private ByteString reservationId_;

    static {
        DEFAULT_INSTANCE = new CarshareMessaging$AllowListMessage();
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$AllowListMessage.class, CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE);
    }

    private CarshareMessaging$AllowListMessage() {
        super();
        this.reservationId_ = ByteString.EMPTY;
        this.cardIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addAllCardIds(final Iterable<? extends CarshareMessaging$CardIdMessage> iterable) {
        this.ensureCardIdsIsMutable();
        AbstractMessageLite.addAll(iterable, this.cardIds_);
    }

    private void addCardIds(final CarshareMessaging$CardIdMessage cardId) {
        cardId.getClass();
        this.ensureCardIdsIsMutable();
        this.cardIds_.add(cardId);
    }

    private void addCardIds(final int n, final CarshareMessaging$CardIdMessage cardId) {
        cardId.getClass();
        this.ensureCardIdsIsMutable();
        this.cardIds_.add(n, cardId);
    }

    private void clearCardIds() {
        this.cardIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearCardsBefore() {
        this.cardsBefore_ = 0;
    }

    private void clearReservationId() {
        this.reservationId_ = getDefaultInstance().getReservationId();
    }

    private void ensureCardIdsIsMutable() {
        Internal.ProtobufList<CarshareMessaging$CardIdMessage> cardIds = this.cardIds_;
        if (!cardIds.isModifiable()) {
            this.cardIds_ = GeneratedMessageLite.mutableCopy(cardIds);
        }
    }

    public static CarshareMessaging$AllowListMessage getDefaultInstance() {
        return CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE;
    }

    public static AllowListMessageBuilder newBuilder() {
        return CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public static CarshareMessaging$AllowListMessage parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<CarshareMessaging$AllowListMessage> parser() {
        return CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE.getParserForType();
    }

    private void removeCardIds(final int n) {
        this.ensureCardIdsIsMutable();
        this.cardIds_.remove(n);
    }

    private void setCardIds(final int n, final CarshareMessaging$CardIdMessage cardId) {
        cardId.getClass();
        this.ensureCardIdsIsMutable();
        this.cardIds_.set(n, cardId);
    }

    private void setCardsBefore(final int cardsBefore_) {
        this.cardsBefore_ = cardsBefore_;
    }

    private void setReservationId(final ByteString reservationId_) {
        reservationId_.getClass();
        this.reservationId_ = reservationId_;
    }

    @Override
    protected final Object dynamicMethod(final MethodToInvoke method, Object parser, final Object o) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CarshareMessaging$AllowListMessage();
            }
            case NEW_BUILDER: {
                return new AllowListMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                return GeneratedMessageLite.newMessageInfo(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\n\u0002\u001b\u0003\u000b", new Object[] { "reservationId_", "cardIds_", CarshareMessaging$CardIdMessage.class, "cardsBefore_" });
            }
            case GET_DEFAULT_INSTANCE: {
                return CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                parser = CarshareMessaging$AllowListMessage.PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$AllowListMessage.class) {
                        parser = CarshareMessaging$AllowListMessage.PARSER;
                        if (parser == null) {
                            CarshareMessaging$AllowListMessage.PARSER = (Parser<CarshareMessaging$AllowListMessage>)(parser = new DefaultInstanceBasedParser<CarshareMessaging$AllowListMessage>(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE));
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

    public CarshareMessaging$CardIdMessage getCardIds(final int n) {
        return this.cardIds_.get(n);
    }

    public int getCardIdsCount() {
        return this.cardIds_.size();
    }

    public List<CarshareMessaging$CardIdMessage> getCardIdsList() {
        return this.cardIds_;
    }

    public MessageOrBuilderMarkerD getCardIdsOrBuilder(final int n) {
        return this.cardIds_.get(n);
    }

    public List<? extends MessageOrBuilderMarkerD> getCardIdsOrBuilderList() {
        return this.cardIds_;
    }

    public int getCardsBefore() {
        return this.cardsBefore_;
    }

    public ByteString getReservationId() {
        return this.reservationId_;
    }

    public static AllowListMessageBuilder newBuilder(final CarshareMessaging$AllowListMessage prototype) {
        return CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CarshareMessaging$AllowListMessage parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, array);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, array, extensionRegistry);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$AllowListMessage parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class AllowListMessageBuilder extends Builder<CarshareMessaging$AllowListMessage, AllowListMessageBuilder> implements MessageOrBuilderMarkerC
    {
        private AllowListMessageBuilder() {
            super(CarshareMessaging$AllowListMessage.DEFAULT_INSTANCE);
        }
    }
}
