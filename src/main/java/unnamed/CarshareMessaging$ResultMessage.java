package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class CarshareMessaging$ResultMessage extends GeneratedMessageLite<CarshareMessaging$ResultMessage, CarshareMessaging$ResultMessage.ResultMessageBuilder> implements MessageLiteOrBuilder {
    private static final CarshareMessaging$ResultMessage DEFAULT_INSTANCE;
    private static volatile Parser<CarshareMessaging$ResultMessage> PARSER = null;
    public static final int STATUS_DATA_FIELD_NUMBER = 2;
    public static final int SUCCESS_FIELD_NUMBER = 1;
    private boolean success_;
    private Internal.ProtobufList<CarshareMessaging$StatusData> statusData_ = GeneratedMessageLite.emptyProtobufList();

    private CarshareMessaging$ResultMessage() {
    }

    static {
        CarshareMessaging$ResultMessage defaultInstance = new CarshareMessaging$ResultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CarshareMessaging$ResultMessage.class, defaultInstance);
    }

    public boolean getSuccess() {
        return this.success_;
    }

    private void setSuccess(boolean value) {
        this.success_ = value;
    }

    private void clearSuccess() {
        this.success_ = false;
    }

    public List<CarshareMessaging$StatusData> getStatusDataList() {
        return this.statusData_;
    }

    public List<? extends MessageOrBuilderMarkerG> getStatusDataOrBuilderList() {
        return this.statusData_;
    }

    public int getStatusDataCount() {
        return this.statusData_.size();
    }

    public CarshareMessaging$StatusData getStatusData(int i) {
        return this.statusData_.get(i);
    }

    public MessageOrBuilderMarkerG getStatusDataOrBuilder(int i) {
        return this.statusData_.get(i);
    }

    private void ensureStatusDataIsMutable() {
        Internal.ProtobufList<CarshareMessaging$StatusData> list = this.statusData_;
        if (list.isModifiable()) {
            return;
        }
        this.statusData_ = GeneratedMessageLite.mutableCopy(list);
    }

    private void setStatusData(int i, CarshareMessaging$StatusData statusData) {
        if (statusData != null) {
            ensureStatusDataIsMutable();
            this.statusData_.set(i, statusData);
            return;
        }
        throw new NullPointerException();
    }

    private void addStatusData(CarshareMessaging$StatusData statusData) {
        if (statusData != null) {
            ensureStatusDataIsMutable();
            this.statusData_.add(statusData);
            return;
        }
        throw new NullPointerException();
    }

    private void addStatusData(int i, CarshareMessaging$StatusData statusData) {
        if (statusData != null) {
            ensureStatusDataIsMutable();
            this.statusData_.add(i, statusData);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllStatusData(Iterable<? extends CarshareMessaging$StatusData> iterable) {
        ensureStatusDataIsMutable();
        AbstractMessageLite.addAll(iterable, this.statusData_);
    }

    private void clearStatusData() {
        this.statusData_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeStatusData(int i) {
        ensureStatusDataIsMutable();
        this.statusData_.remove(i);
    }

    public static CarshareMessaging$ResultMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CarshareMessaging$ResultMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CarshareMessaging$ResultMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CarshareMessaging$ResultMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static CarshareMessaging$ResultMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static CarshareMessaging$ResultMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static CarshareMessaging$ResultMessage parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$ResultMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$ResultMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarshareMessaging$ResultMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CarshareMessaging$ResultMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CarshareMessaging$ResultMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static ResultMessageBuilder newBuilder() {
        return (ResultMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ResultMessageBuilder newBuilder(CarshareMessaging$ResultMessage resultMessage) {
        return DEFAULT_INSTANCE.createBuilder(resultMessage);
    }

    public static final class ResultMessageBuilder extends GeneratedMessageLite.Builder<CarshareMessaging$ResultMessage, ResultMessageBuilder> implements MessageLiteOrBuilder {
        private ResultMessageBuilder() {
            super(CarshareMessaging$ResultMessage.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_BUILDER:
                return new ResultMessageBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0007\u0002\u001b", new Object[]{"success_", "statusData_", CarshareMessaging$StatusData.class});
            case NEW_MUTABLE_INSTANCE:
                return new CarshareMessaging$ResultMessage();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CarshareMessaging$ResultMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CarshareMessaging$ResultMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static CarshareMessaging$ResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarshareMessaging$ResultMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
