package com.solraria.kaas.core.repository.net.pojo;

import androidx.annotation.Keep;

import org.joda.time.DateTime;

import wb.c_2;

/**
 * Virtual key read from the network. Number and boolean fields are primitives and read 0 or false
 * when never set. Dates and strings can be null, which is why VirtualKeyMapper checks the dates
 * before converting them.
 */
public class VirtualKeyJson {

    /**
     * Field names say access device where the labels say client device. The request classes pair
     * the same labels with the same field names.
     */
    @c_2("client_device_actions_allowed")
    @Keep
    private String accessDeviceActionsAllowed;
    @c_2("client_device_number_of_actions_allowed")
    @Keep
    private int accessDeviceNumberOfActionsAllowed;
    @c_2("bluetooth_name")
    @Keep
    private String bluetoothName;
    @c_2("device_filter_key")
    @Keep
    private String deviceFilterKey;
    @c_2("ecu_message_version")
    @Keep
    private long ecuMessageVersion;
    @c_2("client_device_public_key_online_flag")
    @Keep
    private boolean flagAccessDevicePublicKeyOnline;
    @c_2("id")
    @Keep
    private String id;
    @c_2("interval_end_date")
    @Keep
    private DateTime intervalEndDate;
    @c_2("interval_start_date")
    @Keep
    private DateTime intervalStartDate;
    @c_2("serial_number")
    @Keep
    private long serialNumber;
    @c_2("service_uuid")
    @Keep
    private String serviceUUID;
    @c_2("shared_device_id")
    @Keep
    private String sharedDeviceId;
    @c_2("shared_device_module_type")
    @Keep
    private String sharedDeviceModuleType;
    @c_2("shared_device_public_key")
    @Keep
    private String sharedDevicePublicKey;
    @c_2("signature_middleware")
    @Keep
    private String signatureMiddleware;
    @c_2("validity_end_date")
    @Keep
    private DateTime validityEndDate;
    @c_2("validity_start_date")
    @Keep
    private DateTime validityStartDate;
    /**
     * The label here is version. UpdateVirtualKeyJsonRequest uses vk_version for its version field
     * instead.
     */
    @c_2("version")
    @Keep
    private long virtualKeyVersion;

    public final String getSharedDeviceId() {
        return sharedDeviceId;
    }

    public final DateTime getIntervalEndDate() {
        return intervalEndDate;
    }

    public final boolean isFlagAccessDevicePublicKeyOnline() {
        return flagAccessDevicePublicKeyOnline;
    }

    public final int getAccessDeviceNumberOfActionsAllowed() {
        return accessDeviceNumberOfActionsAllowed;
    }

    public final String getServiceUUID() {
        return serviceUUID;
    }

    public final String getId() {
        return id;
    }

    public final String getSharedDeviceModuleType() {
        return sharedDeviceModuleType;
    }

    public final DateTime getValidityEndDate() {
        return validityEndDate;
    }

    public final DateTime getValidityStartDate() {
        return validityStartDate;
    }

    public final long getEcuMessageVersion() {
        return ecuMessageVersion;
    }

    public final String getSignatureMiddleware() {
        return signatureMiddleware;
    }

    public final String getSharedDevicePublicKey() {
        return sharedDevicePublicKey;
    }

    public final long getVirtualKeyVersion() {
        return virtualKeyVersion;
    }

    public final String getAccessDeviceActionsAllowed() {
        return accessDeviceActionsAllowed;
    }

    public final long getSerialNumber() {
        return serialNumber;
    }

    public final DateTime getIntervalStartDate() {
        return intervalStartDate;
    }

    public final String getBluetoothName() {
        return bluetoothName;
    }

    public final String getDeviceFilterKey() {
        return deviceFilterKey;
    }
}
