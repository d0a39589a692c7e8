package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class CarshareMessaging$AllowListSyncMessage extends GeneratedMessageLite<CarshareMessaging$AllowListSyncMessage, CarshareMessaging$AllowListSyncMessage.AllowListSyncMessageBuilder> implements MessageLiteOrBuilder {
    public static final int ALLOW_LISTS_FIELD_NUMBER = 2;
    private static final CarshareMessaging$AllowListSyncMessage DEFAULT_INSTANCE;
    public static final int NUM_SYNC_MESSAGES_FIELD_NUMBER = 4;
    private static volatile Parser<CarshareMessaging$AllowListSyncMessage> PARSER = null;
    public static final int RESERVATION_DETAILS_FIELD_NUMBER = 3;
    public static final int SYNCHRONIZATION_ID_HASH_FIELD_NUMBER = 1;
    public static final int THIS_SYNC_MESSAGE_FIELD_NUMBER = 5;
    private Internal.ProtobufList<CarshareMessaging$AllowListMessage> allowLists_ = GeneratedMessageLite.emptyProtobufList();
    private int numSyncMessages_;
    private Internal.ProtobufList<CarshareMessaging$AllowListInfoMessage> reservationDetails_ = GeneratedMessageLite.emptyProtobufList();
    private int synchronizationIdHash_;
    private int thisSyncMessage_;

    public static final class AllowListSyncMessageBuilder extends GeneratedMessageLite.Builder<CarshareMessaging$AllowListSyncMessage, AllowListSyncMessageBuilder> implements MessageLiteOrBuilder {
        private AllowListSyncMessageBuilder() {
            super(CarshareMessaging$AllowListSyncMessage.DEFAULT_INSTANCE);
        }

        public AllowListSyncMessageBuilder addAllAllowLists(Iterable<? extends CarshareMessaging$AllowListMessage> values) {
            copyOnWrite();
            this.instance.addAllAllowLists(values);
            return this;
        }

        public AllowListSyncMessageBuilder addAllReservationDetails(Iterable<? extends CarshareMessaging$AllowListInfoMessage> values) {
            copyOnWrite();
            this.instance.addAllReservationDetails(values);
            return this;
        }

        public AllowListSyncMessageBuilder addAllowLists(int index, CarshareMessaging$AllowListMessage value) {
            copyOnWrite();
            this.instance.addAllowLists(index, value);
            return this;
        }

        public AllowListSyncMessageBuilder addReservationDetails(int index, CarshareMessaging$AllowListInfoMessage value) {
            copyOnWrite();
            this.instance.addReservationDetails(index, value);
            return this;
        }

        public AllowListSyncMessageBuilder addAllowLists(CarshareMessaging$AllowListMessage value) {
            copyOnWrite();
            this.instance.addAllowLists(value);
            return this;
        }

        public AllowListSyncMessageBuilder addReservationDetails(CarshareMessaging$AllowListInfoMessage value) {
            copyOnWrite();
            this.instance.addReservationDetails(value);
            return this;
        }

        public AllowListSyncMessageBuilder clearAllowLists() {
            copyOnWrite();
            this.instance.clearAllowLists();
            return this;
        }

        public AllowListSyncMessageBuilder clearNumSyncMessages() {
            copyOnWrite();
            this.instance.clearNumSyncMessages();
            return this;
        }

        public AllowListSyncMessageBuilder clearReservationDetails() {
            copyOnWrite();
            this.instance.clearReservationDetails();
            return this;
        }

        public AllowListSyncMessageBuilder clearSynchronizationIdHash() {
            copyOnWrite();
            this.instance.clearSynchronizationIdHash();
            return this;
        }

        public AllowListSyncMessageBuilder clearThisSyncMessage() {
            copyOnWrite();
            this.instance.clearThisSyncMessage();
            return this;
        }

        public AllowListSyncMessageBuilder removeAllowLists(int index) {
            copyOnWrite();
            this.instance.removeAllowLists(index);
            return this;
        }

        public AllowListSyncMessageBuilder removeReservationDetails(int index) {
            copyOnWrite();
            this.instance.removeReservationDetails(index);
            return this;
        }

        public AllowListSyncMessageBuilder setAllowLists(int index, CarshareMessaging$AllowListMessage value) {
            copyOnWrite();
            this.instance.setAllowLists(index, value);
            return this;
        }

        public AllowListSyncMessageBuilder setNumSyncMessages(int value) {
            copyOnWrite();
            this.instance.setNumSyncMessages(value);
            return this;
        }

        public AllowListSyncMessageBuilder setReservationDetails(int index, CarshareMessaging$AllowListInfoMessage value) {
            copyOnWrite();
            this.instance.setReservationDetails(index, value);
            return this;
        }

        public AllowListSyncMessageBuilder setSynchronizationIdHash(int value) {
            copyOnWrite();
            this.instance.setSynchronizationIdHash(value);
            return this;
        }

        public AllowListSyncMessageBuilder setThisSyncMessage(int value) {
            copyOnWrite();
            this.instance.setThisSyncMessage(value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE = new CarshareMessaging$AllowListSyncMessage();
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$AllowListSyncMessage.class, DEFAULT_INSTANCE);
    }

    private CarshareMessaging$AllowListSyncMessage() {
    }
    
    private void addAllAllowLists(Iterable<? extends CarshareMessaging$AllowListMessage> values) {
        ensureAllowListsIsMutable();
        AbstractMessageLite.addAll(values, allowLists_);
    }

    private void addAllReservationDetails(Iterable<? extends CarshareMessaging$AllowListInfoMessage> values) {
        ensureReservationDetailsIsMutable();
        AbstractMessageLite.addAll(values, reservationDetails_);
    }

    private void addAllowLists(int index, CarshareMessaging$AllowListMessage value) {
        value.getClass();
        ensureAllowListsIsMutable();
        allowLists_.add(index, value);
    }

    private void addReservationDetails(int index, CarshareMessaging$AllowListInfoMessage value) {
        value.getClass();
        ensureReservationDetailsIsMutable();
        reservationDetails_.add(index, value);
    }

    private void addAllowLists(CarshareMessaging$AllowListMessage value) {
        value.getClass();
        ensureAllowListsIsMutable();
        allowLists_.add(value);
    }

    private void addReservationDetails(CarshareMessaging$AllowListInfoMessage value) {
        value.getClass();
        ensureReservationDetailsIsMutable();
        reservationDetails_.add(value);
    }

    private void clearAllowLists() {
        allowLists_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearNumSyncMessages() {
        numSyncMessages_ = 0;
    }

    private void clearReservationDetails() {
        reservationDetails_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearSynchronizationIdHash() {
        synchronizationIdHash_ = 0;
    }

    private void clearThisSyncMessage() {
        thisSyncMessage_ = 0;
    }

    private void ensureAllowListsIsMutable() {
        Internal.ProtobufList<CarshareMessaging$AllowListMessage> tmp = allowLists_;
        if (!tmp.isModifiable()) {
            allowLists_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void ensureReservationDetailsIsMutable() {
        Internal.ProtobufList<CarshareMessaging$AllowListInfoMessage> tmp = reservationDetails_;
        if (!tmp.isModifiable()) {
            reservationDetails_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static CarshareMessaging$AllowListSyncMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AllowListSyncMessageBuilder newBuilder() {
        return (AllowListSyncMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static AllowListSyncMessageBuilder newBuilder(CarshareMessaging$AllowListSyncMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CarshareMessaging$AllowListSyncMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$AllowListSyncMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CarshareMessaging$AllowListSyncMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<CarshareMessaging$AllowListSyncMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeAllowLists(int index) {
        ensureAllowListsIsMutable();
        allowLists_.remove(index);
    }

    private void removeReservationDetails(int index) {
        ensureReservationDetailsIsMutable();
        reservationDetails_.remove(index);
    }

    private void setAllowLists(int index, CarshareMessaging$AllowListMessage value) {
        value.getClass();
        ensureAllowListsIsMutable();
        allowLists_.set(index, value);
    }

    private void setNumSyncMessages(int value) {
        numSyncMessages_ = value;
    }

    private void setReservationDetails(int index, CarshareMessaging$AllowListInfoMessage value) {
        value.getClass();
        ensureReservationDetailsIsMutable();
        reservationDetails_.set(index, value);
    }

    private void setSynchronizationIdHash(int value) {
        synchronizationIdHash_ = value;
    }

    private void setThisSyncMessage(int value) {
        thisSyncMessage_ = value;
    }
    
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CarshareMessaging$AllowListSyncMessage();
            }
            case NEW_BUILDER: {
                return new AllowListSyncMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"synchronizationIdHash_", "allowLists_", CarshareMessaging$AllowListMessage.class, "reservationDetails_", CarshareMessaging$AllowListInfoMessage.class, "numSyncMessages_", "thisSyncMessage_"};
                // Encoded field layout read by the protobuf runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0002\u0000\u0001\u000b\u0002\u001b\u0003\u001b\u0004\u000b\u0005\u000b", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Lazily create the shared parser with double-checked locking
                Parser<CarshareMessaging$AllowListSyncMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$AllowListSyncMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<CarshareMessaging$AllowListSyncMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

    public CarshareMessaging$AllowListMessage getAllowLists(int index) {
        return allowLists_.get(index);
    }

    public int getAllowListsCount() {
        return allowLists_.size();
    }

    public List<CarshareMessaging$AllowListMessage> getAllowListsList() {
        return allowLists_;
    }

    public MessageOrBuilderMarkerC getAllowListsOrBuilder(int index) {
        return allowLists_.get(index);
    }

    public List<? extends MessageOrBuilderMarkerC> getAllowListsOrBuilderList() {
        return allowLists_;
    }

    public int getNumSyncMessages() {
        return numSyncMessages_;
    }

    public CarshareMessaging$AllowListInfoMessage getReservationDetails(int index) {
        return reservationDetails_.get(index);
    }

    public int getReservationDetailsCount() {
        return reservationDetails_.size();
    }

    public List<CarshareMessaging$AllowListInfoMessage> getReservationDetailsList() {
        return reservationDetails_;
    }

    public MessageOrBuilderMarkerB getReservationDetailsOrBuilder(int index) {
        return reservationDetails_.get(index);
    }

    public List<? extends MessageOrBuilderMarkerB> getReservationDetailsOrBuilderList() {
        return reservationDetails_;
    }

    public int getSynchronizationIdHash() {
        return synchronizationIdHash_;
    }

    public int getThisSyncMessage() {
        return thisSyncMessage_;
    }
}
