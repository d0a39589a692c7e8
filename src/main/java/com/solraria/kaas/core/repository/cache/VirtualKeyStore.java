/*
 * Declares storage for VirtualKeyEntity rows identified by a device id together with an online
 * flag. Callers can look up one key, or the keys for a shared device id, as Singles; observe all
 * keys as a Flowable; save one key; delete given keys; replace one set with another; or delete
 * all. Implementations are Parcelable.
 */
package com.solraria.kaas.core.repository.cache;

import io.reactivex.Single;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import entity.VirtualKeyEntity;

import java.util.List;

public interface VirtualKeyStore extends Parcelable {

    Single<VirtualKeyEntity> getVirtualKey(@NonNull String deviceId, boolean online);

    io.reactivex.Flowable<List<VirtualKeyEntity>> getAllVirtualKeys();

    void deleteAll();

    Single<List<VirtualKeyEntity>> getVirtualKeysBySharedDeviceId(@NonNull String sharedDeviceId);

    void deleteVirtualKeys(List<VirtualKeyEntity> virtualKeys);

    void replaceVirtualKeys(List<VirtualKeyEntity> virtualKeysToDelete, List<VirtualKeyEntity> virtualKeysToSave);

    void saveVirtualKey(VirtualKeyEntity virtualKey);
}
