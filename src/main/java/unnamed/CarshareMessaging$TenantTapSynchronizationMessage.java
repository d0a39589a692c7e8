package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CarshareMessaging$TenantTapSynchronizationMessage
    extends com.google.protobuf.GeneratedMessageLite<
        CarshareMessaging$TenantTapSynchronizationMessage,
        CarshareMessaging$TenantTapSynchronizationMessage.Builder>
    implements MessageLiteOrBuilder {

  private CarshareMessaging$TenantTapSynchronizationMessage() {
    reservationMessages_ = emptyProtobufList();
  }

  public static final int SYNCHRONIZATION_ID_HASH_FIELD_NUMBER = 1;
  private int synchronizationIdHash_;
  /**
   * <code>uint32 synchronization_id_hash = 1;</code>
   * @return The synchronizationIdHash.
   */
  public int getSynchronizationIdHash() {
    return synchronizationIdHash_;
  }
  /**
   * <code>uint32 synchronization_id_hash = 1;</code>
   * @param value The synchronizationIdHash to set.
   */
  private void setSynchronizationIdHash(int value) {
    
    synchronizationIdHash_ = value;
  }
  /**
   * <code>uint32 synchronization_id_hash = 1;</code>
   */
  private void clearSynchronizationIdHash() {
    
    synchronizationIdHash_ = 0;
  }

  public static final int RESERVATION_MESSAGES_FIELD_NUMBER = 4;
  private Internal.ProtobufList<CarshareMessaging$DeviceReservationMessage> reservationMessages_;
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  public java.util.List<CarshareMessaging$DeviceReservationMessage> getReservationMessagesList() {
    return reservationMessages_;
  }
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  public java.util.List<? extends MessageOrBuilderMarkerE> 
      getReservationMessagesOrBuilderList() {
    return reservationMessages_;
  }
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  public int getReservationMessagesCount() {
    return reservationMessages_.size();
  }
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  public CarshareMessaging$DeviceReservationMessage getReservationMessages(int index) {
    return reservationMessages_.get(index);
  }
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  public MessageOrBuilderMarkerE getReservationMessagesOrBuilder(
      int index) {
    return reservationMessages_.get(index);
  }
  private void ensureReservationMessagesIsMutable() {
    Internal.ProtobufList<CarshareMessaging$DeviceReservationMessage> tmp = reservationMessages_;
    if (!tmp.isModifiable()) {
      reservationMessages_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  private void setReservationMessages(
      int index, CarshareMessaging$DeviceReservationMessage value) {
    value.getClass();
  ensureReservationMessagesIsMutable();
    reservationMessages_.set(index, value);
  }
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  private void addReservationMessages(CarshareMessaging$DeviceReservationMessage value) {
    value.getClass();
  ensureReservationMessagesIsMutable();
    reservationMessages_.add(value);
  }
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  private void addReservationMessages(
      int index, CarshareMessaging$DeviceReservationMessage value) {
    value.getClass();
  ensureReservationMessagesIsMutable();
    reservationMessages_.add(index, value);
  }
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  private void addAllReservationMessages(
      java.lang.Iterable<? extends CarshareMessaging$DeviceReservationMessage> values) {
    ensureReservationMessagesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, reservationMessages_);
  }
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  private void clearReservationMessages() {
    reservationMessages_ = emptyProtobufList();
  }
  /**
   * <code>repeated DeviceReservationMessage reservation_messages = 4;</code>
   */
  private void removeReservationMessages(int index) {
    ensureReservationMessagesIsMutable();
    reservationMessages_.remove(index);
  }

  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CarshareMessaging$TenantTapSynchronizationMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CarshareMessaging$TenantTapSynchronizationMessage prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        CarshareMessaging$TenantTapSynchronizationMessage, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CarshareMessaging$TenantTapSynchronizationMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "synchronizationIdHash_",
            "reservationMessages_",
            CarshareMessaging$DeviceReservationMessage.class,
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0004\u0002\u0000\u0001\u0000\u0001\u000b\u0004\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<CarshareMessaging$TenantTapSynchronizationMessage> parser = PARSER;
        if (parser == null) {
          synchronized (CarshareMessaging$TenantTapSynchronizationMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


  private static final CarshareMessaging$TenantTapSynchronizationMessage DEFAULT_INSTANCE;
  static {
    CarshareMessaging$TenantTapSynchronizationMessage defaultInstance = new CarshareMessaging$TenantTapSynchronizationMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      CarshareMessaging$TenantTapSynchronizationMessage.class, defaultInstance);
  }

  public static CarshareMessaging$TenantTapSynchronizationMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<CarshareMessaging$TenantTapSynchronizationMessage> PARSER;

  public static Parser<CarshareMessaging$TenantTapSynchronizationMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
