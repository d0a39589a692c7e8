/*
 * Reads a caller-chosen set of vehicle data items over Bluetooth and folds the answers into one
 * model.VehicleData. execute checks the session, loads the virtual key, passes it through
 * ConnectionMapper and then hands it to Collector. Collector finds the key's BLE device, picks the
 * rabbit or mouse controller matching the key's type, splits the requested items into size-limited
 * ItemRequests and issues one read per request. toVehicleData turns each response's value list
 * into a typed reading and routes it to a VehicleData field by item. Door and window bitmaps are
 * decoded through applyBitMap, toBitChars and applyBitOp.
 */
package com.solraria.kaas.library.operation;

import state.SessionState;

import vehicle.MouseVehicleDataController;
import vehicle.RabbitVehicleDataController;
import vehicle.VehicleDataController;


import androidx.annotation.NonNull;

import ble.BleConnection;
import app.ble.BleDevice;
import ble.ConnectionManager;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.library.exception.SessionClosedException;
import com.solraria.kaas.library.exception.ble.KaaSBleException;

import connectivity.ConnectionMapper;

import execution.Reauthenticator;
import execution.Scheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import model.DataItem;
import model.DataItemGroup;
import model.DataResponse;
import model.DataValue;
import model.ItemRequest;

import platform.ControllerType;

import source.DataSource;

/**
 * Get vehicle data
 */
public class GetVehicleData extends BaseOperation<model.VehicleData, GetVehicleData.Params> {

    /**
     * Data items group params
     */
    public static final class Params {

        /**
         * Held exactly as passed to of. With varargs, a caller-supplied array is this same array,
         * so changing it later changes the request. collectFrom flattens each group's entries in
         * array order.
         */
        private final model.DataItemGroup[] dataItems;

        private Params(model.DataItemGroup... dataItems) {
            this.dataItems = dataItems;
        }

        /**
         * Calling of() with no arguments gives an empty array, which makes collectFrom build no
         * requests at all.
         */
        public static Params of(model.DataItemGroup... dataItems) {
            return new Params(dataItems);
        }

        @Override
        public final String toString() {
            // Goes through Arrays.asList so each group's own toString appears instead of the
            // array's identity string.
            return "Params{" +
                    "dataItems=" + Arrays.asList(dataItems).toString() +
                    '}';
        }
    }

    private final SessionState session;
    private final ConnectionManager connections;
    private final DataSource dataSource;
    private final VehicleDataController rabbitController;
    private final VehicleDataController mouseController;

    @javax.inject.Inject
    GetVehicleData(final Scheduler scheduler,
            final Reauthenticator reauthenticator,
            final SessionState session,
            final ConnectionManager connections,
            final DataSource dataSource,
            final @javax.inject.Named("RabbitVehicleDataController") VehicleDataController rabbitController,
            final @javax.inject.Named("MouseVehicleDataController") VehicleDataController mouseController) {
        super(scheduler, reauthenticator);
        this.session = session;
        this.connections = connections;
        this.dataSource = dataSource;
        this.rabbitController = rabbitController;
        this.mouseController = mouseController;
    }

    @Override
    protected final String getOperationName() {
        return "GetVehicleData";
    }

