/*
 * Declares storage for EcuCommandEntity rows: observe all of them, or those for one shared device
 * id, as Flowables; insert or delete given lists; or delete everything. Implementations must also
 * be Parcelable.
 */
package com.solraria.kaas.core.repository.cache;

import android.os.Parcelable;

import entity.EcuCommandEntity;

import java.util.List;

public interface EcuCommandStore extends Parcelable {

    void deleteAll();

    io.reactivex.Flowable<List<EcuCommandEntity>> getAllEcuCommands();

    void insert(List<EcuCommandEntity> ecuCommands);

    void delete(List<EcuCommandEntity> ecuCommands);

    io.reactivex.Flowable<List<EcuCommandEntity>> getEcuCommandsBySharedDeviceId(String sharedDeviceId);
}
