/*
 * Converts VirtualKeyEntity objects from the store into core VirtualKey objects, one at a time or
 * as a list, with date values wrapped in Joda DateTime. It keeps no state, so its Parcelable
 * methods write and read nothing.
 */
package com.solraria.kaas.core.repository.entity.mapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.VirtualKey;

import entity.VirtualKeyEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class VirtualKeyMapper implements Parcelable {

    @javax.inject.Inject
    public VirtualKeyMapper() {

    }

    /**
     * Drops entities that toVirtualKey maps to null, so a list of three entities with one null
     * yields two keys, in the input's iteration order. A null collection throws
     * NullPointerException.
     */
    public List<VirtualKey> toVirtualKeys(Collection<VirtualKeyEntity> virtualKeyEntities) {
        List<VirtualKey> virtualKeys = new ArrayList<>();
        for (final VirtualKeyEntity entity: virtualKeyEntities) {
            VirtualKey model = toVirtualKey(entity);
            if (null != model) {
                virtualKeys.add(model);
            }
        }
        return virtualKeys;
    }

    /**
     * Returns null for a null entity. Otherwise it copies each entity value into the VirtualKey
     * setter listed below, one to one, and transforms only the four dates.
     */
    public VirtualKey toVirtualKey(final VirtualKeyEntity entity) {
        VirtualKey core = null;
        if (null != entity) {
            core = new VirtualKey();
            core.setKeyId(entity.getId());
            core.setDescription(entity.getClientDeviceActionsAllowed());
            core.setUsageCount(entity.getClientDeviceNumberOfActionsAllowed());
            core.setLabel(entity.getBluetoothName());
            core.setStartMillis(entity.getEcuMessageVersion());
            core.setActive(entity.isClientDevicePublicKeyOnline());
            core.setLastUsedMillis(entity.getSerialNumber());
            core.setDeviceId(entity.getSharedDeviceId());
            core.setState(entity.getSharedDeviceModuleType());
            core.setVehicleId(entity.getSharedDevicePublicKey());
            // Each date is wrapped only when present, because Joda's DateTime constructor reads a
            // null instant as the current time. An absent date therefore leaves the matching
            // VirtualKey field unset instead of stamping it with now.
            if (null != entity.getValidityEndDate()) {
                core.setValidUntil(new DateTime(entity.getValidityEndDate()));
            }
            if (null != entity.getValidityStartDate()) {
                core.setValidFrom(new DateTime(entity.getValidityStartDate()));
            }
            if (null != entity.getIntervalEndDate()) {
                core.setUpdatedAt(new DateTime(entity.getIntervalEndDate()));
            }
            if (null != entity.getIntervalStartDate()) {
                core.setRevokedAt(new DateTime(entity.getIntervalStartDate()));
            }
            core.setPairingCode(entity.getSignatureMiddleware());
            core.setEndMillis(entity.getVkVersion());
            core.setPinCode(entity.getSlotId());
            core.setNote(entity.getDeviceFilterKey());
            core.setToken(entity.getServiceUuid());
        }
        return core;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching writeToParcel, so the restored mapper is the same as a freshly
     * constructed one.
     */
    protected VirtualKeyMapper(Parcel in) {

    }

    public static final Parcelable.Creator<VirtualKeyMapper> CREATOR = new Parcelable.Creator<VirtualKeyMapper>() {
        @Override
        public VirtualKeyMapper createFromParcel(Parcel source) {
            return new VirtualKeyMapper(source);
        }

        @Override
        public VirtualKeyMapper[] newArray(int size) {
            return new VirtualKeyMapper[size];
        }
    };
}