    @Override
    public final io.reactivex.Single execute(final Params params) {
        // Checked on each call before anything is loaded. A closed session yields a failed Single
        // with SessionClosedException, and neither the data source nor any controller is used.
        if (! session.hasStatus(SessionState.Status.SESSION_OPEN))
            return io.reactivex.Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));

        // A new ConnectionMapper and a new Collector are created per call from the shared
        // connection manager. Collector.apply casts whatever it receives to VirtualKey, so the
        // value reaching it must be one.
        io.reactivex.Single vehicleDataSingle = dataSource
                .load()
                .x(ConnectionMapper.create(connections))
                // Read the requested data items through the matching controller
                .x(new Collector(connections, Arrays.asList(rabbitController, mouseController), params.dataItems));

        return vehicleDataSingle;
    }

    /**
     * Function that sends and folds multiple data group requests at once
     */
    private static final class Collector implements io.reactivex.functions.Function<Object, io.reactivex.SingleSource> {

        /**
         * Set once in the constructor and only read afterwards; handlers holds the rabbit
         * controller followed by the mouse controller.
         */
        private ConnectionManager connections;
        private List handlers;
        private DataItemGroup[] dataItems;

        Collector(final ConnectionManager connections, final List handlers, final DataItemGroup[] dataItems) {
            this.connections = connections;
            this.handlers = handlers;
            this.dataItems = dataItems;
        }

        @Override
        public final io.reactivex.SingleSource apply(Object target) {
            VirtualKey virtualKey = (VirtualKey) target;
            BleDevice device = connections.getDevice(virtualKey.getLabel());
            // Unlike the unmatched-controller case below, a missing device is thrown from apply
            // rather than returned as an error Single.
            if (device == null)
                throw new KaaSBleException("No active connection or device not scanned");
            BleConnection connection = device.getConnection();
            // Controllers are tried in list order. A RABBIT key only matches a
            // RabbitVehicleDataController and a MOUSE key only a MouseVehicleDataController, so
            // any other ControllerType falls through to the error.
            for (Object controller : handlers) {
                if (controller instanceof RabbitVehicleDataController && virtualKey.getState() == ControllerType.RABBIT)
                    return collectFrom(connection, (RabbitVehicleDataController) controller);
                if (controller instanceof MouseVehicleDataController && virtualKey.getState() == ControllerType.MOUSE)
                    return collectFrom(connection, (MouseVehicleDataController) controller);
            }
            return io.reactivex.Single.error(new IllegalArgumentException("Implementation not available"));
        }

        /**
         * Helper method to collect and fold List of {@link DataItemGroup}s
         *
         * @param connection {@link BleConnection} to use
         * @param controller vehicle controller
         * @return single emitting the folded {@link model.VehicleData}
         */
        @NonNull
        private io.reactivex.Single<model.VehicleData> collectFrom(final BleConnection connection, VehicleDataController controller) {
            // Split the requested items into requests whose accumulated size stays below 245
            List<ItemRequest> requests = new ArrayList<>();
            // itemsAmount starts at 1, so a request can hold items whose sizes sum to at most 243,
            // because 1 plus the sum must stay below 245.
            ItemRequest request = new ItemRequest();
            int itemsAmount = 1;
            for (DataItemGroup dig : dataItems) {
                for (DataItemGroup.Entry entry : dig.dataItems) {
                    // Duplicates are detected only against the request being filled, so an item
                    // already placed in an earlier request is added again.
                    if (!request.getItems().contains(entry.item.getValue())) {
                        itemsAmount += entry.size.intValue();
                        // Example with sizes 100, 100 and 100: the totals 101 and 201 fit. The
                        // third entry makes 301, so the first request closes with two items and a
                        // new one starts at 1 + 100 = 101 holding the third.
                        if (itemsAmount < 245) {
                            request.add(entry.item.getValue());
                        } else {
                            requests.add(request);
                            request = new ItemRequest();
                            // The entry that overflowed opens the new request and is counted in
                            // it. Its size is not checked again, so an entry of size 244 or more
                            // still gets a request of its own. If that happens on the very first
                            // entry, the still-empty initial request is pushed first.
                            itemsAmount = 1 + entry.size.intValue();
                            request.add(entry.item.getValue());
                        }
                    }
                }
            }
            // The last request is only kept if it has items, so empty Params produce an empty
            // requests list.
            if (! request.getItems().isEmpty()) {
                requests.add(request);
            }
            // One read per request, all over the same connection and the same controller.
            List<io.reactivex.Single<DataResponse>> singles = new ArrayList<>();
            for (ItemRequest itemRequest: requests) {
                singles.add(controller.read(connection, itemRequest));
            }

            // Single.merge combines the reads, requests.size() is passed on as the number of reads
            // issued, and the collected DataResponse list is folded by toVehicleData into one
            // VehicleData.
            return io.reactivex.Single.merge(singles).h(requests.size()).j0().D(GetVehicleData.Collector::toVehicleData);
        }

        /**
         * Helper method to transform data response lists into {@link model.VehicleData}. Invalid responses are omitted.
         *
         * @param responses data group responses list
         */
        private static model.VehicleData toVehicleData(List<DataResponse> responses) {
            // One VehicleData accumulates every response. For items stored in a plain field, a
            // reading from a later response replaces the one set earlier.
            model.VehicleData intermediate = new model.VehicleData();

            for (DataResponse response : responses) {
                for (Map.Entry<DataItem, List<DataValue>> dataItem : response.getValues().entrySet()) {
                    DataItem item = dataItem.getKey();
                    model.VehicleData.Reading<?> reading = null;
                    // Builds at most one reading per item. Among Float values the largest is kept;
                    // for every other type the last value in the list replaces whatever came
                    // before. Example: 1.5, 3.0, 2.0 gives FloatReading 3.0. An empty value list
                    // leaves reading null and the item is dropped.
                    for (DataValue dataValue : dataItem.getValue()) {
                        if (dataValue.getValue() instanceof Float) {
                            if (null == reading) {
                                reading = new model.VehicleData.FloatReading((Float) dataValue.getValue(), dataValue.getUnit(), dataValue.getTimestamp(), dataValue.getStatus());
                            } else {
                                // the highest value takes priority
                                if (((float) dataValue.getValue()) > ((float) reading.getValue()))
                                    reading = new model.VehicleData.FloatReading((Float) dataValue.getValue(), dataValue.getUnit(), dataValue.getTimestamp(), dataValue.getStatus());
                            }
                        } else if (dataValue.getValue() instanceof Long) {
                            reading = new model.VehicleData.LongReading((Long) dataValue.getValue(), dataValue.getUnit(), dataValue.getTimestamp(), dataValue.getStatus());
                        } else if (dataValue.getValue() instanceof Integer) {
                            reading = new model.VehicleData.IntegerReading((Integer) dataValue.getValue(), dataValue.getUnit(), dataValue.getTimestamp(), dataValue.getStatus());
                        } else if (dataValue.getValue() instanceof String) {
                            reading = new model.VehicleData.StringReading((String) dataValue.getValue(), dataValue.getUnit(), dataValue.getTimestamp(), dataValue.getStatus());
                        } else if (dataValue.getValue() instanceof Boolean) {
                            reading = new model.VehicleData.BooleanReading((Boolean) dataValue.getValue(), dataValue.getUnit(), dataValue.getTimestamp(), dataValue.getStatus());
                        } else if (dataValue.getValue() instanceof List) {
                            reading = new model.VehicleData.ListReading((List) dataValue.getValue(), dataValue.getUnit(), dataValue.getTimestamp(), dataValue.getStatus());
                        } else {
                            reading = new model.VehicleData.Reading<>(dataValue.getValue(), dataValue.getUnit(), dataValue.getTimestamp(), dataValue.getStatus());
                        }
                    }

                    if (null != reading) {
                        // Only readings with status 0 are used; any other status drops the item
                        // here, which is how invalid responses are omitted.
                        if (reading.getStatus() == 0) {
                            switch (item) {
                                case ITEM_TRANSMISSION:
                                    if (reading instanceof model.VehicleData.FloatReading) {
                                        // Float transmission values are rounded to the nearest
                                        // integer, so 2.6 becomes IntegerReading 3; other types
                                        // are stored as they are.
                                        reading = new model.VehicleData.IntegerReading(Math.round((float)reading.getValue()), reading.getUnit(), reading.getTimestamp(), reading.getStatus());
                                    }
                                    intermediate.transmission = new model.VehicleData.Transmission(reading);
                                    break;
                                case ITEM_GNSS_POSITION:
                                    // A GNSS value that is not a ListReading is replaced by a
                                    // Reading holding an empty list, keeping unit, timestamp and
                                    // status, so gnssPosition is built from list data in both
                                    // cases.
                                    if (!(reading instanceof model.VehicleData.ListReading))
                                        reading = new model.VehicleData.Reading(Arrays.asList(), reading.getUnit(), reading.getTimestamp(), reading.getStatus());
                                    intermediate.gnssPosition = new model.VehicleData.GnssPosition(reading);
                                    break;
                                case ITEM_FUELLEVEL:
                                    intermediate.fuelLevel = new model.VehicleData.FuelLevel(reading);
                                    break;
                                case ITEM_COOLANTTEMPERATURE:
                                    intermediate.coolantTemperature = new model.VehicleData.CoolantTemperature(reading);
                                    break;
                                case ITEM_VEHICLESPEED:
                                    intermediate.vehicleSpeed = new model.VehicleData.VehicleSpeed(reading);
                                    break;
                                case ITEM_ENGINESPEED:
                                    intermediate.engineSpeed = new model.VehicleData.EngineSpeed(reading);
                                    break;
                                case ITEM_ENGINEOIL_REMAININGLIFE:
                                    intermediate.engineOilRemainingLife = new model.VehicleData.EngineOilRemainingLife(reading);
                                    break;
                                case ITEM_BATTERYCAPACITY:
                                    intermediate.batteryCapacity = new model.VehicleData.BatteryCapacity(reading);
                                    break;
                                case ITEM_STATEOFCHARGE:
                                    intermediate.stateOfCharge = new model.VehicleData.StateOfCharge(reading);
                                    break;
                                case ITEM_BATTERYVOLTAGE:
                                    intermediate.batteryVoltage = new model.VehicleData.BatteryVoltage(reading);
                                    break;
                                // ITEM_TRANSMISSION assigns its field unconditionally, while this
                                // case only fills an empty one. A transmission reading therefore
                                // wins whichever order the two items arrive in.
                                case ITEM_ANON0:
                                    // don't override original transmission
                                    if (null == intermediate.transmission) {
                                        if (reading instanceof model.VehicleData.FloatReading) {
                                            reading = new model.VehicleData.IntegerReading(Math.round((float)reading.getValue()), reading.getUnit(), reading.getTimestamp(), reading.getStatus());
                                        }
                                        intermediate.transmission = new model.VehicleData.Transmission(reading);
                                    }
                                    break;
                                case ITEM_GAS_LEVEL:
                                    intermediate.gasLevel = new model.VehicleData.GasLevel(reading);
                                    break;
                                case ITEM_ODOMETER:
                                    intermediate.odometer = new model.VehicleData.Odometer(reading);
                                    break;
                                case ITEM_TYREPRESSUREFRONTLEFT:
                                    // The first tyre corner seen creates the shared TyrePressure
                                    // from its reading, and each corner case then stores its own
                                    // value. Every corner value has to be a Float for its cast to
                                    // succeed.
                                    if (null == intermediate.tyrePressure)
                                        intermediate.tyrePressure = new model.VehicleData.TyrePressure(reading);
                                    intermediate.tyrePressure.setFrontLeft((Float)reading.getValue());
                                    break;
                                case ITEM_TYREPRESSUREFRONTRIGHT:
                                    if (null == intermediate.tyrePressure)
                                        intermediate.tyrePressure = new model.VehicleData.TyrePressure(reading);
                                    intermediate.tyrePressure.setFrontRight((Float)reading.getValue());
                                    break;
                                case ITEM_TYREPRESSUREREARLEFT:
                                    if (null == intermediate.tyrePressure)
                                        intermediate.tyrePressure = new model.VehicleData.TyrePressure(reading);
                                    intermediate.tyrePressure.setRearLeft((Float)reading.getValue());
                                    break;
                                case ITEM_TYREPRESSUREREARRIGHT:
                                    if (null == intermediate.tyrePressure)
                                        intermediate.tyrePressure = new model.VehicleData.TyrePressure(reading);
                                    intermediate.tyrePressure.setRearRight((Float)reading.getValue());
                                    break;
                                case ITEM_IGNITIONSTATUS:
                                    // Float ignition values are rounded to an IntegerReading, for
                                    // example 0.7 becomes 1; other types pass through unchanged.
                                    if (reading instanceof model.VehicleData.FloatReading) {
                                        reading = new model.VehicleData.IntegerReading(Math.round((float)reading.getValue()), reading.getUnit(), reading.getTimestamp(), reading.getStatus());
                                        intermediate.ignitionStatus = new model.VehicleData.IgnitionStatus(reading);
                                    } else {
                                        intermediate.ignitionStatus = new model.VehicleData.IgnitionStatus(reading);
                                    }
                                    break;
                                case ITEM_DOORS_CLOSE_STATUS:
                                    // The first reading creates the status object, and applyBitMap
                                    // then sets its positions from the bits. A later reading for
                                    // the same item rewrites every position that applyBitOp
                                    // covers.
                                    if (null == intermediate.doorsCloseStatus)
                                        intermediate.doorsCloseStatus = new model.VehicleData.DoorsCloseStatus(reading);
                                    intermediate.doorsCloseStatus = (model.VehicleData.DoorsCloseStatus) Collector.applyBitMap(intermediate.doorsCloseStatus, reading);
                                    break;
                                case ITEM_DOORS_LOCK_STATUS:
                                    if (null == intermediate.doorsLockStatus)
                                        intermediate.doorsLockStatus = new model.VehicleData.DoorsLockStatus(reading);
                                    intermediate.doorsLockStatus = (model.VehicleData.DoorsLockStatus) Collector.applyBitMap(intermediate.doorsLockStatus, reading);
                                    break;
                                case ITEM_WINDOWS_CLOSE_STATUS:
                                    if (null == intermediate.windowsCloseStatus)
                                        intermediate.windowsCloseStatus = new model.VehicleData.WindowsCloseStatus(reading);
                                    intermediate.windowsCloseStatus = (model.VehicleData.WindowsCloseStatus) Collector.applyBitMap(intermediate.windowsCloseStatus, reading);
                                    break;
                                default:
                                    // Items without a dedicated field are appended to
                                    // otherReadings in the order they are met.
                                    intermediate.otherReadings.add(reading);
                            }
                        }
                    }
                }
            }

            return intermediate;
        }

        /**
         * Decodes a 16-bit status word. For i from 0 to 7, bit i says whether position i is
         * reported and bit i+8 gives its state: set means OPEN or UNLOCKED, clear means CLOSED or
         * LOCKED. An unreported position becomes NOT_AVAILABLE. All three enum kinds are passed
         * for each position, but applyBitOp only applies the one that matches the target's type.
         */
        static private Object applyBitMap(Object target, model.VehicleData.Reading<?> reading) {
            char[] values;
            char[] bitMaps;
            char[] bitValues = toBitChars(reading);
            // Example: value 259 (bits 0, 1 and 8 set) gives values 11000000 and bitMaps 10000000.
            // Position 0 is then OPEN or UNLOCKED, position 1 CLOSED or LOCKED, and positions 2 to
            // 7 NOT_AVAILABLE.
            values = Arrays.copyOfRange(bitValues, 0, 8);
            bitMaps = Arrays.copyOfRange(bitValues, 8, 16);
            for (int i = 0; i < values.length; i++) {
                if (values[i] == '1') {
                    if (bitMaps[i] == '1') {
                        target = applyBitOp(target, model.VehicleData.WindowState.OPEN, i);
                        target = applyBitOp(target, model.VehicleData.DoorState.OPEN, i);
                        target = applyBitOp(target, model.VehicleData.DoorLockState.UNLOCKED, i);
                    } else {
                        target = applyBitOp(target, model.VehicleData.WindowState.CLOSED, i);
                        target = applyBitOp(target, model.VehicleData.DoorState.CLOSED, i);
                        target = applyBitOp(target, model.VehicleData.DoorLockState.LOCKED, i);
                    }
                } else {
                    target = applyBitOp(target, model.VehicleData.WindowState.NOT_AVAILABLE, i);
                    target = applyBitOp(target, model.VehicleData.DoorState.NOT_AVAILABLE, i);
                    target = applyBitOp(target, model.VehicleData.DoorLockState.NOT_AVAILABLE, i);
                }
            }
            return target;
        }

        /**
         * Produces the value's binary digits least significant bit first, right-padded with '0' to
         * at least 16 chars; for example, 5 gives 1010000000000000. Float values are truncated by
         * intValue. Any other value must be an Integer, since the cast unboxes through Integer. A
         * negative value yields 32 chars, of which applyBitMap reads only the first 16.
         */
        static char[] toBitChars(model.VehicleData.Reading<?> reading) {
            int value = (reading.getValue() instanceof Float) ?
                    ((Float)reading.getValue()).intValue() : (int)reading.getValue();
            String bits = String.format("%-16s",
                    new StringBuilder(Integer.toBinaryString(value)).reverse().toString())
                    .replace(' ', '0');
            return bits.toCharArray();
        }

        /**
         * Sets position i only when target and state are of matching kinds: windows with
         * WindowState, doors with DoorState, locks with DoorLockState. Otherwise, or for an index
         * without a case, target comes back unchanged. Windows cover positions 0 to 5, and doors
         * and locks cover 0 to 6, so bit 7, and bit 6 for windows, has no effect.
         */
        static Object applyBitOp(Object target, Object state, int i) {
            if (target instanceof model.VehicleData.WindowsCloseStatus && state instanceof model.VehicleData.WindowState) {
                switch (i) {
                    case 0:
                        ((model.VehicleData.WindowsCloseStatus) target).setPosition0((model.VehicleData.WindowState) state);
                        break;
                    case 1:
                        ((model.VehicleData.WindowsCloseStatus) target).setPosition1((model.VehicleData.WindowState) state);
                        break;
                    case 2:
                        ((model.VehicleData.WindowsCloseStatus) target).setPosition2((model.VehicleData.WindowState) state);
                        break;
                    case 3:
                        ((model.VehicleData.WindowsCloseStatus) target).setPosition3((model.VehicleData.WindowState) state);
                        break;
                    case 4:
                        ((model.VehicleData.WindowsCloseStatus) target).setPosition4((model.VehicleData.WindowState) state);
                        break;
                    case 5:
                        ((model.VehicleData.WindowsCloseStatus) target).setPosition5((model.VehicleData.WindowState) state);
                        break;
                }
            }

            if (target instanceof model.VehicleData.DoorsCloseStatus && state instanceof model.VehicleData.DoorState) {
                switch (i) {
                    case 0:
                        ((model.VehicleData.DoorsCloseStatus) target).setPosition0((model.VehicleData.DoorState) state);
                        break;
                    case 1:
                        ((model.VehicleData.DoorsCloseStatus) target).setPosition1((model.VehicleData.DoorState) state);
                        break;
                    case 2:
                        ((model.VehicleData.DoorsCloseStatus) target).setPosition2((model.VehicleData.DoorState) state);
                        break;
                    case 3:
                        ((model.VehicleData.DoorsCloseStatus) target).setPosition3((model.VehicleData.DoorState) state);
                        break;
                    case 4:
                        ((model.VehicleData.DoorsCloseStatus) target).setPosition4((model.VehicleData.DoorState) state);
                        break;
                    case 5:
                        ((model.VehicleData.DoorsCloseStatus) target).setPosition5((model.VehicleData.DoorState) state);
                        break;
                    case 6:
                        ((model.VehicleData.DoorsCloseStatus) target).setPosition6((model.VehicleData.DoorState) state);
                        break;
                }
            }

            if (target instanceof model.VehicleData.DoorsLockStatus && state instanceof model.VehicleData.DoorLockState) {
                switch (i) {
                    case 0:
                        ((model.VehicleData.DoorsLockStatus) target).setPosition0((model.VehicleData.DoorLockState) state);
                        break;
                    case 1:
                        ((model.VehicleData.DoorsLockStatus) target).setPosition1((model.VehicleData.DoorLockState) state);
                        break;
                    case 2:
                        ((model.VehicleData.DoorsLockStatus) target).setPosition2((model.VehicleData.DoorLockState) state);
                        break;
                    case 3:
                        ((model.VehicleData.DoorsLockStatus) target).setPosition3((model.VehicleData.DoorLockState) state);
                        break;
                    case 4:
                        ((model.VehicleData.DoorsLockStatus) target).setPosition4((model.VehicleData.DoorLockState) state);
                        break;
                    case 5:
                        ((model.VehicleData.DoorsLockStatus) target).setPosition5((model.VehicleData.DoorLockState) state);
                        break;
                    case 6:
                        ((model.VehicleData.DoorsLockStatus) target).setPosition6((model.VehicleData.DoorLockState) state);
                        break;
                }
            }

            return target;
        }

    }

}
