/*
 * Maps a virtual key received as JSON into a VirtualKeyEntity by copying each field across,
 * renaming the access-device values to client-device ones and turning Joda DateTime values into
 * java.util.Date. The class keeps no state, so its Parcelable support writes nothing and rebuilds
 * an empty instance.
 */
package com.solraria.kaas.core.repository.net.mapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.repository.net.pojo.VirtualKeyJson;

import javax.inject.Singleton;

import entity.VirtualKeyEntity;

@Singleton
public class VirtualKeyMapper implements Parcelable {
    @javax.inject.Inject
    public VirtualKeyMapper() {
    }

    /**
     * Returns null for null input. Names differ between the two sides: getAccessDevice* values go
     * to setClientDevice*, isFlagAccessDevicePublicKeyOnline goes to
     * setClientDevicePublicKeyOnline, and getVirtualKeyVersion goes to setVkVersion.
     */
    public static VirtualKeyEntity toDomain(VirtualKeyJson virtualKey) {
        VirtualKeyEntity virtualKeyEntity = null;
        if (virtualKey != null) {
            virtualKeyEntity = new VirtualKeyEntity();
            virtualKeyEntity.setId(virtualKey.getId());
            virtualKeyEntity.setClientDeviceActionsAllowed(
                    virtualKey.getAccessDeviceActionsAllowed());
            virtualKeyEntity.setClientDeviceNumberOfActionsAllowed(
                    virtualKey.getAccessDeviceNumberOfActionsAllowed());
            virtualKeyEntity.setBluetoothName(virtualKey.getBluetoothName());
            virtualKeyEntity.setEcuMessageVersion(virtualKey.getEcuMessageVersion());
            virtualKeyEntity.setClientDevicePublicKeyOnline(
                    virtualKey.isFlagAccessDevicePublicKeyOnline());
            virtualKeyEntity.setSerialNumber(virtualKey.getSerialNumber());
            virtualKeyEntity.setSharedDeviceId(virtualKey.getSharedDeviceId());
            virtualKeyEntity.setSharedDeviceModuleType(
                    virtualKey.getSharedDeviceModuleType());
            virtualKeyEntity.setSharedDevicePublicKey(virtualKey.getSharedDevicePublicKey());
            // Each of the four dates is converted only when present. A missing date leaves that
            // setter uncalled, because calling toDate on null would throw NullPointerException.
            if(virtualKey.getValidityEndDate() != null) {
                virtualKeyEntity.setValidityEndDate(virtualKey.getValidityEndDate().toDate());
            }
            if(virtualKey.getValidityStartDate() != null) {
                virtualKeyEntity.setValidityStartDate(virtualKey.getValidityStartDate().toDate());
            }
            if(virtualKey.getIntervalEndDate() != null) {
                virtualKeyEntity.setIntervalEndDate(virtualKey.getIntervalEndDate().toDate());
            }
            if(virtualKey.getIntervalStartDate() != null) {
                virtualKeyEntity.setIntervalStartDate(virtualKey.getIntervalStartDate().toDate());
            }
            // Signature, key version, device filter key and service UUID are copied as they are,
            // with no null check, so null values pass straight through.
            virtualKeyEntity.setSignatureMiddleware(virtualKey.getSignatureMiddleware());
            virtualKeyEntity.setVkVersion(virtualKey.getVirtualKeyVersion());
            virtualKeyEntity.setDeviceFilterKey(virtualKey.getDeviceFilterKey());
            virtualKeyEntity.setServiceUuid(virtualKey.getServiceUUID());
        }
        return virtualKeyEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * The byte argument is ignored; it gives CREATOR a constructor separate from the injected
     * public one.
     */
    protected VirtualKeyMapper(byte unused) {
    }

    /**
     * Reading from a Parcel consumes nothing and returns a new stateless mapper, which matches
     * writeToParcel writing nothing.
     */
    public static final Parcelable.Creator<VirtualKeyMapper> CREATOR = new Parcelable.Creator<VirtualKeyMapper>() {
        @Override
        public VirtualKeyMapper createFromParcel(Parcel source) {
            return new VirtualKeyMapper((byte) 0);
        }

        @Override
        public VirtualKeyMapper[] newArray(int size) {
            return new VirtualKeyMapper[size];
        }
    };
}
