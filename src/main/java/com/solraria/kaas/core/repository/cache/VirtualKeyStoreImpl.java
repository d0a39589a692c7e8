/*
 * Implements VirtualKeyStore over VirtualKeyDao. One-shot lookups become deferred Singles, and
 * saves go through an upsert that reads the existing row first. A lookup that finds nothing fails
 * with VirtualKeyNotFoundException instead of emitting null. When saving, a stored non-negative
 * slot id is kept if the incoming entity has none, so a save without a slot id does not erase a
 * known slot. The DAO comes from the injected database, or from RepositoryDatabaseHolder when the
 * store is rebuilt from a Parcel.
 */
package com.solraria.kaas.core.repository.cache;

import io.reactivex.Single;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.RepositoryDatabaseHolder;
import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;
import com.solraria.kaas.core.repository.exception.VirtualKeyNotFoundException;

import app.ecu.dao.VirtualKeyDao;

import entity.VirtualKeyEntity;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public final class VirtualKeyStoreImpl implements VirtualKeyStore {

    /**
     * Assigned once in either constructor; all reads and writes below go through it.
     */
    private final VirtualKeyDao virtualKeyDao;

    public static final Parcelable.Creator<VirtualKeyStoreImpl> CREATOR = new Parcelable.Creator<VirtualKeyStoreImpl>() {
        @Override
        public VirtualKeyStoreImpl createFromParcel(Parcel in) {
            // The Parcel is not read, because writeToParcel wrote nothing; the protected
            // constructor reconnects through the holder.
            return new VirtualKeyStoreImpl();
        }

        @Override
        public VirtualKeyStoreImpl[] newArray(int size) {
            return new VirtualKeyStoreImpl[size];
        }
    };

    @javax.inject.Inject
    public VirtualKeyStoreImpl(RepositoryDatabase repositoryDatabase) {
        virtualKeyDao = repositoryDatabase.getVirtualKeyDao();
    }

    /**
     * Runs synchronously; getVirtualKeysBySharedDeviceId defers it into a Single.
     */
    private List<VirtualKeyEntity> queryVirtualKeysBySharedDeviceId(String sharedDeviceId) {
        return virtualKeyDao.getAllById(sharedDeviceId);
    }

    /**
     * Looks up a row by device id and online flag, the same pair that forms the composite primary
     * key of the virtual_key table. A null result becomes VirtualKeyNotFoundException, which
     * getVirtualKey then delivers as a Single error instead of a null value.
     */
    private VirtualKeyEntity findVirtualKey(String deviceId, boolean online) {
        VirtualKeyEntity virtualKeyEntity = virtualKeyDao.getByIdAndOnlineFlag(deviceId, online);
        if (virtualKeyEntity == null) {
            throw new VirtualKeyNotFoundException("No virtual key found");
        }
        return virtualKeyEntity;
    }

    /**
     * Updates when a row with the same id and online flag already exists, and inserts otherwise.
     * The read and the write are separate DAO calls. The passed entity itself may be changed when
     * it inherits the stored slot id.
     */
    private void upsertVirtualKey(final VirtualKeyEntity entity) {
        VirtualKeyEntity oldEntity =
                virtualKeyDao.getByIdAndOnlineFlag(entity.getId(), entity.isClientDevicePublicKeyOnline());
        if (oldEntity != null) {
            // keep the stored slot id when the new entity has no valid one
            if (entity.getSlotId() == null || entity.getSlotId().intValue() < 0) {
                // Example: incoming slot null or -1 with stored slot 3 gives slot 3. If the stored
                // slot is null or -1 too, the incoming value is kept. An incoming slot of 5 is
                // never replaced.
                if (oldEntity.getSlotId() != null && oldEntity.getSlotId().intValue() >= 0) {
                    entity.setSlotId(oldEntity.getSlotId());
                }
            }
            virtualKeyDao.update(entity);
        } else {
            virtualKeyDao.insert(entity);
        }
    }

    @Override
    public final Single<VirtualKeyEntity> getVirtualKey(@NonNull String deviceId, boolean online) {
        // The lookup runs when the Single is subscribed to, not when this method is called; each
        // subscription queries again.
        return Single.fromCallable(() -> findVirtualKey(deviceId, online));
    }

    @Override
    public final io.reactivex.Flowable<List<VirtualKeyEntity>> getAllVirtualKeys() {
        // Unlike the Single lookups, this stream comes directly from the DAO.
        return virtualKeyDao.observeAll();
    }

    @Override
    public final void deleteAll() {
        virtualKeyDao.deleteAll();
    }

    @Override
    public final Single<List<VirtualKeyEntity>> getVirtualKeysBySharedDeviceId(@NonNull String sharedDeviceId) {
        return Single.fromCallable(() -> queryVirtualKeysBySharedDeviceId(sharedDeviceId));
    }

    @Override
    public final void deleteVirtualKeys(List<VirtualKeyEntity> virtualKeys) {
        // toArray fills the presized array; an empty list becomes an empty array that is still
        // passed to delete.
        VirtualKeyEntity[] array = virtualKeys.toArray(new VirtualKeyEntity[virtualKeys.size()]);
        virtualKeyDao.delete(array);
    }

    @Override
    public final void replaceVirtualKeys(List<VirtualKeyEntity> virtualKeysToDelete, List<VirtualKeyEntity> virtualKeysToSave) {
        // Both lists are given to the DAO's replaceAll in one call; this method does nothing with
        // them first.
        virtualKeyDao.replaceAll(virtualKeysToDelete, virtualKeysToSave);
    }

    @Override
    public final void saveVirtualKey(VirtualKeyEntity virtualKey) {
        // Runs synchronously on the caller's thread, including the read that decides between
        // update and insert.
        upsertVirtualKey(virtualKey);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Used only by CREATOR; takes the database from RepositoryDatabaseHolder.INSTANCE instead of
     * having it injected.
     */
    protected VirtualKeyStoreImpl() {
        virtualKeyDao = RepositoryDatabaseHolder.INSTANCE.getRepositoryDatabase().getVirtualKeyDao();
    }
}
